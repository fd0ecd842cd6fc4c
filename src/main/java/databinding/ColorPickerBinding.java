/*
 * Binds the main screen. inflate builds activity_main with no parent and passes its root to bind.
 * bind casts the root to DrawerLayout and looks up the navigation drawer, bottom navigation, menu,
 * search and booster views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import app.charu.photo_frame_collage_maker.R;

/**
 * View binding of the main screen, layout activity_main.
 */
public final class ColorPickerBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final BottomNavigationView bottomNavView;
    public final ImageView menu;
    /**
     * The view with this id must be a ViewGroup, or this assignment throws ClassCastException.
     */
    public final ViewGroup searchView;
    public final ImageView booster;

    private ColorPickerBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        // The root is itself the drawer, so drawerLayout and rootView are the same object.
        this.drawerLayout = rootView;
        this.navigationView = rootView.findViewById(R.id.navigationView);
        this.bottomNavView = rootView.findViewById(R.id.bottomNavView);
        this.menu = rootView.findViewById(R.id.menu);
        this.searchView = rootView.findViewById(R.id.searchView);
        this.booster = rootView.findViewById(R.id.booster);
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ColorPickerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * bind accepts any View, but a root that is not a DrawerLayout throws ClassCastException. Ids
     * the layout lacks leave their fields null.
     */
    public static ColorPickerBinding bind(View view) {
        return new ColorPickerBinding((DrawerLayout) view);
    }
}
