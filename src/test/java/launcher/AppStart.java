package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendStub;

import java.time.Duration;

/** Starts the app as the launcher would, with the backend stand-in running, and follows the activities it starts, as the host would. */
public final class AppStart {
    private AppStart() {
    }

    /** Starts the given activity (the launcher's when null) and returns the activity the app rests on. */
    public static Activity start(String activityClass) throws ClassNotFoundException {
        BackendStub.pointAppAtStub();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = activityClass == null || activityClass.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activityClass);
        Activity activity = null;
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }
}
