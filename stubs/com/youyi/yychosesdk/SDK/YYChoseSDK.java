package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the album library: it takes the device's photos (its Pictures folder), newest first, up to the count
 * asked; with none, onCancel.
 */
public class YYChoseSDK {
    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK();
    }

    public void chosePic(boolean showCamera, int count, OnSelectListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.matches("(?i).+\\.(jpe?g|png|webp|bmp)"));
        ArrayList<Photo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < files.length && i < count; i++) {
                photos.add(new Photo(files[i].getPath()));
            }
        }
        if (photos.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(photos, false);
        }
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOri);

        void onCancel();
    }
}
