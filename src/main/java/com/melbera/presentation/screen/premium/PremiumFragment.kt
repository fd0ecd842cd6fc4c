/*
 * Shows the premium screen: it builds the view binding by hand from the inflated layout, fills two
 * lists through adapters, and starts a purchase when a plan is tapped. onCreateView must find
 * every required view or it throws, naming the first missing id. onViewCreated relies on that
 * binding, attaches the adapters to the two RecyclerViews, asks PremiumViewModel to load features
 * and plans, and launches two view-lifecycle coroutines with those adapters. The binding lives
 * only between onCreateView and onDestroyView. Analytics events go out through the same
 * DelegatingHolder on view creation, on every resume and on each plan click.
 */
package com.melbera.presentation.screen.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.card.MaterialCardView
import com.velnonor.billingclient.BillingService
import kotlinx.coroutines.launch
import layouts.DialogEraserBinding
import premium.ui.PackageAdapter
import premium.ui.PremiumFeatureAdapter
import preferences.SharedPrefsHolder
import premium.BaseFragment
import app.store.SubscriptionPackage
import app.viewmodel.DelegatingHolder
import premium.OnViewCreatedCollectCoroutine
import premium.OnViewCreatedProgressCoroutine

class PremiumFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view, and reading it outside that window gives null.
     */
    var binding: DialogEraserBinding? = null
    /**
     * Like analyticUtil and sharedPref, this must be assigned before use, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException. It is read only when a plan
     * is clicked.
     */
    lateinit var billingService: BillingService

    /**
     * The viewModels delegate scopes this to the fragment, so the loaded lists survive
     * configuration changes for as long as the fragment stays.
     */
    val viewModel: PremiumViewModel by viewModels()
    /**
     * Read in onResume and onViewCreated, so it has to be set before the view is created.
     */
    lateinit var analyticUtil: DelegatingHolder
    lateinit var sharedPref: SharedPrefsHolder
    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,  state: Bundle?
    ): View {
        // attachToRoot is false because the container only supplies layout params, and the
        // fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_premium, group, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.banner
        // banner, barrier_1, guideline_start and plans_card are checked for presence but not
        // passed to the binding, while the other views found below are.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.banner) != null) {
            missingId = R.id.barrier_1
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_1) != null) {
                missingId = R.id.barrier_2
                val barrier2 = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_2)
                if (barrier2 != null) {
                    missingId = R.id.description
                    val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.features_view
                        val featuresView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.features_view)
                        if (featuresView != null) {
                            missingId = R.id.guideline_end
                            val guidelineEnd = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_end)
                            if (guidelineEnd != null) {
                                missingId = R.id.guideline_start
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_start) != null) {
                                    missingId = R.id.header_part_1
                                    val headerPart1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.header_part_1)
                                    if (headerPart1 != null) {
                                        missingId = R.id.header_part_2
                                        val headerPart2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.header_part_2)
                                        if (headerPart2 != null) {
                                            missingId = R.id.how_to_cancel
                                            val howToCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.how_to_cancel)
                                            if (howToCancel != null) {
                                                missingId = R.id.packages_view
                                                val packagesView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.packages_view)
                                                if (packagesView != null) {
                                                    missingId = R.id.plan_chooser_description
                                                    val planChooserDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.plan_chooser_description)
                                                    if (planChooserDescription != null) {
                                                        missingId = R.id.plan_chooser_heading
                                                        val planChooserHeading = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.plan_chooser_heading)
                                                        if (planChooserHeading != null) {
                                                            missingId = R.id.plans_card
                                                            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.plans_card) != null) {
                                                                missingId = R.id.premium_screen_footer
                                                                val premiumScreenFooter = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.premium_screen_footer)
                                                                if (premiumScreenFooter != null) {
                                                                    missingId = R.id.progressBar
                                                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                                                    if (progressBar != null) {
                                                                        // The layout's root must be a NestedScrollView,
                                                                        // because any other root makes this cast throw
                                                                        // ClassCastException even after all views were
                                                                        // found.
                                                                        val nestedScrollView = view as NestedScrollView
                                                                        // Arguments must follow the order of the binding's
                                                                        // constructor parameters, and each value here is
                                                                        // non-null because of the checks above.
                                                                        binding = DialogEraserBinding(
                                                                            nestedScrollView,
                                                                            barrier2,
                                                                            description,
                                                                            featuresView,
                                                                            guidelineEnd,
                                                                            headerPart1,
                                                                            headerPart2,
                                                                            howToCancel,
                                                                            packagesView,
                                                                            planChooserDescription,
                                                                            planChooserHeading,
                                                                            premiumScreenFooter,
                                                                            progressBar
                                                                        )
                                                                        return nestedScrollView
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup failed. For example, if description is absent,
        // missingId still holds R.id.description and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view tree alive, and
        // the binding is rebuilt on the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so returning from the billing flow logs
        // another screen_view.
        val params = Bundle()
        params.putString("screen_name", "ProFragment")
        params.putString("ScreenClass", "MainActivity")
        analyticUtil.logEvent(params, "screen_view")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once per view creation with no parameters, unlike the screen_view event sent from
        // onResume.
        analyticUtil.logEvent(null, "ProFragment" )
        val featureAdapter = PremiumFeatureAdapter()
        val packageAdapter = PackageAdapter(PlanPurchaseListener())

        // Non-null here because onCreateView either assigned binding or threw, and onViewCreated
        // runs only after it returns.
        val binding = binding!!
        binding.apply {
            featuresView.adapter = featureAdapter
            packagesView.adapter = packageAdapter

            howToCancel.setOnClickListener {}
        }

        // Each fetch is started before its coroutine. The coroutines run in viewLifecycleOwner's
        // scope, so they are cancelled when the view is destroyed and started again with new
        // adapters on the next view.
        viewModel.fetchFeatures()
        viewLifecycleOwner.lifecycleScope.launch { OnViewCreatedCollectCoroutine(this@PremiumFragment, featureAdapter) }
        viewModel.fetchPlans()
        viewLifecycleOwner.lifecycleScope.launch { OnViewCreatedProgressCoroutine(this@PremiumFragment, packageAdapter) }
    }
  
    /**
     * Declared inner so it can read the fragment's sharedPref, analyticUtil and activity.
     */
    inner class PlanPurchaseListener : PackageAdapter.OnPackageClickListener {
        override fun onPackageClick(plan: SubscriptionPackage) {
            val params = Bundle().apply {
                putString("product_id", plan.productId)
                // The stored VIP flag defaults to false when it was never written, and it is sent
                // as the string "true" or "false".
                putString("isVip", sharedPref.sharedPrefs.getBoolean("VIP", false).toString())
            }
            analyticUtil.logEvent(params, "premium_purchase")
            // When the fragment is detached, activity is null and no billing flow starts, although
            // the purchase event above has already been logged.
            activity?.let { activity ->  billingService.launchBillingFlow(activity, plan.productId)
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
