/*
 * One listener class serves two DrawableFeatureShadowFragment buttons and picks its action from
 * the index fixed at construction.
 */
package app.editor.drawable2;

import android.view.View;

import app.binding2.TextFeatureShadowBinding;
import panel.PanelBinding;

public final class BlurClickListener implements View.OnClickListener {
    public final int index;

    public BlurClickListener(DrawableFeatureShadowFragment drawableFeatureShadowFragment, int index) {
        this.index = index;
        this.fragment = drawableFeatureShadowFragment;
    }

    public final DrawableFeatureShadowFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        DrawableFeatureShadowFragment drawableFeatureShadowFragment = this.fragment;
        // Index 0 logs a blur-tab event and selects tab 1. Every other index goes to the default
        // branch, which passes the color picker container id and colorPickerFragment to a helper.
        switch (index) {
            case 0:
                drawableFeatureShadowFragment.getAnalytics().logEvent(null, "sticker_tab_shadow_blur");
                // panelBinding and binding are read from the fragment when the click happens, not
                // when the listener is built, so they reflect the fragment's state at that moment.
                PanelBinding panelBinding = drawableFeatureShadowFragment.panelBinding;
                drawableFeatureShadowFragment.selectTab(panelBinding, 1);
                return;
            default:
                TextFeatureShadowBinding binding = drawableFeatureShadowFragment.binding;
                androidx.activity.m_2.g(drawableFeatureShadowFragment, binding.colorPickerContainer.getId(), drawableFeatureShadowFragment.colorPickerFragment);
                return;
        }
    }
}
