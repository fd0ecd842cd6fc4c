package com.melbera.presentation.screen.editor

import com.velnonor.billingclient.BillingService
import preferences.SharedPrefsHolder
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding2.EditorActivityBinding
import app.dialog3.ExitDialogFragment
import app.dialog3.LoadingDialogFragment
import app.editor.BaseEditorActivity
import app.editor.EditorEditClickListener
import app.editor.EditorExitClickListener
import app.editor.EditorPanelClickListener
import app.editor.EditorToolClickListener
import app.editor.StickerSwapHandler
import app.editor.TemplateFlowStarter
import app.editor.DraftSaveStarter
import app.ui2.MiscUtils
import app.draft.DraftTemplateSaver
import app.model.Result
import com.melbera.presentation.screen.draft.DraftsViewModel
import kotlinx.coroutines.Dispatchers
import ui.model.LoadState
import app.editor.CanvasSetupCollector
import app.editor.EmitStickersContinuation
import app.editor.EmitTemplateContinuation
import android.os.CountDownTimer
import design.model.Template
import kotlin.jvm.internal.Ref
import app.editor.observeStickerFlow
import app.state.ConnectionState
import draft.Draft
import image.BackgroundImage
import sticker.TextSticker
import java.io.File
import app.editor.touch.ItemTouchCallback
import app.layer.LayerAdapter
import app.logging.EventLogger
import app.sticker.action.HideStickerAction
import app.sticker.action.SwapZIndexAction
import background.BaseGradient
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import sticker.Sticker
import com.melbera.presentation.screen.premium.PremiumViewModel
import androidx.fragment.app.DialogFragment
import app.dialog.PurchaseDialogFragment
import app.element.api.BillingRemoteSourceImpl
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.charu.photo_frame_collage_maker.R
import editor.sheet.SheetState

/**
 * The editor screen: the canvas with its undo/redo history, zoom, layers panel, save, share and
 * exit. It opens blank, with a template (TEMPLATE_ID) or with a saved draft (DRAFT_POSITION).
 */
class EditorActivity : BaseEditorActivity(), PurchaseDialogFragment.HireListener {

