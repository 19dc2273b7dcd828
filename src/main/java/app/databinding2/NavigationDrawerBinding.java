/*
 * Abstract holder for a drawer screen: the drawer layout, its navigation view, a bottom navigation
 * bar and an included resource-list layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * This is a child binding for an included layout, not a view. ResourceNavigationBinding
     * forwards invalidation, pending checks and the lifecycle owner to it.
     */
    @NonNull
    public final ResourceListBinding contentResource;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;
    protected NavigationDrawerBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, BottomNavigationView bottomNavigation, ResourceListBinding contentResource,
                                      DrawerLayout drawerLayout, NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.contentResource = contentResource;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

}
