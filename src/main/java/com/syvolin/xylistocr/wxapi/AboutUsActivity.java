/*
 * Shows the app's name and, on the next line, its version name from PhoneUtil in one centered text
 * view; if the version cannot be read, the text after the label is blank.
 */
package com.syvolin.xylistocr.wxapi;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.syvolin.xylistocr.Activity.BaseActivity;
import com.syvolin.xylistocr.R;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.app_name) + "\n版本 " + PhoneUtil.getAPPVersionName());
        setContentView(textView);
    }
}
