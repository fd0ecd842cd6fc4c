/*
 * An empty ViewModel subclass that holds no state and has no behaviour.
 */
package com.melbera.presentation.screen.editor.design.gallery

import androidx.lifecycle.ViewModel

class GalleryViewModel : ViewModel() {

}
