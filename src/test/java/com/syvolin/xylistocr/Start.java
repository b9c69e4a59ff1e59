/*
 * Prints which Application class the manifest runs, which launcher activity it starts and the
 * texts that activity's screen shows. It is run as a JUnit test under Robolectric but asserts
 * nothing.
 */
package com.syvolin.xylistocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, not a test: after the manifest's Application class, the launcher activity, and what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity; this is null when the package declares none,
        // and the next line would then fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> cls = Class.forName(launch.getComponent().getClassName());
        System.out.println(app.getClass().getName() + " started " + cls.getName() + ", which shows:");
        // setup() brings the activity through creation to a resumed, visible state, so its views
        // have been laid out before the decor view is walked.
        print(Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), launch).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not shown or has no visible rectangle is skipped together with its whole
        // subtree.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView) {
                System.out.println("  " + ((TextView) view).getText());
            }
            // For a view that is not a ViewGroup, the loop runs zero times. Children are visited
            // depth first, so texts print in layout order.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
