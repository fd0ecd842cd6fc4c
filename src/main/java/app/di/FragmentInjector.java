/*
 * Fills the fields of fragments and dialogs hosted by one activity, using the parent
 * ActivityInjector's provide methods or AppComponent providers. Most targets receive a
 * DelegatingHolder from provideHelper. The three youtube_booster fragments receive AnalyticsUtils
 * from provideIntentBuilder, while two dialogs build AnalyticsUtils themselves from a different
 * provider. Each provide call constructs a new wrapper, so no two injected fragments share one.
 * ViewModel factory requests go to the activity injector, so activities and their fragments use
 * one list of ViewModel names.
 */
package app.di;

import analytics.AnalyticsUtils;


import backgroundpicker.BackgroundFragment;
import backgroundpicker.BackgroundImagePickerFragment;

import app.background2.BackgroundSheetFragment;

import app.melbera.ui.CollageDialog;

import selrevio.ColorPresetsFragment;

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment;
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment;
import com.melbera.presentation.screen.draft.DraftsFragment;
import com.melbera.presentation.screen.editor.FeaturesFragment;
import com.melbera.presentation.screen.editor.design.DesignFragment;
import com.melbera.presentation.screen.favorite.FavoritesFragment;
import com.melbera.presentation.screen.home.HomeFragment;
import com.melbera.presentation.screen.premium.PremiumFragment;
import com.melbera.presentation.screen.tutorial.TutorialsFragment;

import collage.corner.CornerThicknessFragment;

import app.dialog.PurchaseDialog;
import app.dialog.SaveImageDialogFragment;

import app.editor.drawable2.DrawableCropFragment;
import app.editor.drawable2.DrawableFeatureSelreVio;
import app.editor.drawable2.DrawableFeatureHueFragment;
import app.editor.drawable2.DrawableFeatureOpacityFragment;
import app.editor.drawable2.DrawableFeatureShadowFragment;
import app.editor.drawable2.DrawableNudgeFragment;

import app.eraser.EraserDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.gallery.GalleryFragment;

import app.opacity.OpacityFragment;

import panel.PanelFragment;

import picker.PickerFragment;

import app.editor.resource.ResourceSheetFragment;

import app.ui.search.SearchDialog;

import sheet.OptionsSheetFragment;

import app.editor.sticker.SearchedStickersFragment;
import app.editor.sticker.StickerCategoriesFragment;

import editor.text.widget.FontSizeFragment;
import editor.text.widget.TextAlignmentFragment;
import editor.text.widget.TextFeatureBackgroundFragment;
import editor.text.widget.TextFeatureColorFragment;
import editor.text.widget.TextFeatureStrokeFragment;
import editor.text.widget.TextFeatureStyleFragment;
import editor.text.widget.TextFontFragment;
import editor.text.widget.TextOpacityFragment;
import editor.text.widget.TextPickerDialogFragment;
import editor.text.widget.TextShadowFragment;
import editor.text.widget.TextSpacingFragment;

import app.collage.thickness.ThicknessFragment;

public final class FragmentInjector extends AbstractAppComponent {

  public final AppComponent singleton;
  /**
   * Source of the SharedPrefsHolder, AnalyticsUtils and DelegatingHolder factories and of the
   * ViewModel factory.
   */
  public final ActivityInjector activityInjector;

  /**
   * Receives, through FragmentInjectorHolder, the ActivityInjector that created that holder.
   */
  public FragmentInjector(
      AppComponent singleton,
      ActivityInjector activityInjector) {
    this.singleton = singleton;

    this.activityInjector = activityInjector;
  }

  @Override
  public void onNothing() {

  }

