/*
 * Shows one OCR record as selectable text under its image, inside a scroll view. show() is the way
 * in: it puts the text in the static DataUtil.ocrResult and the path in the intent. onCreate reads
 * both back and loads the image through Glide.
 */
package com.syvolin.xylistocr.OCR;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xylistocr.Activity.BaseActivity;
import com.syvolin.xylistocr.Bean.SQL.HistoryBean;
import com.syvolin.xylistocr.R;
import com.syvolin.xylistocr.Util.DataUtil;

/** Shows an OCR record: its text from DataUtil.ocrResult, its image from the extra "imgPath". */
public class OCRTextActivity extends BaseActivity {

    /**
     * Opens a record: the OCR text goes through the static DataUtil.ocrResult and the image path as an extra. Both
     * must be set before startActivity.
     */
    public static void show(Context context, HistoryBean historyBean) {
        DataUtil.ocrResult = historyBean.getResult();
        Intent intent = new Intent(context, OCRTextActivity.class);
        intent.putExtra("imgPath", historyBean.getImgPath());
        intent.putExtra("showJiao", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        // These ids match those of the history row, so code and tests find the image and the text
        // by R.id.id_img and R.id.id_name.
        imageView.setId(R.id.id_img);
        imageView.setAdjustViewBounds(true);
        layout.addView(imageView);
        TextView textView = new TextView(this);
        textView.setId(R.id.id_name);
        textView.setTextIsSelectable(true);
        // The text is read at creation: a later show() changes the static value but not a screen
        // that is already built.
        textView.setText(DataUtil.ocrResult);
        layout.addView(textView);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
        Glide.with(this).load(getIntent().getStringExtra("imgPath")).into(imageView);
    }
}