    lateinit var analytics: EventLogger
    lateinit var sharedPref: SharedPrefsHolder
    lateinit var billing: BillingService
    lateinit var binding: EditorActivityBinding
    val viewModel: EditorViewModel by ViewModelLazy(
        EditorViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), ActivityOwnerProvider(this)
    )
    val editorViewModel: EditorViewModel
        get() = viewModel
    /** Saves the canvas as a draft on exit. */
    val draftsViewModel: DraftsViewModel by ViewModelLazy(
        DraftsViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), ActivityOwnerProvider(this)
    )
    /** The in-app products (the custom-order price). */
    val premiumViewModel: PremiumViewModel by ViewModelLazy(
        PremiumViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), ActivityOwnerProvider(this)
    )
    /** The first in-app product's price, and five times its whole part: the custom-order dialog shows them. */
    @JvmField
    var selectedPrice = ""
    @JvmField
    var priceStep = ""
    /** The reopened draft's place in the drafts list (-1: a new design). */
    @JvmField
    var draftPosition = -1

    @JvmField
    var templateId: Long = -1
    @JvmField
    var categoryId: String? = null
    /** The opened template's category, as the template load sets it: the one the designs tab lists. */
    var categoryIdText: String?
        get() = categoryId
        set(value) { categoryId = value }
    @JvmField
    var zoomScale = 100
    @JvmField
    val layers: MutableList<Sticker> = ArrayList()
    /** The resource sheet, while it is open. */
    @JvmField
    var resourceSheet: app.editor.resource.ResourceSheetFragment? = null
    @JvmField
    var exitDialog: ExitDialogFragment? = null
    var loadingDialog: LoadingDialogFragment? = null
    /** The progress sheet shown while the image is saved. */
    var bottomSheetFragment: LoadingDialogFragment? = null
    @JvmField
    var selectedIndex = 0
    /** Width of the shared image in pixels. */
    @JvmField
    var exportSize = 1500
    @JvmField
    var canvasWidth = EditorViewModel.CANVAS_SIZE.width
    @JvmField
    var canvasHeight = EditorViewModel.CANVAS_SIZE.height
    /** Width over height of a canvas that has no size of its own. */
    @JvmField
    var canvasRatio = canvasWidth.toFloat() / canvasHeight
    private val loadingTimer = Ref.ObjectRef<CountDownTimer?>()
    private val layerAdapter = LayerAdapter(StickerLayerListener())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        templateId = intent.getLongExtra(TEMPLATE_ID, -1)
        draftPosition = intent.getIntExtra(DRAFT_POSITION, -1)
        viewModel.selectedBackgroundTarget.value = binding.canvasView.backgroundSticker

        binding.fab.setOnClickListener(EditorToolClickListener(this, 0))
        binding.redoButton.setOnClickListener(EditorToolClickListener(this, 1))
        binding.downloadButton.setOnClickListener(EditorToolClickListener(this, 2))
        binding.zoomIn.setOnClickListener(EditorEditClickListener(this, 0))
        binding.imagePickerView.setOnClickListener(EditorEditClickListener(this, 1))
        binding.undoButton.setOnClickListener(EditorEditClickListener(this, 2))
        binding.shareButton.setOnClickListener(EditorEditClickListener(this, 3))
        binding.zoomOut.setOnClickListener(EditorExitClickListener(this, 0))
        binding.homeButton.setOnClickListener(EditorExitClickListener(this, 1))
        binding.layerToggle.setOnClickListener(EditorPanelClickListener(this, 1))
        binding.customOrderBanner.setOnClickListener(EditorPanelClickListener(this, 0))
        binding.premiumButton.setOnClickListener(EditorPanelClickListener(this, 2))

        layerAdapter.layers = layers
        binding.layerView.layoutManager = LinearLayoutManager(this)
        binding.layerView.adapter = layerAdapter
        // Rows are dragged by their place in the panel; the swap addresses the canvas list.
        val swapHandler = StickerSwapHandler(this)
        ItemTouchHelper(ItemTouchCallback(layerAdapter) { from, to ->
            val stickers = binding.canvasView.stickerArrayList
            swapHandler(stickers.indexOf(layers[from]), stickers.indexOf(layers[to]))
        }).attachToRecyclerView(binding.layerView)
        // A row's hide toggle changes the sticker itself, so the canvas is redrawn.
        layerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                binding.canvasView.invalidate()
            }
        })

        lifecycleScope.launch {
            viewModel.actions.collect {
                onEditActionChanged(it)
                refreshEditState()
            }
        }
        lifecycleScope.launch { binding.canvasView.currentSticker.collect { it?.let { s -> onStickerSelected(s) } } }
        lifecycleScope.launch { binding.canvasView.canUndo.collect { setUndoEnabled(it) } }
        lifecycleScope.launch { binding.canvasView.canRedo.collect { setRedoEnabled(it) } }
        lifecycleScope.launch { viewModel.layerVisible.collect { setLayerVisible(it) } }
        lifecycleScope.launch { TemplateFlowStarter(this@EditorActivity).start() }
        lifecycleScope.launch { DraftSaveStarter(this@EditorActivity).start() }
        if (draftPosition != -1) lifecycleScope.launch {
            val drafts = viewModel.repository.templateRepository.loadKeys()
            val draft = (drafts as? Result.Success)?.data?.getOrNull(draftPosition)
            viewModel.templateState.value =
                if (draft != null) LoadState.Success(draft) else LoadState.Error(Exception("No draft at $draftPosition"))
        }
        lifecycleScope.launch { observeStickerFlow() }
        // The features list (the tools of the selected layer, or the canvas tools) and its sheet.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.sheetView.id, FeaturesFragment(), "my_tag").commit()
        }
        lifecycleScope.launch { binding.canvasView.currentSticker.collect { if (it == null) viewModel.currentAction.value = null } }
        lifecycleScope.launch { observeSheetState() }
        // A closed tool (a sheet taken off the panel container, or a tool's dialog) brings the list back.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.id == R.id.fragment_container_view || f is DialogFragment) {
                    lifecycleScope.launch { viewModel.sheetState.emit(SheetState.Expanded) }
                }
            }
        }, false)
        lifecycleScope.launch { observeSheetPeekHeight() }
        startOrderEmail()
        startInAppPackages()

        binding.canvasView.post { prepareCanvas() }
        if (templateId != -1L) {
            lifecycleScope.launch { CanvasTemplateSetup(this@EditorActivity, loadingTimer) }
            lifecycleScope.launch { EmitTemplateContinuation(viewModel, templateId).run() }
        }
    }

    /** Builds the template's stickers; once all of them are there, the canvas is set up from them. */
    fun applyTemplate(template: Template) {
        lifecycleScope.launch { EmitStickersContinuation(viewModel, template).run() }
        lifecycleScope.launch { viewModel.stickerCount.collect(CanvasSetupCollector(this@EditorActivity, Ref.IntRef(), template)) }
    }

    fun onTemplateLoaded() {
        loadingTimer.element?.cancel()
        hideLoading()
        refreshEditState()
    }

    /** Height taken by the bars above and below the canvas. */
    fun canvasScale(): Float = (binding.topBar.height + binding.bottomBar.height).toFloat()

    /** Fits the canvas of canvasWidth x canvasHeight into the space between the bars. */
    fun prepareCanvas() {
        binding.canvasView.updateLayout(canvasHeight, canvasWidth, canvasScale())
    }

    /** The layers panel lists the shown stickers above the background, bottom first. */
    fun refreshEditState() {
        layers.clear()
        layers.addAll(binding.canvasView.layers.filter { it !is BaseGradient }.sortedBy { it.zIndex })
        layerAdapter.notifyDataSetChanged()
    }

    /**
     * The designs tab hands over the tapped template's id: the canvas is cleared and the template
     * loaded as onCreate loads an opened one (whose collector runs already unless none was opened).
     */
    fun selectItem(id: Int) {
        if (templateId == -1L) lifecycleScope.launch { CanvasTemplateSetup(this@EditorActivity, loadingTimer) }
        templateId = id.toLong()
        binding.canvasView.stickerArrayList.clear()
        viewModel.stickers.clear()
        lifecycleScope.launch { EmitTemplateContinuation(viewModel, templateId).run() }
    }

    /**
     * The resource sheet moved: [position] is below zero once it is hidden (the fab and the bottom
     * bar it covered come back), else its visible part is [peekHeight] high. The canvas fits what
     * the bars and the sheet leave.
     */
    fun updateSize(peekHeight: Int, position: Int) {
        if (position < 0) {
            binding.fab.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
        }
        val sheet = if (position < 0) 0 else maxOf(peekHeight, 0)
        binding.canvasView.updateLayout(canvasHeight, canvasWidth, canvasScale() + sheet)
    }

    /**
     * The canvas makes room for the sheet below it: [offset] pixels high (mode 1: the features
     * list's height, mode 0: the open tool's peek height).
     */
    fun setPanelOffset(offset: Int, mode: Int) {
        binding.canvasView.updateLayout(canvasHeight, canvasWidth, canvasScale() + offset)
    }

    fun getModel() = viewModel

    /** The custom-order dialog's Hire: the purchase of the in-app product whose price it shows (with no store, none starts). */
    override fun onHireClick() = billing.launchBillingFlow(this, BillingRemoteSourceImpl.IN_APP_PRODUCT_IDS[0])

    /** A tick of the loading timer: the history buttons and the layers panel follow the canvas. */
    fun onTimerTick() = updateHistoryButtons()

    fun onStickerAdded() = refreshEditState()

    fun updateHistoryButtons() {
        setUndoEnabled(binding.canvasView.canUndo.value)
        setRedoEnabled(binding.canvasView.canRedo.value)
        refreshEditState()
    }

    /**
     * Restores a saved draft: the canvas size, the background picture and the image and text
     * layers in their saved order, each with its matrix and shown or deleted state.
     */
    fun setDraftCanvas(draft: Draft) {
        canvasWidth = draft.width
        canvasHeight = draft.height
        prepareCanvas()
        draft.bgProperties.imagePath?.let { BitmapFactory.decodeFile(it) }?.let {
            binding.canvasView.setBackgroundImage(BitmapDrawable(resources, it))
        }
        val restored = ArrayList<Pair<Int, Sticker>>()
        for (saved in draft.drawableSticker) {
            val bitmap = BitmapFactory.decodeFile(saved.path) ?: continue
            restored += saved.position to BackgroundImage().apply {
                width = saved.drawableWidth
                height = saved.drawableHeight
                setDrawable(BitmapDrawable(resources, bitmap))
                path = saved.path
                matrix.setValues(saved.matrix)
                connectionState = if (saved.isActive) ConnectionState.ACTIVE else ConnectionState.INACTIVE
            }
        }
        for (saved in draft.textStickers) {
            val sticker = TextSticker().apply {
                text = saved.text
                fontName = saved.fontFamily
                fontPath = saved.fontPath
                setFontSize(saved.textSize)
                setFill(model.ResultCode(saved.textColor))
                textPaint.alpha = saved.textOpacity
                strokePaint.color = saved.textStrokeColor
                strokePaint.strokeWidth = saved.textStrokeSize
                noStroke = saved.textStrokeSize <= 0f
                setBold(saved.textBold)
                matrix.setValues(saved.matrix)
                connectionState = if (saved.isActive) ConnectionState.ACTIVE else ConnectionState.INACTIVE
            }
            // A template font is kept as its address; its file is the one downloaded under the font name.
            val font = File(saved.fontPath).takeIf { it.isFile } ?: File(MiscUtils.getFontsDir(filesDir), "${saved.fontFamily}.ttf")
            if (font.isFile) FontFileCallback(sticker, this, saved)(font)
            restored += saved.position to sticker
        }
        restored.sortedBy { it.first }.forEach { binding.canvasView.addSticker(0, it.second) }
        refreshEditState()
    }

    fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    fun hideProgress() {
        hideLoading()
        loadingDialog?.dismissAllowingStateLoss()
        bottomSheetFragment?.dismissAllowingStateLoss()
    }

    fun onLoadingFinished() {
        hideLoading()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    inner class StickerLayerListener : LayerAdapter.LayerListener {
        override fun onDuplicate(layerView: Sticker) {}
        override fun onEdit(layerView: Sticker) {}
        override fun onMove(src: Sticker, dst: Sticker) {
            viewModel.handleAction(SwapZIndexAction(src, dst))
        }
        override fun onRemove(layerView: Sticker) {
            viewModel.handleAction(HideStickerAction(layerView))
        }
        override fun onReplace(layerView: Sticker, newLayerView: Sticker) {}
    }

    inner class ExitListener : ExitDialogFragment.ExitDialogListener {
        override fun onDiscard() {
            finish()
        }
        /** Keeps the canvas as a draft (in place of the reopened one); the editor closes once it is stored. */
        override fun onSave() {
            showProgressDialog(this@EditorActivity, "Saving draft...")
            val canvas = binding.canvasView
            val background = canvas.backgroundSticker.bitmap!!
            val preview = canvas.renderToBitmap(DRAFT_PREVIEW_WIDTH)
            // Deleted layers go too, marked as such, as the draft model keeps each layer's state.
            val stickers = canvas.stickerArrayList.filter { it !is BaseGradient }.sortedBy { it.zIndex }
            val saver = DraftTemplateSaver(draftsViewModel, canvasWidth, canvasHeight, stickers, background, preview, draftPosition)
            lifecycleScope.launch(Dispatchers.IO) { saver.save() }
        }
        override fun onCancel() {}
    }

    companion object {
        const val CLASS_INIT = 0
        const val TEMPLATE_ID = "TEMPLATE_ID"
        const val DRAFT_POSITION = "DRAFT_POSITION"
        const val DRAFT_PREVIEW_WIDTH = 640

        /** Gives the canvas the width-over-height ratio, keeping its width. */
        @JvmStatic
        fun applyRatio(activity: EditorActivity, ratio: Float, mode: Int) {
            activity.canvasHeight = (activity.canvasWidth / ratio).toInt()
            activity.prepareCanvas()
        }

        /** Shows a progress sheet with the message until hideProgress. */
        @JvmStatic
        fun showProgressDialog(activity: EditorActivity, message: String) {
            activity.bottomSheetFragment = LoadingDialogFragment(message).also {
                it.show(activity.supportFragmentManager, "LoadingDialog")
            }
        }
    }
}
