/*
 * Callback interface that receives a FeaturesFragment through its single attach method.
 */
package app.editor;

import com.melbera.presentation.screen.editor.FeaturesFragment;

public interface FeaturesFragmentCallback {
    void attachFeatures(FeaturesFragment features);
}
