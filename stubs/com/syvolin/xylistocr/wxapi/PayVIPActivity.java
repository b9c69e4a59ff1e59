package com.syvolin.xylistocr.wxapi;

import android.os.Bundle;
import android.widget.Button;

import com.syvolin.xylistocr.Activity.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/** Stand-in for billing (not to be had here): it offers VIP, and paying always answers unpaid. */
public class PayVIPActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btPay = new Button(this);
        btPay.setText("支付开通会员");
        btPay.setOnClickListener(v -> ToastUtil.warning("支付未完成，您仍是普通用户"));
        setContentView(btPay);
    }
}
