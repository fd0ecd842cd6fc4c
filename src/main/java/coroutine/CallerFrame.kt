/*
 * Links a frame to the frame that called it, or null if none.
 */
package coroutine

internal interface CallerFrame {
    public val callerFrame: CallerFrame?
}
