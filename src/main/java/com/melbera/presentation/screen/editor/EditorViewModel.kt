package com.melbera.presentation.screen.editor

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.CreateTypefaceLambda
import app.editor.FileResultCallback
import app.editor.TextStickerSaveAction
import app.sticker.action.ShowStickerAction
import app.ui2.downloadFile
import app.ui2.MiscUtils
import sticker.Sticker
import sticker.TextSticker
import image.BackgroundImage
import action.EditAction
import action.ValueChangeCommand
import design.model.Layer
import draft.Draft
import design.model.Size
import design.model.Style
import ui.model.LoadState
import editor.sheet.SheetState
import app.common.helpers.CommonUtils
import app.model.Result
import app.usecase.TemplateCacheUseCase
import app.util.AppUtils
import design.model.Template
import kotlinx.coroutines.flow.FlowCollector
import app.editor.FeaturesFlowContinuation
import app.editor.drawable.CropToolItem
import app.editor.text.EditToolItem
import app.editor.text.FontSizeEditItem
import app.editor.tools.CollageTool
import app.editor.tools.EraserTool
import app.editor.tools.StickerTool
import app.editor.tools.TextTool
import app.editor.tools.ToolItem
import editor.sheet.Panel
import feature.background.FillFeature
import feature.background.ImageEffectFeature
import feature.background.TextStyleFeature
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition as d
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.flow.StateFlow

