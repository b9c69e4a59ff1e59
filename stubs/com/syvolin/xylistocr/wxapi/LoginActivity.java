package com.syvolin.xylistocr.wxapi;

import android.os.Bundle;
import android.widget.Button;

import com.syvolin.xylistocr.Activity.BaseActivity;

/** Stand-in for the sign-in service (not to be had here): signs in as this device's account and returns. */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btLogin = new Button(this);
        btLogin.setText("一键登录");
        btLogin.setOnClickListener(v -> {
            YYPaySDK.setSessionID(this, HttpUtilXYPro.getInstance().login());
            finish();
        });
        setContentView(btLogin);
    }
}
