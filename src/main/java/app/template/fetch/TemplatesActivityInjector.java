/*
 * Contract that the activity component implements to supply a TemplatesActivity's dependencies.
 */
package app.template.fetch;

import com.melbera.presentation.screen.template.TemplatesActivity;

public interface TemplatesActivityInjector {
    void injectTemplatesActivity(TemplatesActivity activity);
}
