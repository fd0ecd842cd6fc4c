/*
 * Runs a media picker screen whose settings come from companion-object fields that callers set
 * before it starts. onCreate inflates the layout and wires each button to a listener object that
 * receives this activity and a case number. It then attaches three RecyclerView adapters and
 * observes the view model's recentItems and mediaFiles LiveData. Choosing a folder goes through
 * loadFolder, which shows a non-cancelable waiting dialog and launches loading on the IO
 * dispatcher in the view model's scope. Collaborators share state through the public folders,
 * mediaItems and selectedUris fields, and updateCounters refreshes labels from selectedUris.
 */
package com.velnonor.media_picker.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.charu.photo_frame_collage_maker.R
import media.callbacks.UriListListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ActivityMediaPickerBinding
import databinding.DialogWaitBinding
import dialogs.PermissionRequester
import kotlin.jvm.internal.Ref
import media.FolderPack
import media.MediaData
import app.media.preview.ActionClickListener
import app.media.preview.FolderListObserver
import app.media.preview.FolderToggleClickListener
import app.media.preview.LoadingStateObserver
import app.media.preview.MarkedListAdapter
import app.media.preview.MediaItemBinder
import app.media.preview.MediaListObserver
import app.media.preview.MediaPickerViewModel
import app.media.preview.MediaSelectionListener
import app.media.preview.PreviewAdapter
import app.media.preview.SearchClickListener
import app.media.preview.SearchTextWatcher
import app.media.preview.SortMenuItemClickListener
import app.media.preview.RecentItemsLoadLambda
import app.media.preview.ReverseSortClickListener
import app.media.preview.loadFolderMedia
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.preview.ToolbarClickListener
import results.PickResultCallback

class MediaPickerActivity : AppCompatActivity() {

    /**
     * These fields are static and shared by every instance, so they keep their values across
     * launches until reassigned. They are read in field initialisers and in onCreate, so they must
     * be set before the activity is started.
     */
    companion object {
        @JvmField
        var mediaType = 1
        @JvmField
        var aspectRatio = Size(16, 9)
        @JvmField
        var scaleType = ImageView.ScaleType.CENTER_CROP
        @JvmField
        var multiSelect = false
        /**
         * When this is null at onCreate, finish() is requested.
         */
        @JvmField
        var callback: UriListListener? = null
    }