  /**
   * Takes backgroundpicker.BackgroundFragment, the same class that injectSolidColorFragment below
   * accepts, and sets the same field.
   */
  @Override
  public void injectBackgroundFragment(BackgroundFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectBackgroundImagePickerFragment(BackgroundImagePickerFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  /**
   * The parameter is feature.background.BackgroundFragment, a different class from the imported
   * backgroundpicker one despite the shared simple name. It is written fully qualified to avoid
   * the clash.
   */
  @Override
  public void injectBackgroundToolFragment(feature.background.BackgroundFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectGradientColorFragment(backgroundpicker.GradientColorFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectFixedColorsFragment(selrevio.FixedColorsFragment fragment) {
  }

  @Override
  public void injectBackgroundSheetFragment(BackgroundSheetFragment fragment) {
    // requestManager comes straight from the AppComponent provider. Only this sheet and
    // GalleryFragment take it.
    fragment.analyticUtil = activityInjector.provideHelper();
    fragment.requestManager = singleton.requestManager.get();
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    singleton.billing.get();
    fragment.sharedPref = activityInjector.provideRepository();
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectPremiumFragment(PremiumFragment fragment) {
    // Billing comes from the AppComponent billing provider, while analytics and preferences are
    // freshly wrapped by the activity injector.
    fragment.billingService = singleton.billing.get();
    fragment.analyticUtil = activityInjector.provideHelper();
    fragment.sharedPref = activityInjector.provideRepository();
  }

  @Override
  public void injectTutorialsFragment(TutorialsFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectSearchDialog(SearchDialog fragment) {
    singleton.billing.get();
    fragment.analytics = activityInjector.provideHelper();
  }

  @Override
  public void injectGalleryFragment(GalleryFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
    fragment.requestManager = singleton.requestManager.get();
  }

  /**
   * attachFeatures is the inject entry point for FeaturesFragment, and it sets only the analytics
   * helper.
   */
  @Override
  public void attachFeatures(FeaturesFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectDesignFragment(DesignFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectFavoritesFragment(FavoritesFragment fragment) {
    activityInjector.provideRepository();
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectDraftsFragment(DraftsFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectResourceSheetFragment(ResourceSheetFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextFeatureStyleFragment(TextFeatureStyleFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectSearchedStickersFragment(SearchedStickersFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectStickerCategoriesFragment(StickerCategoriesFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void onNothingC() {

  }

  @Override
  public void injectTextFontFragment(TextFontFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextOpacityFragment(TextOpacityFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextShadowFragment(TextShadowFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectEraserDialogFragment(EraserDialogFragment fragment) {
    // Unlike most targets, this wraps the analytics provider rather than firebaseAnalytics, and it
    // builds the AnalyticsUtils here instead of through the activity injector.
    fragment.analyticUtil = new AnalyticsUtils(singleton.analytics.get());
  }

  @Override
  public void injectTextAlignmentFragment(TextAlignmentFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextSpacingFragment(TextSpacingFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectFontSizeFragment(FontSizeFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextFeatureBackgroundFragment(TextFeatureBackgroundFragment fragment) {
    // This fragment and the stroke fragment name their field analyticsUtil, not analyticUtil. Each
    // assignment must match the field name the target declares.
    fragment.analyticsUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextFeatureStrokeFragment(TextFeatureStrokeFragment fragment) {
    fragment.analyticsUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextPickerDialogFragment(TextPickerDialogFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectTextFeatureColorFragment(TextFeatureColorFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectPickerFragment(PickerFragment fragment) {
    activityInjector.provideHelper();
  }

  @Override
  public void injectUi(ColorPresetsFragment fragment) {
    singleton.defaultPrefs.get();
  }

  @Override
  public void injectOpacityFragment(OpacityFragment fragment) {
    // Only the default preferences object is injected. This fragment gets no analytics helper.
    fragment.defaultSharedPref = singleton.defaultPrefs.get();

  }
  /**
   * Every drawable editor fragment below takes a new DelegatingHolder from provideHelper.
   */
  @Override
  public void injectHueFragment(DrawableFeatureHueFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void inject2(DrawableFeatureShadowFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectDrawableFeatureOpacityFragment(DrawableFeatureOpacityFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectDrawableCropFragment(DrawableCropFragment fragment) {
    // DrawableCropFragment and DrawableFeatureSelreVio name this field analyticsHelper rather than
    // analyticUtil.
    fragment.analyticsHelper = activityInjector.provideHelper();
  }

  @Override
  public void injectDrawableNudgeFragment(DrawableNudgeFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectDrawableFeatureSelreVio(DrawableFeatureSelreVio fragment) {
    fragment.analyticsHelper = activityInjector.provideHelper();
  }

  /**
   * This method and injectBackgroundFragment accept the same parameter type. Java lets them
   * coexist only because their names differ.
   */
  @Override
  public void injectSolidColorFragment(BackgroundFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectPurchaseFragment(PurchaseFragment fragment) {
    // Uses provideIntentBuilder because this fragment's analyticUtils field takes AnalyticsUtils.
    // Billing and both adapters come straight from AppComponent providers.
    fragment.analyticUtils = activityInjector.provideIntentBuilder();
    fragment.billingService = singleton.billing.get();
    fragment.featureAdapter = singleton.featureAdapter.get();
    fragment.packageAdapter = singleton.packageAdapter.get();
  }

  @Override
  public void injectCornerThicknessFragment(CornerThicknessFragment fragment) {
    // The defaultPrefs provider feeds defaultSharedPref here, in ThicknessFragment,
    // OpacityFragment and CollageDialog.
    fragment.defaultSharedPref = singleton.defaultPrefs.get();
  }

  @Override
  public void injectThicknessFragment(ThicknessFragment fragment) {
    fragment.defaultSharedPref = singleton.defaultPrefs.get();
  }

  @Override
  public void injectCollageDialog(CollageDialog collageDialog) {
    // CollageDialog is the only target that receives both default preferences and an
    // AnalyticsUtils. Like EraserDialogFragment, it builds that AnalyticsUtils here from the
    // analytics provider.
    collageDialog.defaultSharedPref = singleton.defaultPrefs.get();
    collageDialog.analyticUtil = new AnalyticsUtils(singleton.analytics.get());
  }

  @Override
  public void injectPurchaseDialog(PurchaseDialog dialog) {
    // Only billing is injected, so this dialog gets no analytics helper.
    dialog.billing = singleton.billing.get();
  }

  @Override
  public void injectPanelFragment(PanelFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void injectSaveImageDialogFragment(SaveImageDialogFragment fragment) {
    // The DelegatingHolder goes into a field named dialogHelper.
    fragment.dialogHelper = activityInjector.provideHelper();
  }

  /**
   * Targets the youtube_booster HomeFragment, named in full because the melbera HomeFragment is
   * imported. It takes webClient from the AppComponent webClient provider and a new
   * AnalyticsUtils.
   */
  @Override
  public void injectVelnonorHomeFragment(com.velnonor.youtube_booster.presentation.home.HomeFragment fragment) {
    fragment.webClient = singleton.webClient.get();
    fragment.analyticUtil = activityInjector.provideIntentBuilder();
  }

  @Override
  public void injectBoostsFragment(BoostsFragment fragment) {
    // Gets the same pair as the youtube_booster HomeFragment: webClient from AppComponent and a
    // new AnalyticsUtils from the activity injector.
    fragment.webClient = singleton.webClient.get();
    fragment.analyticUtils = activityInjector.provideIntentBuilder();
  }

  @Override
  public void injectOptionsSheetFragment(OptionsSheetFragment fragment) {
    fragment.analyticUtil = activityInjector.provideHelper();
  }

  @Override
  public void onNothingN() {

  }

  @Override
  public void onNothingO() {

  }

  @Override
  public void onNothingQ() {

  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity injector, so every call builds a new factory holder over the same
    // list of 22 ViewModel class names.
    return activityInjector.getHiltInternalFactoryFactory();
  }

}
