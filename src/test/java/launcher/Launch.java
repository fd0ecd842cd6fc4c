package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Entry point of `mvn exec:exec@launch`: runs LaunchScreen under Robolectric's runner. */
public final class Launch {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
