/*
 * Holds a tab's icon resource, label and optional fragment to show.
 */
package ui.model

import androidx.fragment.app.Fragment

data class TabProperty(val icon: Int, val label: String, val fragment: Fragment? = null)
