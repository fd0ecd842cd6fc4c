package editor;

import com.melbera.presentation.screen.editor.EditorActivity;

/**
 * The cast target for EditorActivity's generatedComponent(): the activity component fills its fields.
 */
public interface EditorActivityInjector {
    void injectEditorActivity(EditorActivity activity);
}
