/*
 * Base activity for the app's screens, supplying a shared options menu of five entries that each
 * open one section.
 */
package com.app.allblacks.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.app.allblacks.R;

public class MenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addMenu(menu, R.string.menu_news, NewsActivity.class, R.drawable.ic_menu_news);
        addMenu(menu, R.string.menu_all_blacks, AllBlacksActivity.class, R.drawable.ic_menu_all_blacks);
        addMenu(menu, R.string.menu_match_centre, MatchCentreActivity.class, R.drawable.ic_menu_match_centre);
        addMenu(menu, R.string.menu_video, VideosActivity.class, R.drawable.ic_menu_video_vault);
        addMenu(menu, R.string.menu_more, MoreActivity.class, R.drawable.ic_menu_more);

        // Items are added in call order, so the menu lists news first and more last.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each item carries an intent and no click handler here, so selecting it starts that intent.
     * REORDER_TO_FRONT brings an already running instance of the target activity forward instead
     * of stacking a new copy.
     */
    private void addMenu(Menu menu, int titleRes, Class<?> className, int resIcon) {
        MenuItem menuItem = menu.add(titleRes);
        menuItem.setIcon(getResources().getDrawable(resIcon));

        Intent intent = new Intent(this, className);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        menuItem.setIntent(intent);
    }
}
