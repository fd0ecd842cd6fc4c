package editor;

import com.melbera.presentation.screen.editor.EditorActivity;

/** The activity component's injector of the editor screen. */
public interface EditorActivityInjector {
    void injectEditorActivity(EditorActivity activity);
}
