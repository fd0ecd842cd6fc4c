/*
 * Wraps one of two list rows: header_view with its purchase banner (type 1) or see_all_view with
 * its see-all card (type 2). The two layouts put the LinearLayout root in different fields: for
 * type 1 rootGroup holds the root and content the banner, while for type 2 content holds the root
 * and rootGroup the card. getRootLayout and getRoot switch on type to cast the field that holds
 * the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
    public final int type;
    public final ViewGroup rootGroup;
    public final View content;

    /**
     * Always type 2; the layout goes into content and the card into rootGroup, the reverse of what
     * inflateHeader passes.
     */
    public HeaderBinding(LinearLayout linearLayout, MaterialCardView materialCardView) {
        this.type = 2;
        this.content = linearLayout;
        this.rootGroup = materialCardView;
    }

    /**
     * With type 0, getRoot treats rootGroup as a MaterialCardView root; types 1 and 2 expect a
     * LinearLayout in the field getRootLayout reads.
     */
    public HeaderBinding(ViewGroup rootGroup, ImageView imageView, int type) {
        this.type = type;
        this.rootGroup = rootGroup;
        this.content = imageView;
    }

    public static HeaderBinding inflateHeader(LayoutInflater layoutInflater, ViewGroup recyclerView) {
        View inflate = layoutInflater.inflate(R.layout.header_view, recyclerView, false);
        int id = R.id.purchase_banner;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
        if (appCompatImageView != null) {
            // The inflated root is stored as rootGroup and the banner as content, matching the
            // type 1 branch of getRootLayout.
            return new HeaderBinding((LinearLayout) inflate, appCompatImageView, 1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public static HeaderBinding inflateSeeAll(LayoutInflater layoutInflater, ViewGroup recyclerView) {
        View inflate = layoutInflater.inflate(R.layout.see_all_view, recyclerView, false);
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.see_all);
        if (materialCardView != null) {
            return new HeaderBinding((LinearLayout) inflate, materialCardView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.see_all)));
    }

    public final LinearLayout getRootLayout() {
        // Type 1 keeps its root in rootGroup; every other type keeps it in content, so for type 0
        // this casts content, which must then be a LinearLayout.
        switch (this.type) {
            case 1:
                return (LinearLayout) this.rootGroup;
            default:
                return (LinearLayout) this.content;
        }
    }

    @Override // ViewBinding
    public final View getRoot() {
        // Only type 0 returns rootGroup directly; types 1, 2 and any other value go through
        // getRootLayout.
        switch (this.type) {
            case 0:
                return (MaterialCardView) this.rootGroup;
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
