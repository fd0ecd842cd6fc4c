/*
 * Handles clicks for three DrawableNudgeFragment buttons, chosen by the index given at
 * construction. Index 0 pops the nudge entry off the back stack and starts featureNudgeCollect in
 * a coroutine. Index 1 calls moveBy(0, 5), and any other index calls zoomBy(1.2).
 */
package app.editor.drawable2;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;

    public MenuClickListener(DrawableNudgeFragment drawableNudgeFragment, int index) {
        this.index = index;
        this.fragment = drawableNudgeFragment;
    }

    public final DrawableNudgeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        DrawableNudgeFragment drawableNudgeFragment = this.fragment;
        switch (index) {
            case 0:
                // POP_BACK_STACK_INCLUSIVE pops the entry named after the class's simple name as
                // well as everything above it.
                drawableNudgeFragment.getParentFragmentManager().popBackStack(DrawableNudgeFragment.class.getSimpleName(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The coroutine is launched only after the pop has been requested.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(drawableNudgeFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> FeatureNudgeCollectCoroutineKt.featureNudgeCollect(drawableNudgeFragment, continuation));
                // The coroutine runs in the view lifecycle scope, so it is tied to the fragment's
                // view, not to the fragment itself.
                return;
            case 1:
                drawableNudgeFragment.moveBy(0, 5);
                return;
            default:
                // This is the same call as ScaleClickListener's default branch, but with 1.2
                // instead of 0.8.
                drawableNudgeFragment.zoomBy(1.2);
                return;
        }
    }
}
