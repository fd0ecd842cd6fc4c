/*
 * Exposes a ViewState holding a list of benefit.Benefit items, read without suspending.
 */
package repository

import app.state2.ViewState

interface StateHolder {

    fun getState(): ViewState<List<benefit.Benefit>>
}
