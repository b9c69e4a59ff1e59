/*
 * Runs the system camera through a headless fragment. takePhoto adds a TakeFragment to the caller,
 * and the fragment asks the camera to write into a new file under the app's files directory. When
 * the camera returns, the fragment removes itself and hands the path to the listener. mPathList is
 * shared state that CameraListActivity fills and OcrPhotoListActivity reads.
 */
package com.syvolin.xylistocr.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraUtil {
    /** The photos that OcrPhotoListActivity reads. */
    public static List<String> mPathList = new ArrayList<>();

    /**
     * The system camera app takes a photo into a file of the app's; the listener gets its path, and nothing is
     * called when the camera is cancelled. A fragment of the caller gets the result, so the caller needs no
     * onActivityResult of its own.
     */
    public static void takePhoto(Activity activity, OnTakeListener listener) {
        TakeFragment fragment = new TakeFragment();
        fragment.mListener = listener;
        // commitNow attaches the fragment at once, because take() needs getActivity() and
        // startActivityForResult to work on the next line.
        activity.getFragmentManager().beginTransaction().add(fragment, "camera").commitNow();
        fragment.take();
    }

    public interface OnTakeListener {
        void result(String imgPath);
    }

    public static class TakeFragment extends Fragment {
        private OnTakeListener mListener;
        private File mFile;

        private void take() {
            setRetainInstance(true);
            mFile = new File(getActivity().getFilesDir(), System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus ".fileprovider"; it must match a FileProvider
            // the app declares, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", mFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commit();
            // An OK result alone is not enough: the file must also be non-empty before its path is
            // passed on.
            if (resultCode == Activity.RESULT_OK && mFile.length() > 0) {
                mListener.result(mFile.getPath());
            }
        }
    }
}
