/*
 * Hosts the collage editor, where the layout's canvas view is driven by tool fragments and
 * listener callbacks for layout, opacity, area scale, corner rounding and background colour. After
 * the canvas is laid out, a posted task builds piece shapes at its size and shows the first. The
 * colour button goes through selectOption, which recolours the old and new buttons, and it swaps
 * ColorFragment into the properties container only when the option changed. refresh sets the media
 * picker activity's static fields so that a chosen image replaces the selected sticker. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.melbera.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.Fragment
import collage.list.CollageListFragment
import app.collage.thickness.ThicknessFragment
import app.common.helpers.PathUtils
import app.image.overlay.DrawableOverlay
import app.charu.photo_frame_collage_maker.R
import app.melbera.databinding.CollageBinding
import app.prefs.PrefsStore
import app.ui.CollageOperationListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import color.ColorFragment
import javax.inject.Inject
import points.PointList

class CollageDialog : HiltFragmentBase(), CollageListFragment.ClickCallback, app.sync.Refreshable,
    ThicknessFragment.ThicknessListener, app.opacity.OpacityFragment.OpacityListener, collage.corner.CornerThicknessFragment.ThicknessListener,
    CollageOperationListener{

    /**
     * Set in onCreateView and cleared in onDestroyView; every !! access below assumes the view
     * exists, so calling these methods outside that span throws.
     */
    var collageBinding: CollageBinding? = null

    /**
     * Number of the highlighted tool button, 1 to 5 as in updateButtonColor; 7 matches no button,
     * so the first selectOption call has no old button to reset to black.
     */
    var selectedOption: Int = 7
    /**
     * Filled by the posted task in onViewCreated with one point-list layout per entry; onItemClick
     * indexes it directly by list position.
     */
    val collagesList = ArrayList<ArrayList<PointList>>()

    //dependencies
    @Inject
    lateinit var defaultSharedPref: PrefsStore


    @Inject
    lateinit var analyticUtil: AnalyticsUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.collageDialogTheme)

    }

    /**
     * Returns true when the option is already selected, so callers skip reopening its tool;
     * otherwise it resets the old button, highlights the new one and returns false. Example: with
     * 7 selected, selectOption(4) tints only btnColor and returns false, and a second
     * selectOption(4) returns true and changes nothing.
     */
    fun selectOption(option: Int):Boolean {
        if (option == selectedOption) return true

        updateButtonColor(selectedOption,R.color.black)
        updateButtonColor(option,R.color.primary)
        selectedOption = option

        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialog_collage_picker,container,false)
        collageBinding =CollageBinding.bind(view)


        return view
    }
    fun showFragment(fragment: Fragment){

        val transaction = childFragmentManager.beginTransaction()
            .apply {
                // enter and exit animations, no pop animations
                setCustomAnimations(R.anim.slide_down_anim, R.anim.slide_up_anim, 0, 0)
            }


        // replace removes any tool fragment already in the container so only one is shown, and the
        // container is then made visible.
        transaction.replace(R.id.collage_properties_id,fragment)
            .commit()


        collageBinding!!.apply {
            collagePropertiesId.visibility = View.VISIBLE

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy.
        collageBinding = null

    }

    override fun onItemClick(position: Int) {

        collageBinding!!.apply {

            // The posted task in onViewCreated must have filled collagesList before a position can
            // be looked up here.
            val pointsList = collagesList[position]
            collageCanvasView.setCollageList(pointsList)


        }

    }


    override fun onOpacityChanged(opacity: Int) {
        collageBinding!!.apply {
            collageCanvasView.borderOpacity = opacity
        }
    }

    override fun onResume() {
        // Logged on every resume, before super, as a screen_view event carrying the screen name
        // and class.
        val bundle = Bundle()
        bundle.putString("screen_name", "CollageDialog")
        bundle.putString("screen_class", "ResourceBottomSheet")
        (analyticUtil.firebaseAnalytics as FirebaseAnalytics).logEvent("screen_view", bundle)

        super.onResume()
    }


    override fun refresh() {
        activity?.let {
            // The picker activity is configured only through static fields, so these are set
            // before startActivity below.
            MediaPickerActivity.mediaType = 1
            MediaPickerActivity.aspectRatio = Size(16,9)
            MediaPickerActivity.callback = object : media.callbacks.UriListListener{
                override fun onUrisSelected(uriList: List<Uri>) {
                    // Only the first chosen URI is used; it is decoded to a bitmap and wrapped as
                    // a drawable for the overlay.
                    val bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver,uriList[0])
                    val drawable = bitmap.toDrawable(requireContext().resources)
                    collageBinding!!.apply {

                        val overlay = DrawableOverlay(drawable)

                        // Removing and re-adding at the same index gives the new overlay the
                        // selected sticker's slot and keeps the other stickers in order.
                        collageCanvasView.stickers.removeAt(collageCanvasView.selectedIndex)
                        collageCanvasView.stickers.add(collageCanvasView.selectedIndex,overlay)

                        val w: Float = overlay.width.toFloat()
                        val h: Float = overlay.height.toFloat()

                        // Centres the overlay in canvas units: half the view size divided by
                        // scale, less half the overlay. Example: width 1080, scale 2, overlay
                        // width 200 gives 1080 / 2 / 2 - 100 = 170.
                        collageCanvasView.centerX = collageCanvasView.width / collageCanvasView.scale / 2f - w / 2f
                        collageCanvasView.centerY = collageCanvasView.height / collageCanvasView.scale / 2f - h / 2f

                        overlay.matrix.postTranslate(collageCanvasView.centerX,collageCanvasView.centerY)
                        collageCanvasView.selectedSticker = overlay
                        collageCanvasView.invalidate()
                    }
                }
            }
            it.startActivity(Intent(it,MediaPickerActivity::class.java))
        }
    }
    /**
     * Any number outside 1 to 5, such as the initial 7, falls through and tints nothing.
     */
    fun updateButtonColor(button:Int,colorRes:Int) {
        // options are numbered from 1
        when (button) {
            1 -> collageBinding!!.apply { btnCollageList.tintButtonText(colorRes) }
            2 -> {
                collageBinding!!.apply {
                    btnThickness.tintButtonText(colorRes)
                }
            }
            3 -> {
                collageBinding!!.apply {
                    btnCorner.tintButtonText(colorRes)
                }
            }
            4 -> {
                collageBinding!!.apply {
                    btnColor.tintButtonText(colorRes)
                }
            }
            5 -> {
                collageBinding!!.apply {
                    btnOpacity.tintButtonText(colorRes)
                }
            }
        }
    }

    /**
     * Colours the label and every non-null compound drawable alike; SRC_ATOP keeps each icon's
     * alpha shape while replacing its colour. requireContext means it needs an attached fragment.
     */
    fun TextView.tintButtonText(@ColorRes colorRes : Int){
        val color = ContextCompat.getColor(requireContext(),colorRes)
        setTextColor(color)

        compoundDrawables.forEach {
            it?.colorFilter = PorterDuffColorFilter(color,PorterDuff.Mode.SRC_ATOP)
        }
    }


    companion object {
        const val INITIAL_INDEX = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //analytics here
        (analyticUtil.firebaseAnalytics as FirebaseAnalytics).logEvent("collage_dialog".take(40), null)

        collageBinding!!.apply {

            collageCanvasView.apply {

                // Once the canvas has its size: the layouts at that size, the first one shown
                post {
                    @Suppress("UNCHECKED_CAST")
                    collagesList.addAll(PathUtils.createPieceShapes(width.toFloat(), height.toFloat()) as ArrayList<ArrayList<PointList>>)
                    onItemClick(INITIAL_INDEX)
                }

                // Registers this dialog as the canvas's CollageOperationListener.
                setOnCollageOperationListener(this@CollageDialog)
            }

            // Only clears the first-time flag; nothing in this file reads it afterwards.
            if (defaultSharedPref.prefs.getBoolean("FIRST_TIME", true)) {
                defaultSharedPref.prefs.edit().putBoolean("FIRST_TIME", false).apply()

            }
            btnCollageList.setOnClickListener( ActionClickListener(this@CollageDialog,0))
            btnThickness.setOnClickListener(ToolClickListener(this@CollageDialog,0))
            btnCorner.setOnClickListener( UploadClickListener(this@CollageDialog,0))
            btnColor.setOnClickListener( DispatchClickListener(0,this@CollageDialog))
            btnOpacity.setOnClickListener( ActionClickListener(this@CollageDialog,1))
            toolbar.setNavigationOnClickListener(ToolClickListener(this@CollageDialog,1))
            imgShare.setOnClickListener(UploadClickListener(this@CollageDialog,1))

        }


    }

    override fun onAreaScaleChanged(scale: Int) {
        // The int is divided by ten, so 15 becomes an area scale of 1.5.
        collageBinding!!.collageCanvasView.areaScale = scale / 10f
    }

    override fun onThicknessChanged(thickness: Int) {
        // The thickness value becomes the canvas corner radius as is, with no scaling.
        collageBinding!!.collageCanvasView.cornerRound = thickness.toFloat()

    }

    override fun onBackgroundColorChanged(color: Int) {
        collageBinding!!.collageCanvasView.setBackgroundColor(color)
    }

    /** The colour button (the melbera dispatcher's case 0): the colour tool opens unless it is already the selected option. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, dialog: CollageDialog) = View.OnClickListener {
        // Option 4 is btnColor in updateButtonColor, and ColorFragment is given this dialog.
        if (!dialog.selectOption(4)) dialog.showFragment(ColorFragment(dialog))
    }


}
