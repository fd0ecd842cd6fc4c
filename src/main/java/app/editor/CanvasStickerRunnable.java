/*
 * Deferred task that adds one sticker to a canvas view with the fixed type 1. Both references are
 * checked for null when the task runs, and a null throws before the canvas is touched.
 */
package app.editor;

import com.melbera.presentation.screen.editor.CanvasView;

import sticker.Sticker;

public final class CanvasStickerRunnable implements Runnable {
    public final CanvasView canvasView;
    public final Sticker sticker;
    public final int type;

    public CanvasStickerRunnable(CanvasView canvasView, Sticker sticker) {
        this.canvasView = canvasView;
        this.sticker = sticker;
        this.type = 1;
    }

    @Override
    public final void run() {
        int classInit = CanvasView.DEFAULT_VALUE;
        CanvasView canvasView = this.canvasView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvasView, "this$0");
        Sticker sticker = this.sticker;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sticker, "$sticker");
        canvasView.addSticker(this.type, sticker);
    }
}
