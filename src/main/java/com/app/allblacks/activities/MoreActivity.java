/*
 * Screen with three tappable rows. Two open social pages through ACTION_VIEW intents, so whichever
 * installed app handles the link shows them, and the third starts AboutActivity. Each row's layout
 * gets its title text and its listener from initLayout.
 */
package com.app.allblacks.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.allblacks.R;

public class MoreActivity extends MenuActivity {
    private static final String sUrlFacebook = "http://www.facebook.com/AllBlacks";
    private static final String sUrlTwitter = "http://www.twitter.com/AllBlacks";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        initLayouts();
    }

    private void initLayouts() {
        initLayout(R.id.mo_facebook, R.string.mo_facebok, new FacebookOnClickListener());
        initLayout(R.id.mo_twitter, R.string.mo_twitter, new TwitterOnClickListener());
        initLayout(R.id.mo_about, R.string.mo_about, new AboutOnClickListener());
    }

    private void initLayout(int id, int titleId, View.OnClickListener onClickListener) {
        // Each of the three row layouts must contain a TextView with id li_title, which is
        // searched for inside that row rather than across the whole screen.
        LinearLayout layout = (LinearLayout) findViewById(id);
        TextView title = (TextView) layout.findViewById(R.id.li_title);
        title.setText(getString(titleId));
        layout.setOnClickListener(onClickListener);
    }

    /**
     * The listeners are inner classes so they can call the activity's startActivity.
     */
    private final class FacebookOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrlFacebook)));
        }
    }

    private final class TwitterOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrlTwitter)));
        }
    }

    private final class AboutOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // MoreActivity.this is needed here because this refers to the listener, not to a
            // Context.
            startActivity(new Intent(MoreActivity.this, AboutActivity.class));
        }
    }
}
