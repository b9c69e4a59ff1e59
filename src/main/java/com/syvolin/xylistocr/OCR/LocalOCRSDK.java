/*
 * Gets an image from the camera or the album, each after YYPerUtils asks for the matching
 * permission. It reads the image's text with Tesseract off the main thread and opens the result in
 * OCRTextActivity. OcrPhotoListActivity also calls readText on its own, and every call saves a
 * record, so both paths fill the same history.
 */
package com.syvolin.xylistocr.OCR;

import android.app.Activity;

import com.syvolin.xylistocr.Activity.CameraUtil;
import com.syvolin.xylistocr.Bean.SQL.HistoryBean;
import com.syvolin.xylistocr.Bean.SQL.HistoryBeanSqlUtil;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import java.io.File;
import java.util.ArrayList;

/** OCR on the device: Tesseract reads the text of a photo from the camera or the album. */
public class LocalOCRSDK {
    /**
     * Tesseract looks for its language data files in this directory.
     */
    private static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    private static final LocalOCRSDK ourInstance = new LocalOCRSDK();

    public static LocalOCRSDK getInstance() {
        return ourInstance;
    }

    public void camera(final Activity activity) {
        YYPerUtils.cameraThree(activity, "相机权限申请目的：\n拍照识别文字", (allow, permission) -> {
            // When permission is refused nothing happens, and the camera listener runs only for a
            // non-empty photo.
            if (allow) {
                CameraUtil.takePhoto(activity, imgPath -> ocr(activity, imgPath));
            }
        });
    }

    public void photo(final Activity activity) {
        YYPerUtils.sdMIThree(activity, "本地存储权限申请目的：\n识别相册图片的文字", (allow, permission) -> {
            if (allow) {
                YYChoseSDK.getInstance(activity).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOri) {
                        // Only the first chosen photo is read.
                        ocr(activity, photos.get(0).path);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /** Reads the image off the main thread, then shows the record as a history row does. */
    private void ocr(Activity activity, String imgPath) {
        BackgroundExecutor.execute(() -> {
            HistoryBean historyBean = new HistoryBean(imgPath, readText(imgPath));
            activity.runOnUiThread(() -> OCRTextActivity.show(activity, historyBean));
        });
    }

    /**
     * Reads the image's text (Chinese and English) and saves the record to the history. Blocks: call it off the
     * main thread.
     */
    public static String readText(String imgPath) {
        String result;
        try {
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA);
            // "chi_sim+eng" loads both language models at once, so one pass reads mixed Chinese
            // and English text.
            tesseract.setLanguage("chi_sim+eng");
            // trim drops whitespace at both ends of the text that was read.
            result = tesseract.doOCR(new File(imgPath)).trim();
        } catch (TesseractException e) {
            e.printStackTrace();
            // A failed read still gives a record: its result is the empty string, and it is saved
            // like any other.
            result = "";
        }
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(imgPath, result));
        return result;
    }
}
