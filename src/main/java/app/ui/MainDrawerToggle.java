/*
 * Drawer toggle that links the toolbar's navigation button to the drawer layout. The open and
 * close callbacks only pass through to ActionBarDrawerToggle, which keeps the toggle icon in step
 * with the drawer state. Only hostActivity, the drawer, the toolbar and the description resources
 * reach the parent.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenrivik.radio.activities.MainActivity;

public class MainDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    public MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDescRes, closeDescRes);
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
}
