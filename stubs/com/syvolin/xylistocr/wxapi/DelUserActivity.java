package com.syvolin.xylistocr.wxapi;

import android.os.Bundle;

import com.syvolin.xylistocr.Activity.BaseActivity;
import com.syvolin.xylistocr.Util.LayoutDialogUtil;

/**
 * Stand-in for the maker's account deletion (not to be had here): asks, then the user server forgets this account
 * and the session is cleared.
 */
public class DelUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutDialogUtil.showSureDialog(this, false, "温馨提示", "注销后账号将被删除，您是否要注销账号？", true, true, "取消", "确定注销", isGo -> {
            if (isGo) {
                HttpUtilXYPro.getInstance().delUser();
                YYPaySDK.getInstance().loginOut();
            }
            finish();
        });
    }
}
