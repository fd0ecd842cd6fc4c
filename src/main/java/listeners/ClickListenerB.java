package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import templates.FooterAdapter;

/**
 * Click listener whose action is picked by id: 22 the home footer (custom order), 23 the main
 * screen's booster button (the booster's launch screen).
 */
public final class ClickListenerB implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ClickListenerB(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 22:
                ((FooterAdapter) target).getOnFooterClick().invoke();
                break;
            case 23:
                Activity activity = (Activity) target;
                activity.startActivity(new Intent().setClassName(activity, "com.velnonor.youtube_booster.presentation.launch.LaunchActivity"));
                break;
            default:
                break;
        }
    }
}
