/*
 * Drives the app's main screen under Robolectric through its camera, album, camera-list and
 * photo-list buttons, and through a denied permission. Each test grants or denies a permission on
 * the shadow application, calls start(), clicks a button and feeds in images drawn with known
 * digits by image(). It then checks the text that OCRTextActivity shows in R.id.id_name and the
 * rows that HistoryBeanSqlUtil saved. takePhoto stands in for the camera app, and shownText waits
 * for the result screen. The album tests rely on the YYChoseSDK stub, which reads the public
 * Pictures folder.
 */
package com.syvolin.xylistocr;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvolin.xylistocr.Activity.*;
import com.syvolin.xylistocr.Bean.SQL.*;
import com.syvolin.xylistocr.OCR.OCRTextActivity;
import com.youyi.yypermissionlibrary.SDK.PerActivity;

import org.junit.Test;

import java.io.*;
import java.util.List;

public class OcrTest extends BaseCase {
    /**
     * The YYChoseSDK stub lists only this folder and keeps only jpg, jpeg, png, webp and bmp
     * names, so a file such as album.png is picked up.
     */
    private static File pictures(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    /** Answers the camera app that the activity opened with a photo of the text. */
    private void takePhoto(Activity activity, String text) throws IOException {
        // The capture intent must be the next one started. The image is written under the name
        // given by the last segment of its EXTRA_OUTPUT Uri before the RESULT_OK result is
        // delivered, so the file exists when the activity handles the result.
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(activity.getFilesDir(), output.getLastPathSegment()), text);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private String shownText() throws Exception {
        // Polls until the shadow application records a started activity, then opens
        // OCRTextActivity and reads its R.id.id_name text.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return text(content(open(OCRTextActivity.class)), R.id.id_name);
    }

    @Test
    public void cameraPhotoIsReadSavedAndShown() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        start();
        click(R.id.bt_camera);
        takePhoto(main, "4721");
        assertTrue(shownText().contains("4721"));
        // Only one photo was read here, so the first row of searchAll is the one this run saved.
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().get(0).getResult().contains("4721"));
    }

    @Test
    public void albumPhotoIsReadSavedAndShown() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        // The image is written before start(), so the chooser finds it; the saved image path must
        // equal this exact path.
        String imgPath = image(pictures("album.png"), "3958").getPath();
        start();
        click(R.id.bt_photo);
        assertTrue(shownText().contains("3958"));
        assertEquals(imgPath, HistoryBeanSqlUtil.getInstance().searchAll().get(0).getImgPath());
    }

    @Test
    public void deniedPermissionOpensNothing() {
        shadowOf(app).denyPermissions(CAMERA);
        start();
        click(R.id.bt_camera);
        PerActivity ask = open(PerActivity.class);
        // Request code 1 matches the code PerActivity passes to requestPermissions. A denied
        // result makes it finish and answer its listener with allow set to false.
        ask.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ask.isFinishing());
        // Drains every remaining started intent. The only one allowed is the system permission
        // request, so no camera intent was ever started.
        for (Intent left = next(); left != null; left = next()) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, left.getAction());
        }
    }

    @Test
    public void cameraListTakesPhotosInARowThenOpensTheResults() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        start();
        click(R.id.list_camera);
        CameraListActivity list = open(CameraListActivity.class);
        takePhoto(list, "1111");
        takePhoto(list, "2222");
        // The third capture intent is answered RESULT_CANCELED, which ends the run after two
        // photos, so mPathList holds 2 paths.
        shadowOf(list).receiveResult(next(), Activity.RESULT_CANCELED, null);
        assertEquals(2, CameraUtil.mPathList.size());
        ((ViewGroup) content(list)).getChildAt(1).performClick();
        // Clicking the second child of CameraListActivity's content view opens
        // OcrPhotoListActivity. Once its ListView has an adapter, both photos are saved.
        ListView listView = (ListView) content(open(OcrPhotoListActivity.class));
        waitFor(() -> listView.getAdapter() != null);
        assertEquals(2, HistoryBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void photoListReadsSavesAndListsEveryImage() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        // The stub orders photos by lastModified, newest first, and two files written in quick
        // succession may share a timestamp. The rows' texts are therefore joined rather than
        // checked by position, and the clicked row may show either number.
        image(pictures("1.png"), "5831");
        image(pictures("2.png"), "6942");
        start();
        click(R.id.list_photo);
        ListView listView = (ListView) content(open(OcrPhotoListActivity.class));
        waitFor(() -> listView.getAdapter() != null);
        String texts = text(listView.getAdapter().getView(0, null, listView), R.id.id_name)
                + text(listView.getAdapter().getView(1, null, listView), R.id.id_name);
        assertTrue(texts.contains("5831") && texts.contains("6942"));
        List<HistoryBean> saved = HistoryBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, saved.size());
        listView.performItemClick(null, 0, 0);
        assertTrue(text(content(open(OCRTextActivity.class)), R.id.id_name).matches("5831|6942"));
    }
}
