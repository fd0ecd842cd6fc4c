package picker

import androidx.fragment.app.Fragment

/**
 * A fragment the application component injects by name; no screen of the app shows it.
 */
class PickerFragment : Fragment()
