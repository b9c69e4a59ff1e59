package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the permission library's screen: shows the reason, asks the system, answers the listener. */
public class PerActivity extends Activity {
    static OnPerListener sListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("reason"));
        setContentView(textView);
        requestPermissions(new String[]{getIntent().getStringExtra("permission")}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        sListener.result(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED,
                getIntent().getStringExtra("permission"));
    }
}
