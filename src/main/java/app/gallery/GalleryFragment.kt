/*
 * Lists the device's image folders and the selected folder's images in a tab, and adds a tapped
 * image to the editor canvas as a sticker. Once the view exists, onViewCreated asks for media
 * permissions. When they are granted, folders load on the IO dispatcher in the gallery view
 * model's scope, a "Recent" entry with id -1 is put first, and that entry is selected. Selecting a
 * folder loads its image Uris into the images adapter through showImages, which also hides the
 * folder list. The folders button slides that list in or out.
 */
package app.gallery

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.binding2.FragmentGalleryBinding
import app.charu.photo_frame_collage_maker.R
import app.gallery.adapter.GalleryFolderAdapter
import app.gallery.adapter.PhotoUriAdapter
import app.logging.EventLogger
import app.logging.logScreenView
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel
import dialogs.PermissionRequester
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * closeCallback runs after every image pick, once the sticker has been handed to the editor.
 */
class GalleryFragment(private val closeCallback: () -> Unit) : BaseHiltFragment() {
    /** The one the fragment manager uses to restore the tab; a pick then leaves the sheet open. */
    constructor() : this({})


    /**
     * Assembled by hand in onCreateView, so it must not be read before that has run.
     */
    lateinit var binding: FragmentGalleryBinding

    /**
     * Both view models are scoped to the host activity, so a sticker added here reaches the
     * editor's shared state.
     */
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val editorViewModel: EditorViewModel by activityViewModels()

    private lateinit var foldersAdapter: GalleryFolderAdapter
    private lateinit var imagesAdapter: PhotoUriAdapter

    @Inject
    lateinit var analyticUtil: EventLogger

    @Inject
    lateinit var requestManager: RequestManager

    /**
     * Shows the folder name and the spinner at once; showImages hides the spinner when the loader
     * reports back.
     */
    private fun selectFolder(folder: FolderData) {
        binding.folderName.text = folder.folderName
        binding.progressCircular.visibility = View.VISIBLE
        // The context is taken before launching, so the IO coroutine does not call requireContext
        // itself.
        val ctx = requireContext()
        // -1 marks the synthetic Recent entry from onViewCreated; real bucket ids go to the
        // per-folder loader, and Recent goes to RecentImageUrlsLoader.
        if (folder.folderId != -1L)
            galleryViewModel.viewModelScope.launch(Dispatchers.IO) {
                FolderImageUrlsLoader(folder.folderId, ctx) { uris ->
                    showImages(uris)
                }
            }
        else
            galleryViewModel.viewModelScope.launch(Dispatchers.IO) {
                RecentImageUrlsLoader(ctx, 500) { uris ->
                    showImages(uris)
                }
            }
    }

    /**
     * Replaces the whole list. The removal is announced with the old size, read before clearing,
     * and the insertion with the new size. For example, going from 12 images to 3 reports 12
     * removed at 0, then 3 inserted at 0.
     */
    private fun showImages(uris: List<Uri>) {
        // Hides the folder list so that the chosen folder's images are visible.
        binding.recyclerViewFolders.visibility = View.GONE
        val uriList = imagesAdapter.images
        var size = uriList.size
        uriList.clear()
        imagesAdapter.notifyItemRangeRemoved(0, size)
        uriList.addAll(uris)
        imagesAdapter.notifyItemRangeInserted(0, uris.size)
        binding.progressCircular.visibility = View.GONE
        // The empty-state text shows only when the loader returned no Uris.
        binding.txtNoPreview.visibility = if (uris.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. Each child is then looked up with requireView, so a missing
        // id throws here rather than later.
        val root = layoutInflater.inflate(R.layout.fragment_gallery, null, false)
        val btnOpenFolders = root.requireView<LinearLayout>(R.id.btn_open_folders)
        val folderName = root.requireView<TextView>(R.id.folder_name)
        // The app bar must be present but is not kept in the binding
        root.requireView<ConstraintLayout>(R.id.layout_app_bar)
        // The argument order follows the binding's constructor: root, folders button, folder name,
        // spinner, folder list, image list, empty text.
        this@GalleryFragment.binding = FragmentGalleryBinding(root as ConstraintLayout,
            btnOpenFolders,
            folderName,
            root.requireView(R.id.progress_circular),
            root.requireView(R.id.recycler_view_folders),
            root.requireView(R.id.recycler_view_images),
            root.requireView(R.id.txt_no_preview)
        )
        return binding.root
    }

    override fun onResume() {
        // Logs a screen view on every resume, with this fragment as the screen name and the sheet
        // as the screen class.
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "GalleryFragment")
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ResourceBottomSheet")
        analyticUtil.logScreenView(params)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A tap on a folder goes straight to selectFolder.
        foldersAdapter = GalleryFolderAdapter(viewModel = galleryViewModel, onFolderClick = ::selectFolder)
        binding.recyclerViewFolders.adapter = foldersAdapter

        // Each pick is logged as a local-storage sticker with id -1. The image is then added to
        // the canvas as a Uri string, and closeCallback runs after that.
        imagesAdapter = PhotoUriAdapter(requestManager) { url ->
            var params = Bundle()
            params.putString("sticker_category_name", "Local storage")
            params.putString("sticker_id", "-1")
            analyticUtil.logEvent(params, "sticker_fragment")
            editorViewModel.addStickerToCanvas(url.toString())

            closeCallback()
        }
        binding.recyclerViewImages.adapter = imagesAdapter

        // ActionClickListener2 ignores the 6.
        binding.btnOpenFolders.setOnClickListener(ActionClickListener2(6, this@GalleryFragment))
        // The spinner stays until showImages runs for the first selected folder.
        binding.progressCircular.visibility = View.VISIBLE

        // Folders load only when the requester reports that every requested permission is granted.
        PermissionRequester.requestPermissions(requireContext()) { granted ->
            if (granted) {
                val ctx = requireContext()
                galleryViewModel.viewModelScope.launch(Dispatchers.IO) {
                    LocalFolderLoader(ctx) { folders ->
                        folders.add(0, FolderData(-1L, "Recent"))
                        // Uses the same replace-and-notify steps as showImages: the old size is
                        // captured before clearing.
                        val folderList = foldersAdapter.folderList
                        var size = folderList.size
                        folderList.clear()
                        foldersAdapter.notifyItemRangeRemoved(0, size)
                        folderList.addAll(folders)
                        foldersAdapter.notifyItemRangeInserted(0, folders.size)
                        // The first entry is always the Recent one added above, so the tab opens
                        // on recent images.
                        folders.firstOrNull()?.let { selectFolder(it) }
                    }
                }
            }
        }
    }

    /** The folders button (the action dispatcher's case 6): the folder list slides in, or out when it shows. */
    private fun ActionClickListener2(@Suppress("UNUSED_PARAMETER") case: Int, fragment: GalleryFragment) = View.OnClickListener {
        // The current visibility picks the direction: a shown list slides toward the top and is
        // hidden, and a hidden one slides down from the top and is shown.
        with(fragment.binding.recyclerViewFolders) {
            val shown = visibility == View.VISIBLE
            startAnimation(AnimationUtils.loadAnimation(context, if (shown) R.anim.slide_to_top else R.anim.slide_from_top))
            visibility = if (shown) View.GONE else View.VISIBLE
        }
    }
}

// Finds a child of the inflated layout, failing the same way generated view bindings do
private fun <T : View> View.requireView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
