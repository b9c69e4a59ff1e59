/*
 * Registers each screen in MyApp's list when it is created and removes it when it is destroyed, so
 * MyApp.exit() can finish every screen still open.
 */
package com.syvolin.xylistocr.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.syvolin.xylistocr.AD.MyApp;

/** The super class of every screen of the app: it keeps the open screens for MyApp.exit(). */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        MyApp.getInstance().mActivityList.remove(this);
        super.onDestroy();
    }
}
