package editor.text.widget;

/**
 * BaseBottomSheetFragment casts the fragment component to this; its injected flag allows one call.
 */
public interface FragmentInjectorB {
    void inject(TextFeatureColorFragment textFeatureColorFragment);
}
