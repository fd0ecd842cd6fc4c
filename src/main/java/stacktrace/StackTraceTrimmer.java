/*
 * Contract for stack trace trimming: takes a frame array and returns the array to use in its
 * place.
 */
package stacktrace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
