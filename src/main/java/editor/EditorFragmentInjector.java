package editor;

/**
 * The name under which the application component lists this injector: the features list's Hilt base
 * casts its component to FeaturesFragmentCallback, so this one extends it.
 */
public interface EditorFragmentInjector extends app.editor.FeaturesFragmentCallback {
  void attachFeatures(com.melbera.presentation.screen.editor.FeaturesFragment fragment);
  void injectPanelFragment(panel.PanelFragment fragment);
}