    val viewModel: MediaPickerViewModel by viewModels()
    lateinit var binding: ActivityMediaPickerBinding
    lateinit var folderAdapter: MediaItemBinder
    lateinit var markedAdapter: MarkedListAdapter
    lateinit var frameAdapter: PreviewAdapter
    lateinit var waitingDialog: AlertDialog
    /**
     * Starts with a single Recent entry whose id "nai" is what loadFolder checks to choose
     * recent-items loading over folder loading.
     */
    @JvmField
    val folders: ArrayList<FolderPack> = arrayListOf(
        FolderPack("Recent", "nai", "", 0, 30)
    )
    @JvmField
    var mediaItems: List<MediaData> = emptyList()
    @JvmField
    val selectedUris: ArrayList<Uri> = ArrayList()
    /**
     * Registered as a field initialiser, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    @JvmField
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PickResultCallback(4, this)
    )
    @JvmField
    val pickIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = if (mediaType == 2) "video/*" else "image/*"
        addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        window?.statusBarColor = ContextCompat.getColor(this, R.color.mp_bg_color)

        binding.btnBack.setOnClickListener(ToolbarClickListener(this, 0))
        binding.layoutSearch.visibility = View.GONE
        // With mediaType 1 and multiSelect true this reads "Select Images". Any mediaType other
        // than 1 gives "Video".
        binding.txtTypeTitle.text = "Select ${if(mediaType == 1) "Image" else "Video"}${if(multiSelect) "s" else ""}"

        if(multiSelect) {
            binding.btnDefaultPicker.visibility = View.GONE
        }
        if(callback == null) {
            finish()
        }
        // Created once and dismissed right away so that loadFolder can show it later. Because it
        // is not cancelable, the user cannot close it while a load runs.
        waitingDialog = MaterialAlertDialogBuilder(this).run{
            setCancelable(false)
            this.setView(DialogWaitBinding.inflate(layoutInflater).root).create()
        }.also { it.dismiss() }

        // One listener class is reused for several buttons, with the int argument telling them
        // apart. For example, ToolbarClickListener serves back as 0, pick as 1 and view type as 2.
        binding.btnFolderLayout.setOnClickListener(FolderToggleClickListener(this, 0))
        binding.btnSearch.setOnClickListener(SearchClickListener(this, 0))
        binding.btnBackSearch.setOnClickListener(ActionClickListener(this, 1))
        binding.btnPick.setOnClickListener(ToolbarClickListener(this, 1))
        binding.btnClear.setOnClickListener(FolderToggleClickListener(this, 1))
        binding.btnMarkAll.setOnClickListener(SearchClickListener(this, 1))
        binding.maskFolderList.setOnClickListener(ActionClickListener(this, 2))
        binding.btnViewType.setOnClickListener(ToolbarClickListener(this, 2))

        binding.inputSearch.addTextChangedListener(SearchTextWatcher(this))

        // Folder adapter
        folderAdapter = MediaItemBinder(this, folders.size)
        // The adapter is given folders.size as it is now, which is 1, since only the Recent entry
        // exists yet.
        binding.recyclerFolder.adapter = folderAdapter
        // Frame adapter
        frameAdapter = PreviewAdapter(MediaSelectionListener(this))
        binding.recyclerFrame.adapter = frameAdapter
        // Marked adapter
        markedAdapter = MarkedListAdapter(this, selectedUris.size)
        // selectedUris is still empty here, so the adapter starts with 0.
        binding.recyclerMarkedList.adapter = markedAdapter
        binding.layoutMarkedList.visibility = View.GONE
        binding.btnClear.visibility = View.GONE
        binding.btnMarkAll.visibility = View.GONE

// Observing all LiveDatas
        viewModel.recentItems.observe(this, FolderListObserver(this))
        viewModel.mediaFiles.observe(this, MediaListObserver(this))
        binding.btnDefaultPicker.setOnClickListener(ActionClickListener(this, 0))
        PermissionRequester.requestPermissions(this, LoadingStateObserver(this))

        // These are mutable boxes that the sort-menu listener and the reverse-sort listener share
        // by reference, so a change made by one is seen by the other. They start as ascending by
        // name.
        val sortDirection = Ref.IntRef().apply {
            this.element = R.id.sort_by_asc
        }
        val sortField = Ref.IntRef().apply {
            this.element = R.id.sort_by_name
        }

        // The popup is built once and reused on every click. For images (mediaType 1) the duration
        // entry is removed.
        binding.btnSort.setOnClickListener(DispatchClickListener(2, PopupMenu(binding.btnSort.context, binding.btnSort).apply {
            this.menuInflater.inflate(R.menu.menu_sort, this.menu)
            if (mediaType == 1)
                this.menu.removeItem(R.id.sort_by_duration)
            setOnMenuItemClickListener(
                SortMenuItemClickListener(
                    sortField,
                    this@MediaPickerActivity,
                    sortDirection
                )
            )
        }))
        binding.btnReverseSort.setOnClickListener(
            ReverseSortClickListener(
                sortDirection,
                this,
                sortField
            )
        )
    }

    @Override
    override fun onBackPressed() {
        // Back first closes an open search panel and leaves the activity only when search is
        // already hidden.
        if(binding.layoutSearch.isVisible){
            hideSearch()
        } else super.onBackPressed()
    }

    /**
     * Hides the clear and mark-all buttons together with the list, matching the hidden state
     * onCreate sets up.
     */
    fun hideMarkedList(){
        with(binding.layoutMarkedList){
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_top))
            visibility = View.GONE
            binding.btnClear.visibility = View.GONE
            binding.btnMarkAll.visibility = View.GONE
        }
    }
    /**
     * Does nothing when the list is already hidden, so loadFolder can call it unconditionally. The
     * mask is hidden along with the list.
     */
    fun hideFolderList(){
        with(binding.recyclerFolder){
            if(isVisible){
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_left))
                visibility = View.GONE
                binding.maskFolderList.visibility = View.GONE
            }
        }
    }
    fun hideSearch() {
        // Clearing the query fires SearchTextWatcher with empty text before the panel hides.
        binding.inputSearch.text.clear()
        with(binding.layoutSearch) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_to_left))
            visibility = View.GONE
        }
    }

    fun loadFolder(folderPack: FolderPack) {
        hideFolderList()
        binding.txtFolderName.text = folderPack.name
        waitingDialog.show()
        // The coroutine runs in the view model's scope, so it survives configuration changes and
        // is cancelled when the view model is cleared. It does not dismiss the waiting dialog
        // itself.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The id "nai" marks the Recent entry, which loads folderPack.inTotal recent items
            // instead of a folder's media.
            if (folderPack.id != "nai") {
                viewModel.loadFolderMedia(folderPack.id)
            } else {
                RecentItemsLoadLambda(viewModel, folderPack.inTotal)()
            }
        }
    }

    fun updateCounters() {
        // With 3 selected this shows "Next(3)" and "3 Items selected", and with 1 it shows "1 Item
        // selected". With none, the title is "Choice Video" for mediaType 2 and "Choice Frame"
        // otherwise.
        binding.btnPick.text = "Next(${selectedUris.size})"
        binding.txtTypeTitle.text = if (selectedUris.isEmpty()) "Choice ${if (mediaType == 2) "Video" else "Frame"}"
        else "${selectedUris.size} Item${if (selectedUris.size != 1) "s" else ""} selected"
    }

    /** The sort button (the melbera dispatcher's case 2): the sort menu shows. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, menu: PopupMenu) = View.OnClickListener { menu.show() }

}
