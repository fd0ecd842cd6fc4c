/*
 * Handles two DrawableFeatureShadowFragment buttons, chosen by the constructor index. Index 0
 * calls I().R on the fragment and then launches a ShadowDismissCoroutine. Every other index logs a
 * vertical-tab event and selects tab 4 of the panel.
 */
package app.editor.drawable2;

import android.view.View;

import panel.PanelBinding;

public final class ShadowClickListener implements View.OnClickListener {
    public final int index;

    public ShadowClickListener(DrawableFeatureShadowFragment drawableFeatureShadowFragment, int index) {
        this.index = index;
        this.fragment = drawableFeatureShadowFragment;
    }

    public final DrawableFeatureShadowFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        DrawableFeatureShadowFragment drawableFeatureShadowFragment = this.fragment;
        switch (index) {
            case 0:
                drawableFeatureShadowFragment.I().R(zf.s_2.a(DrawableFeatureShadowFragment.class).b());
                // A new ShadowDismissCoroutine is built on each click from this fragment and a
                // null second argument.
                androidx.activity.n.u(androidx.activity.m_2.r(drawableFeatureShadowFragment.K()), null, 0, new ShadowDismissCoroutine(drawableFeatureShadowFragment, null), 3);
                return;
            default:
                // Goes through the same selectTab path as BlurClickListener's index 0, but with
                // tab 4 instead of tab 1.
                drawableFeatureShadowFragment.getAnalytics().logEvent(null, "sticker_tab_shadow_vertical");
                PanelBinding panelBinding = drawableFeatureShadowFragment.panelBinding;
                drawableFeatureShadowFragment.selectTab(panelBinding, 4);
                return;
        }
    }
}
