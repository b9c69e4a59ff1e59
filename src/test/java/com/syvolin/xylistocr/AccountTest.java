/*
 * Drives the account panel of MainActivity: logging in, an expired session, the VIP state shown
 * from the device, copying the ID, an unpaid purchase, logging out and deleting the account. Each
 * test clicks a view and uses open() to open the screen the app started. Pause and resume then
 * make the main screen read the state again.
 */
package com.syvolin.xylistocr;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import com.syvolin.xylistocr.wxapi.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends BaseCase {
    private void signIn() {
        // Stores the session that HttpUtilXYPro's login returns, so a test starts signed in
        // without going through the login screen.
        YYPaySDK.setSessionID(app, HttpUtilXYPro.getInstance().login());
    }

    @Test
    public void loginRowSignsInAsAPlainUser() {
        start();
        assertEquals("登录账号", text(R.id.id_user_name));
        click(R.id.id_login_layout);
        LoginActivity login = open(LoginActivity.class);
        // Clicking the login screen's content view logs in and finishes that screen.
        content(login).performClick();
        assertTrue(login.isFinishing());
        controller.pause().resume();
        assertEquals(PhoneUtil.getIMEI(app), text(R.id.id_user_id));
        assertEquals("普通用户", text(R.id.id_offtime));
    }

    @Test
    public void unknownSessionExpiresAndAVipShowsItsOffTime() {
        // An ID never returned by login makes start() show the expiry dialog, and its confirm
        // button opens the login screen.
        YYPaySDK.setSessionID(app, "unknown");
        start();
        assertEquals("您的登录信息已过期，请重新登录！", dialogMessage());
        dialog(BUTTON_POSITIVE);
        open(LoginActivity.class);
        // With no network, the state kept on the device shows.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no network, the screen can only show the stored VIP state: the off time as text,
        // the VIP badge shown and the buy row hidden.
        YYPaySDK.setVip(app, true, "2027-06-30");
        controller.pause().resume();
        assertEquals("到期时间：2027-06-30", text(R.id.id_offtime));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_vip_yes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_vip_layout).getVisibility());
        // A far-off off time is shown as a permanent membership instead of a date.
        YYPaySDK.setVip(app, true, "2199-12-31");
        controller.pause().resume();
        assertEquals("到期时间：永久会员", text(R.id.id_offtime));
    }

    @Test
    public void copyIdPutsTheDeviceIdOnTheClipboard() {
        signIn();
        start();
        click(R.id.id_user_id_copy);
        assertEquals(PhoneUtil.getIMEI(app), clip());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyVipStaysUnpaid() {
        signIn();
        start();
        click(R.id.id_vip_layout);
        // Clicking the pay screen's content ends without payment, so the stored VIP flag stays
        // false.
        content(open(PayVIPActivity.class)).performClick();
        assertEquals("支付未完成，您仍是普通用户", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertFalse(YYPaySDK.getVip(app));
        assertEquals("普通用户", text(R.id.id_offtime));
    }

    @Test
    public void logOutAsksThenShowsTheLoggedOutPanel() {
        signIn();
        start();
        click(R.id.id_login_out);
        dialog(BUTTON_POSITIVE);
        assertEquals("", YYPaySDK.getSessionID(app));
        assertEquals("登录账号", text(R.id.id_user_name));
    }

    @Test
    public void deleteAccountForgetsItSoItsSessionIsRefused() {
        signIn();
        String sessionID = YYPaySDK.getSessionID(app);
        start();
        click(R.id.id_del_user);
        DelUserActivity delUser = open(DelUserActivity.class);
        dialog(BUTTON_POSITIVE);
        assertTrue(delUser.isFinishing());
        assertEquals("", YYPaySDK.getSessionID(app));
        // Putting the old session back shows that the account was forgotten: on resume it gets the
        // expiry dialog.
        YYPaySDK.setSessionID(app, sessionID);
        controller.pause().resume();
        assertEquals("您的登录信息已过期，请重新登录！", dialogMessage());
    }
}
