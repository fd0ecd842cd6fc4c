/*
 * Makes a bottom sheet behaviour that never intercepts touch events from its CoordinatorLayout
 * parent. Both constructors pass straight to BottomSheetBehavior, and the attribute constructor
 * lets layout inflation create it.
 */
package com.melbera.presentation.screen.editor.feature

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** [BottomSheetBehavior] that always declines the touch events passed to [g].
 *
 */
class CustomDraggableBottomSheetBehaviour<V : View?> : BottomSheetBehavior<V> {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V & Any, event: MotionEvent): Boolean {
        // Returning false for every event skips the base class's interception logic, so the parent
        // never takes over a gesture here.
        return false
    }
}
