/*
 * Runs OCR over every path in CameraUtil.mPathList on a background thread, where
 * LocalOCRSDK.readText also saves each record to the history. Only after all images are read does
 * it fill the list, on the main thread, with the image and text of each result. Tapping a row
 * opens it in OCRTextActivity, and the title changes when reading is done.
 */
package com.syvolin.xylistocr.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xylistocr.Bean.SQL.HistoryBean;
import com.syvolin.xylistocr.OCR.LocalOCRSDK;
import com.syvolin.xylistocr.OCR.OCRTextActivity;
import com.syvolin.xylistocr.R;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/** Reads every image of CameraUtil.mPathList off the main thread, saves each record and lists the results. */
public class OcrPhotoListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("识别中…");
        ListView listView = new ListView(this);
        setContentView(listView);
        // The list reference is taken before the background work starts, so a later new list in
        // CameraUtil does not reach this loop.
        List<String> pathList = CameraUtil.mPathList;
        BackgroundExecutor.execute(() -> {
            List<HistoryBean> list = new ArrayList<>();
            for (String imgPath : pathList) {
                list.add(new HistoryBean(imgPath, LocalOCRSDK.readText(imgPath)));
            }
            // The adapter and the click listener are set only after every image is read, so the
            // list stays empty until then.
            runOnUiThread(() -> {
                setTitle("识别结果");
                listView.setAdapter(new ResultAdapter(list));
                listView.setOnItemClickListener((parent, view, position, id) ->
                        OCRTextActivity.show(this, list.get(position)));
            });
        });
    }

    private class ResultAdapter extends ArrayAdapter<HistoryBean> {
        ResultAdapter(List<HistoryBean> list) {
            super(OcrPhotoListActivity.this, 0, list);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each row inflates a new view and ignores the recycled one; it hides the copy and
            // delete buttons that the shared history row layout carries.
            View layout = View.inflate(getContext(), R.layout.item_tool_history, null);
            HistoryBean historyBean = getItem(position);
            Glide.with(OcrPhotoListActivity.this).load(historyBean.getImgPath()).into((ImageView) layout.findViewById(R.id.id_img));
            ((TextView) layout.findViewById(R.id.id_name)).setText(historyBean.getResult());
            layout.findViewById(R.id.bt_copy).setVisibility(View.GONE);
            layout.findViewById(R.id.bt_del).setVisibility(View.GONE);
            return layout;
        }
    }
}
