package app.editor;

import com.melbera.presentation.screen.editor.EditorActivity;

public final class EditorContextListener implements b.b_2 {
    public final BaseEditorActivity activity;

    public EditorContextListener(BaseEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        BaseEditorActivity baseEditorActivity = this.activity;
        // The flag makes injection run only once, even if this callback fires again. The casts
        // fail unless the activity is an EditorActivity.
        if (!baseEditorActivity.injected) {
            baseEditorActivity.injected = true;
            ((StickerFragment) baseEditorActivity.g()).injectEditorActivity((EditorActivity) baseEditorActivity);
        }
    }
}
