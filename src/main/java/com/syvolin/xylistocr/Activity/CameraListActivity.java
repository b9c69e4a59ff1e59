/*
 * Shoots photos one after another. Each photo adds its path to the shared CameraUtil.mPathList,
 * updates the count and opens the camera again, so the loop ends only when the camera is
 * cancelled. The button then opens OcrPhotoListActivity, which reads that same list.
 */
package com.syvolin.xylistocr.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.xylistocr.Util.ActivityUtil;

import java.util.ArrayList;

/** Takes photos in a row, each into CameraUtil.mPathList, until the camera is cancelled; then OCR reads them all. */
public class CameraListActivity extends BaseActivity {
    private TextView mIdCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list is started each time this screen is created, so photos of an earlier batch
        // are not read again.
        CameraUtil.mPathList = new ArrayList<>();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mIdCount = new TextView(this);
        layout.addView(mIdCount);
        Button btOcr = new Button(this);
        btOcr.setText("开始识别");
        btOcr.setOnClickListener(v -> {
            if (!CameraUtil.mPathList.isEmpty()) {
                ActivityUtil.skipActivity(this, OcrPhotoListActivity.class);
            }
        });
        layout.addView(btOcr);
        setContentView(layout);
        showCount();
        takePhoto();
    }

    private void takePhoto() {
        CameraUtil.takePhoto(this, imgPath -> {
            CameraUtil.mPathList.add(imgPath);
            showCount();
            takePhoto();
        });
    }

    private void showCount() {
        mIdCount.setText("已拍摄 " + CameraUtil.mPathList.size() + " 张");
    }
}
