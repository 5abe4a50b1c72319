/*
 * Picks the first real screen and finishes at once: the first-run message until
 * FIRST_MESSAGE_EXIST is "YES", then FullFreeVersion while FULL_VERSION_ACCESS is unset, then the
 * law list.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Class<?> next;
        // A missing value compares as not "YES".
        if (!TextUtils.equals(getSharedPreferences("EnterRegCode", MODE_PRIVATE).getString("FIRST_MESSAGE_EXIST", null), "YES"))
            next = FirstMessageActivity.class;
        else if (getSharedPreferences("FullVersionSplash", MODE_PRIVATE).getString("FULL_VERSION_ACCESS", null) == null)
            next = FullFreeVersion.class;
        else
            next = MainMenuFirstActivity.class;
        startActivity(new Intent(this, next));
        // Leaves the splash off the back stack.
        finish();
    }
}
