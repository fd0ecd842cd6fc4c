package background;

import backgroundpicker.BackgroundFragment;
import backgroundpicker.BackgroundImagePickerFragment;
import backgroundpicker.GradientColorFragment;

/** Injects the canvas background tools; their Hilt bases cast the fragment component to this. */
public interface BackgroundFragmentInjector {
    void injectBackgroundFragment(BackgroundFragment fragment);

    void injectBackgroundImagePickerFragment(BackgroundImagePickerFragment fragment);

    void injectGradientColorFragment(GradientColorFragment fragment);

    void injectFixedColorsFragment(selrevio.FixedColorsFragment fragment);

    void injectBackgroundSheetFragment(app.background2.BackgroundSheetFragment fragment);

    /** The canvas Background tool (the features list's Background entry). */
    void injectBackgroundToolFragment(feature.background.BackgroundFragment fragment);
}
