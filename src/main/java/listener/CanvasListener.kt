package listener

/** Listener of the editor canvas (CanvasView.setListener). */
interface CanvasListener
