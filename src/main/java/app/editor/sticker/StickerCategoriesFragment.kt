package app.editor.sticker

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.StickerCategoriesBinding
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable.EmitCategoriesJob
import app.viewmodel.DelegatingHolder
import app.logging.logScreenView
import app.ui.loadstate.NetworkStateAdapter
import adapters.TagAdapter
import collage.ui.RecentStickerAdapter
import collage.ui.TemplateGroupAdapter
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.design.DesignsViewModel
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts the paged sticker category list and its search bar, with load-state rows above and below
 * the list.
 */
class StickerCategoriesFragment(val onStickerSelected: () -> Unit) : StickerBaseFragment() {
    /** The one the fragment manager uses to restore the list; a pick then leaves the sheet open. */
    constructor() : this({})


    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses in onViewCreated depend
     * on that window.
     */
    var binding: StickerCategoriesBinding? = null

    private val stickerCache = TagAdapter()
    private val tagCache = RecentStickerAdapter()
    lateinit var adapter: TemplateGroupAdapter

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private val designsViewModel: DesignsViewModel by viewModels()
    val stickersViewModel: StickersViewModel by viewModels()
    internal val editorViewModel: EditorViewModel by activityViewModels()

    /**
     * A recursive method for setting a onClick listener
     * to all the child views of a ViewGroup.
     */
    fun setClickListenerRecursively(viewGroup: View?, listener: View.OnClickListener?) {
        // Anything that is not a ViewGroup, null included, is left without a listener.
        if (viewGroup is ViewGroup) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                // Recursive call if the child is a LinearLayout or RelativeLayout.
                if (child is LinearLayout || child is RelativeLayout) {
                    setClickListenerRecursively(child, listener)
                }
                if (child is TextView) child.isFocusable = false
                // Every direct child gets the listener, including the layouts descended into
                // above.
                child.setOnClickListener(listener)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = StickerCategoriesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        val bundle = Bundle()
        bundle.putString("screen_name", "ElementFragment")
        bundle.putString("screen_class", "ResourceBottomSheet")
        // Logged on every resume, so each return to this screen counts as a new screen view.
        analyticUtil.logScreenView(bundle)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticUtil.logEvent(null, "sticker_fragment")
        val enter_anim = AnimationUtils.loadAnimation(
            context,
            R.anim.tween
        )
        binding!!.shimmerEffect.startAnimation(enter_anim)

        val layoutParams = binding!!.main.layoutParams as ViewGroup.LayoutParams
        // Whole-display size from system resources: full width and 85% of height, e.g. 2400 px
        // tall gives 2040.
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = (Resources.getSystem().displayMetrics.heightPixels * 0.85).toInt()
        layoutParams.width = width
        layoutParams.height = height
        binding!!.main.layoutParams = layoutParams

        adapter = TemplateGroupAdapter(CategorySeeAllAction(this), StickerClickHandler(this))

        // This adapter is not set on the RecyclerView; only the load-state binder below receives
        // it.
        // The custom-order footer (templates.FooterAdapter, CustomOrderEmailAction) enters the build with the custom-order mail.
        val builder = ConcatAdapter(adapter /* , FooterAdapter(CustomOrderEmailAction(this)) */)
        binding!!.stickersView.run {
            layoutManager = LinearLayoutManager(context)
            // Inside run, `adapter` is the RecyclerView's property, so the fragment's adapter
            // needs the qualified this.
            adapter = this@StickerCategoriesFragment.adapter.withLoadStateHeaderAndFooter(
                NetworkStateAdapter(AdapterRefreshAction(this@StickerCategoriesFragment)),
                NetworkStateAdapter(AdapterRetryAction(this@StickerCategoriesFragment))
            )
        }
        binding!!.retryButton.setOnClickListener { adapter.retry() }
        setClickListenerRecursively(
            binding!!.searchView,
            DispatchClickListener(11, this)
        )

        adapter.addLoadStateListener(
            LoadStateAdapterBinder(this@StickerCategoriesFragment, builder)
        )


        // Runs in the view model's scope, so it outlives this view and is launched again on every
        // onViewCreated.
        stickersViewModel.viewModelScope.launch(Dispatchers.Default) { EmitCategoriesJob(stickersViewModel).run() }

        // Cancelled with the view. The two below use the fragment's scope and stop only when the
        // fragment is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            StickerCategoriesStartCollector(this@StickerCategoriesFragment).collect()
        }
        // StickerCategoriesCollector and StickerCategoriesSyncCollector are missing, and the layout
        // holds no list for the tags and recent stickers they would show.
        /* lifecycleScope.launch(
            block = StickerCategoriesCollector(
                this@StickerCategoriesFragment, null
            )
        )
        lifecycleScope.launch(
            block = StickerCategoriesSyncCollector(
                this@StickerCategoriesFragment, null
            )
        ) */
    }

    /** The search bar (the app.ui dispatcher's case 11): the sticker search opens over the list, on the back stack. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, fragment: StickerCategoriesFragment) = View.OnClickListener {
        fragment.analyticUtil.logEvent(null, "element_search")
        val name = SearchedStickersFragment::class.simpleName
        fragment.parentFragmentManager.beginTransaction()
            .add(fragment.binding!!.fragmentContainer.id, SearchedStickersFragment(StickerSearchHandler(fragment)), name)
            .addToBackStack(name).commit()
    }
}
