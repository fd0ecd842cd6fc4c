/*
 * Holds the tutorial card's views as public final fields, set once in the constructor. There is no
 * inflate or bind helper, so whoever builds it must find each view first. The card itself serves
 * as the root.
 */
package layoutbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of item_tutorial: a tutorial video's card.
 */
public final class LaunchBinding implements ViewBinding {
    /**
     * The outer card, also returned by getRoot.
     */
    public final MaterialCardView card;
    public final AppCompatImageView playButton;
    public final ProgressBar progressBar;
    public final AppCompatTextView tags;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView title;

    /**
     * There are no null checks: a view passed as null stays null until its field is used.
     */
    public LaunchBinding(MaterialCardView card, AppCompatImageView playButton, ProgressBar progressBar,
                         AppCompatTextView tags, AppCompatImageView thumbnail, AppCompatTextView title) {
        this.card = card;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.tags = tags;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
