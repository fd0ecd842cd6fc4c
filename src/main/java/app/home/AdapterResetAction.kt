/*
 * Wraps the home fragment adapter's x() call as a no-argument function value.
 */
package app.home

import com.melbera.presentation.screen.home.HomeFragment

class AdapterResetAction(private val fragmentHome: HomeFragment) : () -> Unit {
    override operator fun invoke() = fragmentHome.adapter.x()
}
