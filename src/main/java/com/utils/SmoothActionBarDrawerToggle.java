/*
 * Passes all its arguments unchanged to ActionBarDrawerToggle and overrides nothing, so it behaves
 * exactly as that toggle bound to the given toolbar and drawer.
 */
package com.utils;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

public class SmoothActionBarDrawerToggle extends ActionBarDrawerToggle {

    public SmoothActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
