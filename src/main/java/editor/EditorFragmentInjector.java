package editor;

/**
 * The name under which the application component lists this injector.
 */
public interface EditorFragmentInjector {
  void attachFeatures(com.melbera.presentation.screen.editor.FeaturesFragment fragment);
  void injectPanelFragment(panel.PanelFragment fragment);
}
