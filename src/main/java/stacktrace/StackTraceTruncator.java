package stacktrace;

/**
 * Keeps the first and last frames of a trace longer than {@link #maxFrames} and drops the middle.
 */
public final class StackTraceTruncator implements StackTraceTrimmer {
    public final int maxFrames;

    public StackTraceTruncator() {
        maxFrames = 1024;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxFrames) {
            return stackTrace;
        }
        // With 1024 frames kept from a 3000 frame trace, the first 512 and the last 512 stay. For
        // an odd limit the extra frame goes to the head.
        int lastFrames = maxFrames / 2;
        int firstFrames = maxFrames - lastFrames;
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(stackTrace, 0, trimmed, 0, firstFrames);
        System.arraycopy(stackTrace, stackTrace.length - lastFrames, trimmed, firstFrames, lastFrames);
        return trimmed;
    }
}
