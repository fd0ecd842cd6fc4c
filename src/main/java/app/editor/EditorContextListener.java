/*
 * Context-availability hook that injects the editor activity through its generated component, at
 * most once per activity instance.
 */
package app.editor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.melbera.presentation.screen.editor.EditorActivity;

import editor.EditorActivityInjector;

public final class EditorContextListener implements OnContextAvailableListener {
    public final BaseEditorActivity activity;

    public EditorContextListener(BaseEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseEditorActivity baseEditorActivity = this.activity;
        if (!baseEditorActivity.injected) {
            // The flag is set before injecting, so if injection throws it is not retried. The
            // casts need the component to be an EditorActivityInjector and the activity to be an
            // EditorActivity.
            baseEditorActivity.injected = true;
            ((EditorActivityInjector) baseEditorActivity.generatedComponent()).injectEditorActivity((EditorActivity) baseEditorActivity);
        }
    }
}
