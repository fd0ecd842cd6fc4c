/*
 * Trimmer that returns traces of up to 1024 frames unchanged. Longer traces go through the given
 * trimmers in order until a result has 1024 frames or fewer. If it is still longer,
 * StackTraceTruncator keeps its first 512 and last 512 frames.
 */
package stacktrace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final StackTraceTruncator fallbackTrimmer;

    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new StackTraceTruncator();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = stackTrace;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(stackTrace);
        }

        if (trimmed.length > 1024) {
            trimmed = fallbackTrimmer.trim(trimmed);
        }

        return trimmed;
    }
}
