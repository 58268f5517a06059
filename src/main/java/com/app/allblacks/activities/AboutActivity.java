package com.app.allblacks.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.app.allblacks.R;

/**
 * 
 * This class implements about view. About view displays the version of the program.
 * The view is located in the about.xml file. 
 * 
 * @see R.layout#about
 */
public class AboutActivity extends MenuActivity {

    // //////////////////////////////////////////////////////////////////////////////////////////////////////
    // METHOD
    // //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before initTextViews looks up the version view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        initTextViews();
    }

    /**
     * This method enables TextViews, set texts to it. For example, will add version number.
     */
    private void initTextViews() {
        TextView textView = (TextView) findViewById(R.id.about_version);
        textView.setText(getVersion());
    }

    /**
     * Returns formatted version of PackageInfo.versionName
     * 
     * @return formatted version of PackageInfo.versionName
     */
    private String getVersion() {
        // For a versionName of "1.2" this returns "\n   Version: 1.2\n".
        String result = "\n   Version: ";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            result += pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result + "\n";
    }
}
