/*
 * Checks MainActivity's screens end to end. It covers the first-run defaults, the exit on a
 * non-debuggable build, the drawer and exit. It covers the history list with its copy, open and
 * delete actions. It covers the side panel rows that open mail, the store page, sharing, web
 * pages, the about screen and the third-party lists. record() makes history records by drawing the
 * text into a PNG and saving the record directly, so no OCR runs.
 */
package com.syvolin.xylistocr;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;

import com.syvolin.xylistocr.Activity.WebViewActivity;
import com.syvolin.xylistocr.Bean.SQL.*;
import com.syvolin.xylistocr.OCR.OCRTextActivity;
import com.syvolin.xylistocr.Util.DataUtil;
import com.syvolin.xylistocr.wxapi.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class MainScreenTest extends BaseCase {
    @Test
    public void firstRunWritesTheDefaultsThenClearsTheFlag() throws Exception {
        start();
        // start() returns before the first-run work is done, so the test polls until the flag
        // turns false.
        waitFor(() -> !DataUtil.getFisrtData(app));
        SharedPreferences sp = app.getSharedPreferences("DataUtil", 0);
        assertEquals(0, sp.getInt("locationX", -1));
        assertEquals(300, sp.getInt("locationY", -1));
        assertEquals(80, sp.getInt("alpha", -1));
    }

    @Test
    public void releaseBuildWithoutTheRealSignatureExits() {
        // With the debuggable bit cleared, MainActivity finishes itself during start().
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(start().isFinishing());
    }

    @Test
    public void titleBackOpensTheLeftDrawer() {
        start();
        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // Robolectric draws nothing by itself: drawing runs the drawer's slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms, about one second, each followed by a draw, give the drawer's
        // slide time to finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) main.findViewById(R.id.id_drawlayout)).isDrawerOpen(main.findViewById(R.id.id_left)));
    }

    @Test
    public void exitFinishesEveryScreen() {
        start();
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about screen is open too, so exit must finish more than the top screen.
        click(R.id.id_bt_exit);
        assertTrue(main.isFinishing() && about.isFinishing());
    }

    private String record(String text) throws Exception {
        // The PNG is named after the text, so each test text needs its own value, or the new
        // record replaces an earlier one.
        String imgPath = image(new File(app.getFilesDir(), text + ".png"), text).getPath();
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(imgPath, text));
        return imgPath;
    }

    private View row(int position) {
        ListView listView = main.findViewById(R.id.id_listview);
        // Builds the row view straight from the adapter, so its buttons can be clicked without a
        // layout pass.
        return listView.getAdapter().getView(position, null, listView);
    }

    private int emptyVisibility() {
        return main.findViewById(R.id.id_empty).getVisibility();
    }

    @Test
    public void historyShowsTheRecordsOnResumeOrThePlaceholder() throws Exception {
        start();
        assertEquals(View.VISIBLE, emptyVisibility());
        record("111");
        record("222");
        // The list reloads on resume, so records added after start() show up only after pause and
        // resume.
        controller.pause().resume();
        assertEquals(View.GONE, emptyVisibility());
        // "222" was saved last, so it comes first in the newest-first order of searchAll.
        assertEquals("222", text(row(0), R.id.id_name));
        assertEquals("111", text(row(1), R.id.id_name));
    }

    @Test
    public void titleMenuClearsTheHistoryAfterAskingAndExits() throws Exception {
        record("333");
        start();
        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 0 clears the history after the confirm dialog, and item 1 exits.
        menu.getMenu().performIdentifierAction(0, 0);
        dialog(BUTTON_POSITIVE);
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, emptyVisibility());
        menu.getMenu().performIdentifierAction(1, 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowCopyPutsTheTextOnTheClipboard() throws Exception {
        record("444");
        start();
        row(0).findViewById(R.id.bt_copy).performClick();
        assertEquals("444", clip());
        assertEquals("已复制剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOpensTheTextScreenWithItsTextAndImage() throws Exception {
        String imgPath = record("555");
        start();
        row(0).performClick();
        OCRTextActivity screen = open(OCRTextActivity.class);
        assertEquals(imgPath, screen.getIntent().getStringExtra("imgPath"));
        assertEquals("555", text(content(screen), R.id.id_name));
        ImageView imageView = screen.findViewById(R.id.id_img);
        // Glide loads the image in the background, so the test waits for the drawable to arrive.
        waitFor(() -> imageView.getDrawable() != null);
    }

    @Test
    public void rowDeleteAsksThenTheLastGoneShowsThePlaceholder() throws Exception {
        record("666");
        start();
        row(0).findViewById(R.id.bt_del).performClick();
        // Cancel keeps the record; only confirm deletes it.
        dialog(BUTTON_NEGATIVE);
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAll().size());
        row(0).findViewById(R.id.bt_del).performClick();
        dialog(BUTTON_POSITIVE);
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, emptyVisibility());
    }

    @Test
    public void feedbackMailCarriesTheDeviceLinesOrWarns() {
        start();
        click(R.id.id_bt_quetion);
        Intent mail = next();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("图片转文字意见反馈 V1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("【手机品牌】: " + Build.BRAND) && body.contains("【手机型号】: " + Build.MODEL)
                && body.contains("Android" + Build.VERSION.RELEASE) && body.contains(PhoneUtil.getIMEI(app)));
        // checkActivities(true) makes startActivity throw when no activity handles the intent, so
        // the second click reaches the no-mail branch and its toast.
        shadowOf(app).checkActivities(true);
        click(R.id.id_bt_quetion);
        assertEquals("当前手机不支持发送邮件！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateShowsTheVersionAndOpensTheMarket() {
        start();
        assertEquals("当前版本1.0", ((TextView) ((ViewGroup) main.findViewById(R.id.id_bt_update)).getChildAt(1)).getText());
        click(R.id.id_bt_update);
        // The update row opens the app's store page, found by its package name.
        assertEquals("market://details?id=com.syvolin.xylistocr", next().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        start();
        click(R.id.id_bt_share);
        // The share intent is wrapped in a chooser, so the text sits in the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://sj.qq.com/myapp/detail.htm?apkName=com.syvolin.xylistocr", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyAndServiceRowsLoadThePagesThatShipWithTheApp() throws Exception {
        start();
        checkPage(R.id.id_private, "《隐私政策》", "private.html");
        checkPage(R.id.id_server, "《服务协议》", "server.html");
    }

    private void checkPage(int row, String title, String page) throws Exception {
        click(row);
        WebViewActivity web = open(WebViewActivity.class);
        assertEquals(title, web.getTitle());
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) content(web)).getLastLoadedUrl());
        // Opening the asset throws if the page is not packed with the app, so this proves the
        // loaded URL points at a real file.
        app.getAssets().open(page).close();
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        start();
        click(R.id.id_about_us);
        assertEquals("图片转文字\n版本 1.0", ((TextView) content(open(AboutUsActivity.class))).getText().toString());
    }

    @Test
    public void thirdPartyListsShowTheDeclaredPermissions() {
        start();
        click(R.id.bt_share_list);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("第三方信息共享清单", shadowOf(list).getTitle());
        // The sharing list must name the camera permission.
        assertTrue(Arrays.asList(shadowOf(list).getItems()).contains("android.permission.CAMERA"));
        click(R.id.bt_share_sdk);
        assertEquals("第三方SDK清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