class EditorViewModel(
    private val filesDir: File,
    val glideManager: RequestManager,
    private val templateCache: TemplateCacheUseCase,
    private val appUtils: AppUtils,
    private val fallbackTemplateCache: TemplateCacheUseCase
) : ViewModel() {

    companion object {
        val  CANVAS_SIZE = Size(1280, 720)
        val STICKER_SIZE = Size(300, 300)
        /** The size a small picture is drawn at when the editor's settings name none. */
        val MaxCanvasSize get() = CANVAS_SIZE

        fun loadDrawable(requestManager: RequestManager, model: Any?, onResult: (Drawable?) -> Unit) = loadImage(requestManager, model, onResult)

        /**
         * Decodes a picture that the eraser or the collage maker left at [path] and hands it on
         * (null if it can't be read). A picture over twice the editor's picture width is decoded
         * halved, as often as it stays at least that width.
         */
        fun addImageFilter(editorState: StateFlow<LoadState<EditorSettings>>, path: String, onResult: (Drawable?) -> Unit) {
            val size = editorState.value.data?.stickerSettings?.size ?: MaxCanvasSize
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= size.width) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            onResult(BitmapFactory.decodeFile(path, options)?.let { BitmapDrawable(null, it.apply { density = Bitmap.DENSITY_NONE }) })
        }
        fun loadImage(requestManager: RequestManager, model: Any?, onResult: (Drawable?) -> Unit) {
            val builder = requestManager.asDrawable()
                .load(model)
                .override(720, 720)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            builder.into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: d<in Drawable>?
                ) {
                    // This is the only place onResult is called, so it never receives null from
                    // here despite its nullable type.
                    onResult(resource)
                }
                })
        }
    }

    var counter = 0

    private val _state = MutableStateFlow(emptyList<Any>())
    val state = _state.asStateFlow()
    val _fontName = MutableStateFlow<String?>(null)
    val fontName = _fontName
    private val _activeItem = MutableStateFlow<Any?>(null)
    private val _selectedLayer = MutableStateFlow<Layer?>(null)
    val selectedLayer = _selectedLayer.asStateFlow()
    private val _busy = MutableStateFlow(false)

    val _progress = MutableStateFlow(0)
    /**
     * -1 means no item is selected.
     */
    var selectedIndex = -1

    private val _events = MutableSharedFlow<Any>()

    private val channel = Channel<EditAction>()

    val actions = channel.receiveAsFlow()
    val _loadState = MutableStateFlow<LoadState<Any>>(LoadState.Loading())
    val loadState =  _loadState
    private val _stickerCount = MutableStateFlow(0)
    val stickerCount = _stickerCount
    val stickersById = HashMap<String, Sticker>()
    val stickers = ArrayList<Sticker>()
    var layers: List<Layer> = ArrayList<Layer>()
    var savedLayers: List<Layer> = ArrayList<Layer>()
    /** The selected sticker, as the canvas reports it. */
    val currentAction = MutableStateFlow<Sticker?>(null)
    /** The tool sheets' state: an opened tool collapses the features sheet, a closed one expands it. */
    val sheetState = MutableSharedFlow<SheetState>()
    val sheetPeekHeight = MutableStateFlow(0)
    @JvmField
    val layerVisible = MutableStateFlow(false)
    /** The template fetch: its result becomes the load state that the editor collects. */
    val repository get() = templateCache
    val source get() = fallbackTemplateCache
    val templates = MutableStateFlow<LoadState<Template>>(LoadState.Loading())
    val templateResult = FlowCollector<Result<Template>> { CommonUtils.mapResultToState(templates, it) }
    /** How many layers the template has: the canvas is built once that many stickers are added. */
    var loadRequestId = -1
    var missingImageCount = 0
    /** The draft being reopened. */
    val templateState = MutableStateFlow<LoadState<Draft>>(LoadState.Loading())
    /** The tool sheets ask the editor to expand or collapse its sheet; peek height of the open one. */
    /** The canvas's background layer, which the background tools change. */
    val selectedBackgroundTarget = MutableStateFlow<BackgroundImage?>(null)
    fun getSelectedSticker() = selectedBackgroundTarget
    /** The editor's settings (the size of an added picture); none are loaded yet. */
    val editorState = MutableStateFlow<LoadState<EditorSettings>>(LoadState.Loading())
    /** The image loader that the pictures added to the canvas go through. */
    val requestManager get() = glideManager
    val context get() = glideManager
    /** What a collage is put on: the selected picture, or the canvas's background while none is selected. */
    val selectedItem: StateFlow<Sticker?> get() = if (currentAction.value is BackgroundImage) currentAction else selectedBackgroundTarget
    /** A template layer ready for the canvas. */
    val templateItem = MutableStateFlow<Sticker?>(null)
    /** The tool sheets' state as the features list changes it. */
    val sheetStateChanges get() = sheetState

    // The features panel's lists: text tools, picture tools and canvas tools.
    val panels: List<Panel> = listOf(
        EditToolItem(),
        TextStyleFeature(3),
        FontSizeEditItem(),
        ImageEffectFeature(4),
        ImageEffectFeature(3),
        ToolItem(1),
        ToolItem(2),
        TextStyleFeature(4),
        FillFeature(3),
        ImageEffectFeature(5),
        ToolItem(3),
        TextStyleFeature(2)
    )
    val fragmentPanels: List<Panel> = listOf(
        FillFeature(2),
        ImageEffectFeature(1),
        TextStyleFeature(1),
        ToolItem(1),
        CropToolItem(),
        ImageEffectFeature(2),
    )
    val toolPanels: List<Panel> = listOf(
        CollageTool(),
        TextTool(),
        StickerTool(),
        EraserTool(),
        ToolItem(0),
        FillFeature(1)
    )

    /** The tools the features list shows. */
    val stickerFlow = MutableStateFlow(toolPanels)
    val featureItems get() = stickerFlow
    val features get() = fragmentPanels
    val textFeatures get() = panels

    init {
        viewModelScope.launch {
            // collectLatest cancels handling of the previous layer when a new one is selected.
            // The canvas tools while nothing but the background is selected, else the selected
            // sticker's tools.
            currentAction.collectLatest {
                if (it == null || it is background.BaseGradient) stickerFlow.value = toolPanels
                else FeaturesFlowContinuation(this@EditorViewModel).run(it)
            }
        }

    }

    fun addStickerToCanvas(stickerUrl: String) {
        Log.d("_stickerUrl", "addStickerToCanvas: " + stickerUrl)
        viewModelScope.launch(Dispatchers.IO) {
             loadImage(glideManager, stickerUrl) { drawable ->
                                    if(drawable!=null) {
                                        val sticker = BackgroundImage()
                                        sticker.setDrawable(drawable)
                                        _fontName.value = stickerUrl
                                        handleAction(
                                            ShowStickerAction(sticker)
                                        )
                                    }
            }
        }
    }

    /**
     * A repeated url replaces the map entry, but the list keeps both stickers, so the count
     * includes duplicates.
     */
    fun addSticker(sticker: Sticker, url: String) {
        stickers.add(sticker)
        stickersById.put(url, sticker)
        _stickerCount.value = stickers.size
    }
    suspend fun applyFont(
        textSticker: TextSticker,
        selectedFont: Style?,
        onDone: TextStickerSaveAction
    ) {
        // The finally block runs on every path, including the early return for a null font and any
        // exception, so onDone is always called exactly once.
        try {
            if (selectedFont == null) return

            textSticker.fontName = selectedFont.fontFamily
            textSticker.setFontSize(selectedFont.fontSize.toFloat())
            textSticker.fontPath = selectedFont.url.toFontPath()

Log.d("_FontName","getTextSticker: ${selectedFont.fontFamily}")
            // Weights of 500 and above count as bold: 400 is regular, while 500 and 700 are bold.
            textSticker.isBold = (selectedFont.fontWeight >= 500)
            textSticker.isItalic = (selectedFont.italic)
           loadTypeface(
                textSticker.fontName,
                textSticker.fontPath!!,
                CreateTypefaceLambda(textSticker)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("xyz", "Font load failed Exception: ${e}")
        } finally {
            onDone()
        }
    }

    /** Gives the picture sticker another drawable, as an edit that undo reverts. */
    fun applyDrawable(drawable: Drawable, sticker: BackgroundImage) = setBackground(drawable, sticker)

    fun setBackground(drawable: Drawable, canvasBgSticker: BackgroundImage) {
        handleAction(
            ValueChangeCommand(
                canvasBgSticker.getDrawable(),
                drawable,
                canvasBgSticker
            )
        )

    }
    /** The background tools' names for setBackground. */
    fun setDrawable(drawable: Drawable, target: BackgroundImage) = setBackground(drawable, target)
    fun applyBackground(drawable: Drawable, target: BackgroundImage) = setBackground(drawable, target)
    fun updateBackground(drawable: Drawable, target: BackgroundImage) = setBackground(drawable, target)

    suspend fun downloadFont(fontFamily: String, url: String, onResult: (File?) -> Unit) {
        // The mkdir result is ignored because the directory may already exist.
        val dir = MiscUtils.getFontsDir(filesDir).also { File(it).mkdir() }
        val file = File(dir, "$fontFamily.ttf")
        if (!isInsideDir(File(dir), file)) {
            onResult(null)
            return
        }
        // An existing file is reused as is and never downloaded again.
        if (file.exists()) {
            onResult(file)
            return
        }

        // The callback yields the file only on success, otherwise null.
        downloadFile(url, { success ->
            onResult(if (success) file else null)
        }, file)
    }
    /** A style's font url is where its file is downloaded from. */
    private fun String.toFontPath(): String = util.DrawableUtils.resolveUrl(this)

    private suspend fun loadTypeface(
        fontName: String,
        url: String,
        typeface:CreateTypefaceLambda,
    ) {
        val dir = MiscUtils.getFontsDir(filesDir).also { File(it).mkdir() }
        val file = File(dir, "$fontName.ttf")
        // Unlike downloadFont, this throws; applyFont catches it so onDone still runs.
        if (!isInsideDir(File(dir), file)) {
            throw IllegalArgumentException("Invalid font name: $fontName")
        }
        if (file.exists()) {
            typeface(file)
            return
        }

        downloadFile(url, FileResultCallback({ it?.let(typeface) }, file), file)
    }
    /**
     * The separator is appended so a sibling such as "fonts2" is not accepted as lying inside
     * "fonts". Canonical paths resolve ".." and links, so a font name like "../x" fails this
     * check.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * The channel has no buffer, so send suspends until a collector of actions receives it.
     * Launching keeps callers from blocking. Each action reaches only one collector.
     */
    fun handleAction(action: EditAction) {
        viewModelScope.launch {
            channel.send(action)

        }
    }

    /** The editor's settings: the size that a small added picture is drawn at. */
    class EditorSettings(val stickerSettings: StickerSettings?)
    class StickerSettings(val size: Size)
}
