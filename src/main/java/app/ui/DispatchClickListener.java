/*
 * Handles many screens with one click listener. The constructor stores an integer id and a target
 * object. onClick switches on the id, casts the target to the type that case expects, and runs
 * that screen's handler. The caller must pair ids and targets correctly, because a target of the
 * wrong type makes the cast throw ClassCastException. Apart from the two final fields, nothing is
 * kept between clicks. The handlers log analytics events, notify listeners, open dialogs, change
 * view visibility or start activities on the target.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.m_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.n;
import androidx.fragment.app.p_2;
import androidx.fragment.app.v_2;

import analytics.AnalyticsUtil;

import app.binding2.StickerCategoriesBinding;
import app.colorpicker.ColorPickerFragment;
import app.dialog.PurchaseDialogFragment;
import app.dialog.SaveImageDialogFragment;
import app.dialog3.ExitDialogFragment;
import app.editor.drawable2.CloseSheetCoroutine;
import app.editor.drawable2.DrawableFeatureSelreVio;
import app.editor.drawable2.DrawableFeatureOpacityFragment;
import app.editor.drawable2.DrawableFeatureShadowFragment;
import app.editor.drawable2.OpacityCollectContinuation;
import app.editor.sticker.SearchedStickersFragment;
import app.editor.sticker.StickerCategoriesFragment;
import app.editor.sticker.StickerSearchHandler;
import app.eraser.EraserDialogFragment;
import app.home.async.RegisterListenerJob;
import app.paging.combine.Listener;
import app.melbera.ui.ColorPickerDialog;
import app.sticker.binding.StyleBinding;
import app.sticker.binding.TextStyleBinding;
import app.ui.search.SearchDialog;
import app.viewmodel.DelegatingHolder;

import backgroundpicker.BackgroundFragment;
import backgroundpicker.GradientColorDialog;
import backgroundpicker.SolidColorFragment;
import backgroundpicker.SolidColorPickerListener;

import binding.HomeBinding;
import collage.ui.StickerListAdapter;
import selrevio.FixedColorsFragment;
import layer.BackgroundImage;
import sticker.TextSticker;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velnonor.youtube_booster.presentation.home.HomeFragment;
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;
import com.melbera.presentation.screen.editor.EditorActivity;
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel;
import com.melbera.presentation.screen.main.MainActivity;
import com.melbera.presentation.screen.tutorial.TutorialsFragment;

import editor.text.widget.OpacitySelectionCollector;
import editor.text.widget.SpacingStateCollector;
import editor.text.widget.TextAlignmentFragment;
import editor.text.widget.TextFeatureStyleFragment;
import editor.text.widget.TextFontFragment;
import editor.text.widget.TextOpacityFragment;
import editor.text.widget.TextShadowFragment;
import editor.text.widget.TextSpacingFragment;

import java.util.List;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Ids 0, 1 and 3 to 27 have their own case. Id 2, negative ids
     * and ids above 27 all run the default branch, which expects a TutorialsFragment.
     */
    public final int id;
    /**
     * Its runtime type has to match what the case for id casts it to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                ColorListenerFragment colorListenerFragment = (ColorListenerFragment) target;
                zf.h_2.f(colorListenerFragment, "this$0");
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
                // The target fragment becomes the new dialog's valueListener before y0 is called
                // with the tag Tag_Color_Picker_Dialog, so the dialog already holds its listener
                // when y0 runs.
                colorPickerDialog.valueListener = colorListenerFragment;
                colorPickerDialog.y0(colorListenerFragment.m0().H(), "Tag_Color_Picker_Dialog");
                return;

            case 1:
                n colorPickerDialog1 = (ColorPickerDialog) target;
                int i = ColorPickerDialog.INITIAL_ZERO;
                zf.h_2.f(colorPickerDialog1, "this$0");
                colorPickerDialog1.t0(false, false);
                return;

            case 3:
                ((g7.n) target).u();
                return;

            case 4:
                app.colorpicker.ColorPickerDialog colorPickerDialog2 = (app.colorpicker.ColorPickerDialog) target;
                int i_2 = app.colorpicker.ColorPickerDialog.REQUEST_CODE;
                zf.h_2.f(colorPickerDialog2, "this$0");
                ColorPickerFragment.OnColorChangedListener colorListener = colorPickerDialog2.listener;
                // The listener is optional. Without it the selected color is not reported, but
                // t0(false, false) still runs in both paths.
                if (colorListener != null) {
                    colorListener.onColorChanged(colorPickerDialog2.selectedColor);
                }
                colorPickerDialog2.t0(false, false);
                return;

            case 5:
                EraserDialogFragment eraserDialogFragment = (EraserDialogFragment) target;
                int i_3 = EraserDialogFragment.DEFAULT_VALUE;
                zf.h_2.f(eraserDialogFragment, "this$0");
                // The eraser_restore event is logged on every click. The "Coming soon..." toast,
                // whose duration 0 is Toast.LENGTH_SHORT, appears only when E() returns a non-null
                // context.
                AnalyticsUtil.logEvent(eraserDialogFragment.getAnalyticUtil(), "eraser_restore");
                Context eraserContext = eraserDialogFragment.E();
                if (eraserContext != null) {
                    Toast.makeText(eraserContext, "Coming soon...", 0).show();
                    return;
                }
                return;

            case 6:
                HomeFragment homeFragment = (HomeFragment) target;
                List<String> list = HomeFragment.boosterProductIds;
                zf.h_2.f(homeFragment, "this$0");
                // boost_signout is logged before signInOptions is checked, so the event is
                // recorded even when this case ends by throwing.
                homeFragment.getAnalyticUtil().logEvent(null, "boost_signout");
                v_2 context = homeFragment.m0();
                GoogleSignInOptions googleSignInOptions = homeFragment.signInOptions;
                // With sign-in options present, it calls c() on a new w4.a_2 built from m0() and
                // the options, and passes a new RegisterListenerJob to androidx.activity.n.u. It
                // then hides the account, account-details and sign-out views (8 is View.GONE) and
                // shows the sign-in view (0 is View.VISIBLE).
                if (googleSignInOptions != null) {
                    new w4.a_2(context, googleSignInOptions).c();
                    androidx.activity.n.u(m_2.r(homeFragment), null, 0, new RegisterListenerJob(homeFragment, null), 3);
                    HomeBinding binding = homeFragment.binding;
                    zf.h_2.c(binding);
                    binding.accountView.setVisibility(8);
                    HomeBinding binding_2 = homeFragment.binding;
                    zf.h_2.c(binding_2);
                    binding_2.accountDetailsView.setVisibility(8);
                    HomeBinding binding_3 = homeFragment.binding;
                    zf.h_2.c(binding_3);
                    binding_3.signOutView.setVisibility(8);
                    HomeBinding binding_4 = homeFragment.binding;
                    zf.h_2.c(binding_4);
                    binding_4.signInView.setVisibility(0);
                    return;
                }
                // When signInOptions is null, no view changes. If zf.h_2.k returns, throw null
                // raises a NullPointerException that leaves onClick.
                zf.h_2.k("signInOptions");
                throw null;

            case 7:
                LaunchActivity launchActivity = (LaunchActivity) target;
                int i_4 = LaunchActivity.INITIAL_VALUE;
                zf.h_2.f(launchActivity, "this$0");
                launchActivity.finish();
                return;

            case 8:
                FixedColorsFragment fixedColorsFragment = (FixedColorsFragment) target;
                int i_5 = FixedColorsFragment.NONE;
                zf.h_2.f(fixedColorsFragment, "this$0");
                FixedColorsFragment.FixedColorsFragmentListener fragmentListener = fixedColorsFragment.listener;
                // A null listener makes this click do nothing after the cast.
                if (fragmentListener != null) {
                    fragmentListener.onClose();
                    return;
                }
                return;

            case 9:
                SaveImageDialogFragment saveImageDialogFragment = (SaveImageDialogFragment) target;
                int i_6 = SaveImageDialogFragment.DEFAULT_VALUE;
                zf.h_2.f(saveImageDialogFragment, "this$0");
                // This button always selects PNG as the save format.
                saveImageDialogFragment.selectFormat(Bitmap.CompressFormat.PNG);
                return;

            case 10:
                PurchaseDialogFragment purchaseDialogFragment = (PurchaseDialogFragment) target;
                int i_7 = PurchaseDialogFragment.DEFAULT_VALUE;
                zf.h_2.f(purchaseDialogFragment, "this$0");
                PurchaseDialogFragment.HireListener hireListener = purchaseDialogFragment.listener;
                // t0(false, false) runs whether or not a hire listener is set, and runs after
                // onHireClick when there is one.
                if (hireListener != null) {
                    hireListener.onHireClick();
                }
                purchaseDialogFragment.t0(false, false);
                return;

            case 11:
                StickerCategoriesFragment stickerCategoriesFragment = (StickerCategoriesFragment) target;
                int i_8 = StickerCategoriesFragment.DEFAULT_VALUE;
                zf.h_2.f(stickerCategoriesFragment, "this$0");
                // The element_search event is logged before the search fragment is added, on every
                // click.
                stickerCategoriesFragment.analyticUtil().logEvent(null, "element_search");
                e0_2 shapeSearchFragments = stickerCategoriesFragment.I();
                // Builds a new a_2 over I(). e places a SearchedStickersFragment, tied to a
                // StickerSearchHandler for this fragment, into the binding's fragmentContainer id.
                // The same key, zf.s_2.a(SearchedStickersFragment.class).b(), goes to both e and c
                // so both name the fragment the same way, and h() is the last call.
                a_2 supportFragmentManager = new a_2(shapeSearchFragments);
                StickerCategoriesBinding stickerCategoriesBinding = stickerCategoriesFragment.binding;
                zf.h_2.c(stickerCategoriesBinding);
                supportFragmentManager.e(stickerCategoriesBinding.fragmentContainer.getId(), new SearchedStickersFragment(new StickerSearchHandler(stickerCategoriesFragment)), zf.s_2.a(SearchedStickersFragment.class).b(), 1);
                supportFragmentManager.c(zf.s_2.a(SearchedStickersFragment.class).b());
                supportFragmentManager.h();
                return;

            case 12:
                ExitDialogFragment exitDialogFragment = (ExitDialogFragment) target;
                int i_9 = ExitDialogFragment.DEFAULT_STYLE;
                zf.h_2.f(exitDialogFragment, "this$0");
                ExitDialogFragment.ExitDialogListener exitDialogListener = exitDialogFragment.listener;
                // Without an exit listener the click has no effect after the cast.
                if (exitDialogListener != null) {
                    exitDialogListener.onCancel();
                    return;
                }
                return;

            case 13:
                GradientColorDialog gradientColorDialog = (GradientColorDialog) target;
                int i_10 = GradientColorDialog.INITIAL_VALUE;
                zf.h_2.f(gradientColorDialog, "this$0");
                // selectedSlot is set to 1 before showColorPicker runs, so for this button slot 1
                // goes together with startColor.
                gradientColorDialog.selectedSlot = 1;
                gradientColorDialog.showColorPicker(gradientColorDialog.startColor);
                return;

            case 14:
                p_2 fragment = (SolidColorFragment) target;
                int i_11 = SolidColorFragment.initialIndex;
                zf.h_2.f(fragment, "this$0");
                e0_2 colorsFragments = fragment.I();
                // The key comes from SolidColorFragment's own class, the same form of key that
                // cases 17, 18, 22 and 24 build from their fragment classes.
                colorsFragments.R(zf.s_2.a(SolidColorFragment.class).b());
                return;

            case 15:
                BackgroundFragment backgroundFragment = (BackgroundFragment) target;
                int i_12 = BackgroundFragment.initialIndex;
                zf.h_2.f(backgroundFragment, "this$0");
                // This childFragmentManager from D() is used both to look up an existing dialog
                // and in the new dialog's y0 call, and both use the tag ColorPickerDialogFragment.
                e0_2 childFragmentManager = backgroundFragment.D();
                zf.h_2.e(childFragmentManager, "childFragmentManager");
                BackgroundViewModel backgroundViewModel = (BackgroundViewModel) backgroundFragment.backgroundViewModel.getValue();
                // getClass() throws NullPointerException if getValue() returned null, so the case
                // stops before any dialog work.
                backgroundViewModel.getClass();
                // Both values are -16777216, which is 0xFF000000, opaque black as an ARGB color
                // int. selectedColor is never null here, so initialColor always ends up black.
                int defaultColor = -16777216;
                Integer selectedColor = -16777216;
                SolidColorPickerListener colorPickerListener = new SolidColorPickerListener(backgroundFragment);
                a_2 transaction = new a_2(childFragmentManager);
                p_2 prev = childFragmentManager.D("ColorPickerDialogFragment");
                // A fragment already under the tag is passed to k on the transaction. The
                // transaction then gets c(null) and h() before the new dialog is created.
                if (prev != null) {
                    transaction.k(prev);
                }
                transaction.c(null);
                transaction.h();
                app.colorpicker.ColorPickerDialog colorPickerDialog4 = new app.colorpicker.ColorPickerDialog();
                colorPickerDialog4.y0(childFragmentManager, "ColorPickerDialogFragment");
                colorPickerDialog4.listener = colorPickerListener;
                colorPickerDialog4.initialColor = selectedColor != null ? selectedColor.intValue() : defaultColor;
                return;

            case 16:
                StickerListAdapter stickerListAdapter = (StickerListAdapter) target;
                zf.h_2.f(stickerListAdapter, "this$0");
                stickerListAdapter.onAddClick.a();
                return;

            case 17:
                DrawableFeatureSelreVio drawableFeatureSelreVio = (DrawableFeatureSelreVio) target;
                int i_13 = DrawableFeatureSelreVio.DEFAULT_TAB_INDEX;
                zf.h_2.f(drawableFeatureSelreVio, "this$0");
                // Cases 17, 18, 22 and 24 follow one pattern: R on I() with a key built from the
                // fragment's own class, then androidx.activity.n.u with m_2.r(K()), a new object
                // bound to the fragment, and 3.
                drawableFeatureSelreVio.I().R(zf.s_2.a(DrawableFeatureSelreVio.class).b());
                androidx.activity.n.u(m_2.r(drawableFeatureSelreVio.K()), null, 0, new CloseSheetCoroutine(drawableFeatureSelreVio, null), 3);
                return;

            case 18:
                DrawableFeatureOpacityFragment drawableFeatureOpacityFragment = (DrawableFeatureOpacityFragment) target;
                int i_14 = DrawableFeatureOpacityFragment.INITIAL_VALUE;
                zf.h_2.f(drawableFeatureOpacityFragment, "this$0");
                drawableFeatureOpacityFragment.I().R(zf.s_2.a(DrawableFeatureOpacityFragment.class).b());
                androidx.activity.n.u(m_2.r(drawableFeatureOpacityFragment.K()), null, 0, new OpacityCollectContinuation(drawableFeatureOpacityFragment, null), 3);
                return;

            case 19:
                DrawableFeatureShadowFragment drawableFeatureShadowFragment = (DrawableFeatureShadowFragment) target;
                int i_15 = DrawableFeatureShadowFragment.INITIAL_VALUE;
                zf.h_2.f(drawableFeatureShadowFragment, "this$0");
                // The event is logged before layerItem is read. updateSelection gets 2 for this
                // drawable shadow button, while the text shadow button in case 23 passes 3.
                drawableFeatureShadowFragment.getAnalyticUtil().logEvent(null, "sticker_tab_shadow_opacity");
                BackgroundImage backgroundImage = drawableFeatureShadowFragment.layerItem;
                zf.h_2.c(backgroundImage);
                drawableFeatureShadowFragment.updateSelection(backgroundImage, 2);
                return;

            case 20:
                TextAlignmentFragment textAlignmentFragment = (TextAlignmentFragment) target;
                int i_16 = TextAlignmentFragment.DEFAULT_INDEX;
                zf.h_2.f(textAlignmentFragment, "this$0");
                Bundle bundle = new Bundle();
                // The bundle always reports text_alignment_left, which matches the LEFT alignment
                // applied below.
                bundle.putString("text_align", "text_alignment_left");
                textAlignmentFragment.getAnalytics().logEvent(bundle, "text_tab_alignment");
                TextSticker textSticker = textAlignmentFragment.alignment;
                // With no sticker, only the analytics event happens. Otherwise the LEFT style goes
                // through the view model, and the buttons are refreshed from the alignment field
                // read again after applyStyle.
                if (textSticker != null) {
                    StyleBinding styleBinding = new StyleBinding(TextSticker.Alignment.LEFT, textSticker);
                    textAlignmentFragment.getViewModel().applyStyle(styleBinding);
                    TextSticker editorState_2 = textAlignmentFragment.alignment;
                    zf.h_2.c(editorState_2);
                    textAlignmentFragment.updateAlignmentButtons(editorState_2);
                    return;
                }
                return;

            case 21:
                TextFontFragment textFontFragment = (TextFontFragment) target;
                int i_17 = TextFontFragment.UNSET;
                zf.h_2.f(textFontFragment, "this$0");
                DelegatingHolder analyticUtil_2 = textFontFragment.analyticUtil;
                // A null analyticUtil means no event and no toast. If zf.h_2.k returns, throw null
                // raises a NullPointerException.
                if (analyticUtil_2 != null) {
                    analyticUtil_2.logEvent(null, "text_tab_search");
                    Context context_2 = textFontFragment.n0();
                    Toast.makeText(context_2, "Coming Soon", 0).show();
                    return;
                }
                zf.h_2.k("analyticUtil");
                throw null;

            case 22:
                TextOpacityFragment textOpacityFragment = (TextOpacityFragment) target;
                int i_18 = TextOpacityFragment.DEFAULT_VALUE;
                zf.h_2.f(textOpacityFragment, "this$0");
                textOpacityFragment.I().R(zf.s_2.a(TextOpacityFragment.class).b());
                androidx.activity.n.u(m_2.r(textOpacityFragment.K()), null, 0, new OpacitySelectionCollector(textOpacityFragment, null), 3);
                return;

            case 23:
                TextShadowFragment textShadowFragment = (TextShadowFragment) target;
                int i_19 = TextShadowFragment.UNSET;
                zf.h_2.f(textShadowFragment, "this$0");
                // text_tab_shadow_horizontal is logged before editorState is read, on every click.
                textShadowFragment.getAnalyticUtil().logEvent(null, "text_tab_shadow_horizontal");
                TextSticker editorState_3 = textShadowFragment.editorState;
                zf.h_2.c(editorState_3);
                textShadowFragment.updateSelection(editorState_3, 3);
                return;

            case 24:
                TextSpacingFragment textSpacingFragment = (TextSpacingFragment) target;
                int i_20 = TextSpacingFragment.SPACING_ZERO;
                zf.h_2.f(textSpacingFragment, "this$0");
                textSpacingFragment.I().R(zf.s_2.a(TextSpacingFragment.class).b());
                androidx.activity.n.u(m_2.r(textSpacingFragment.K()), null, 0, new SpacingStateCollector(textSpacingFragment, null), 3);
                return;

            case 25:
                TextFeatureStyleFragment textFeatureStyleFragment = (TextFeatureStyleFragment) target;
                int i_21 = TextFeatureStyleFragment.DEFAULT_INDEX;
                zf.h_2.f(textFeatureStyleFragment, "this$0");
                Bundle bundle_2 = new Bundle();
                // The event always reports underline, whichever way the flag is about to change.
                bundle_2.putString("text_style", "underline");
                textFeatureStyleFragment.getAnalyticUtil().logEvent(bundle_2, "text_tab_style");
                TextSticker textSticker_2 = textFeatureStyleFragment.currentItem;
                if (textSticker_2 != null) {
                    // The first two arguments are the current underline flag and its negation.
                    // With underline on it passes true then false; with it off it passes false
                    // then true.
                    TextStyleBinding styleBinding_2 = new TextStyleBinding(textSticker_2.paint.isUnderlineText(), !textSticker_2.paint.isUnderlineText(), textSticker_2, 2);
                    textFeatureStyleFragment.getViewModel().applyStyle(styleBinding_2);
                    TextSticker editorState_4 = textFeatureStyleFragment.currentItem;
                    zf.h_2.c(editorState_4);
                    textFeatureStyleFragment.updateStyleButtons(editorState_4);
                    return;
                }
                return;

            case 26:
                com.melbera.presentation.screen.home.HomeFragment editorFragment = (com.melbera.presentation.screen.home.HomeFragment) target;
                int i_22 = com.melbera.presentation.screen.home.HomeFragment.INITIAL_COUNT;
                zf.h_2.f(editorFragment, "this$0");
                // home_fab is logged on every click, even when B() returns null and no activity
                // starts.
                editorFragment.getAnalyticUtil().logEvent(null, "home_fab");
                Activity context_3 = editorFragment.B();
                if (context_3 != null) {
                    Intent intent = new Intent(context_3, EditorActivity.class);
                    // 536870912 is 0x20000000, Intent.FLAG_ACTIVITY_SINGLE_TOP. setFlags replaces
                    // any existing flags instead of adding to them.
                    intent.setFlags(536870912);
                    context_3.startActivity(intent);
                    return;
                }
                return;

            case 27:
                MainActivity mainActivity = (MainActivity) target;
                List<String> list_2 = MainActivity.subscriptionProductIds;
                zf.h_2.f(mainActivity, "this$0");
                DelegatingHolder analyticUtil_3 = mainActivity.analyticUtil;
                // The search dialog is built and passed to y0 with H() and the tag SearchDialog
                // only when analyticUtil is set. Otherwise, if zf.h_2.k returns, throw null raises
                // a NullPointerException.
                if (analyticUtil_3 != null) {
                    analyticUtil_3.logEvent(null, "home_search");
                    SearchDialog searchDialog = new SearchDialog();
                    searchDialog.y0(mainActivity.H(), "SearchDialog");
                    return;
                }
                zf.h_2.k("analyticUtil");
                throw null;

            default:
                // Also reached for id 2 and any id without a case, so those ids need a
                // TutorialsFragment target.
                TutorialsFragment tutorialsFragment = (TutorialsFragment) target;
                int i_23 = TutorialsFragment.defaultValue;
                zf.h_2.f(tutorialsFragment, "this$0");
                Listener adapter_2 = tutorialsFragment.adapter;
                // A null adapter skips update. If zf.h_2.k returns, throw null raises a
                // NullPointerException.
                if (adapter_2 != null) {
                    adapter_2.update();
                    return;
                } else {
                    zf.h_2.k("adapter");
                    throw null;
                }
        }
    }
}
