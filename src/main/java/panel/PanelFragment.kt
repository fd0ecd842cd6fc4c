package panel

import androidx.fragment.app.Fragment
import app.viewmodel.DelegatingHolder

/**
 * A fragment the application component injects by name; no screen of the app shows it.
 */
class PanelFragment : Fragment() {
    lateinit var analyticUtil: DelegatingHolder
}
