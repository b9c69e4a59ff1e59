/*
 * Shared Robolectric setup for the screen tests. Each test starts MainActivity, clicks views by
 * id, and reads text, the clipboard and the latest dialog. Robolectric only records startActivity
 * calls, so open() pops the next recorded intent, checks its target and builds that screen itself.
 * Work posted to the main looper runs only when a helper idles the looper.
 */
package com.syvolin.xylistocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.syvolin.xylistocr.Activity.MainActivity;
import com.syvolin.xylistocr.Bean.SQL.HistoryBeanSqlUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public abstract class BaseCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void forgetTheLastTestsFiles() {
        // Drops the cached database helper and FileProvider's path cache; both are static and so
        // survive between tests, and would otherwise point at the files of the previous test's
        // app.
        ReflectionHelpers.setStaticField(HistoryBeanSqlUtil.class, "ourInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return main = controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // An empty queue gives a null intent, which throws a NullPointerException before the
        // check.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void click(int id) {
        main.findViewById(id).performClick();
    }

    protected static View content(Activity activity) {
        // The first child of the content frame is the view the screen passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    protected String clip() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected static void dialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the button click posted to the main looper, such as the dialog's
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for the app's background work, running what it posts to the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds of 50 ms, about 30 seconds, and idles the main looper each round
        // so that runOnUiThread posts from background work run.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static File image(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(480, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.fillRect(0, 0, 480, 120);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        graphics.drawString(text, 40, 85);
        // The extension picks the format: ".png" gives PNG, anything else gives JPEG.
        ImageIO.write(image, file.getName().endsWith(".png") ? "png" : "jpg", file);
        return file;
    }
}
