/*
 * Shows a gallery-based background picker for the editor canvas and logs an analytics event when
 * its view is created. While the view is started, it copies the shared editor view model's
 * selected background target into a field. It then opens the media picker right away. When an
 * image URI comes back, it runs ChangeCanvasBackgroundAction with that URI and the last background
 * it recorded.
 */
package backgroundpicker

import app.viewmodel.DelegatingHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import image.BackgroundImage
import app.binding2.BackgroundImageBinding
import com.melbera.presentation.screen.editor.EditorViewModel
import app.editor.ChangeCanvasBackgroundAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui2.MediaPickerLauncher

class BackgroundImagePickerFragment : BackgroundImagePickerFragmentBase() {
    lateinit var analyticUtil: DelegatingHolder
    /**
     * Holds the last BackgroundImage seen on the view model's selected target; values of any other
     * type leave it unchanged.
     */
    private var selectedBackground: BackgroundImage? = null

    /**
     * Uses the activity's ViewModelStore, creation extras and factory, so this fragment gets the
     * same EditorViewModel instance that the activity and its other fragments share.
     */
    private val viewModel: EditorViewModel by createViewModelLazy(
        EditorViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = BackgroundImageBinding.inflate(inflater, container)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = Bundle()
        bundle.putString("background_type", "background_load_from_gallery")
        analyticUtil.logEvent(bundle, "background_fragment")

        val currentBackgroundStateFlow = viewModel.selectedBackgroundTarget

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes when it starts again;
            // collectLatest cancels the block for an older value when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentBackgroundStateFlow.collectLatest { background ->
                    if (background is BackgroundImage) {
                        selectedBackground = background
                    }
                }
            }
        }

        // The callback reads selectedBackground when the URI arrives, not when the picker is
        // launched, so it uses whatever the collector stored last.
        MediaPickerLauncher.launchMediaPicker(requireContext()) { imageUri ->
            val background = selectedBackground!!
            // Runs in the view model's scope, so the change still completes after this view is
            // destroyed; on the main thread, where Glide starts its loads.
            viewModel.viewModelScope.launch {
                ChangeCanvasBackgroundAction(viewModel, imageUri, background).invoke()
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
