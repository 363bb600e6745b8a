/*
 * Starts the app the way a launcher tap would and records what results. The launch intent comes
 * from the package manager, its component class is loaded and fully set up, and the main looper is
 * drained so posted work runs. The activity's decor view is walked depth first for visible,
 * non-empty texts, followed by the latest dialog's decor view if that dialog is showing. The texts
 * go to screen.txt after a three-line header. Both windows are then drawn into one bitmap and
 * saved as screen.png.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (build-tools/start.sh) runs this: the host creates the Application from the
 * manifest, then the launcher found through the package manager, as a device would, and this writes
 * what the screen shows: its texts (screen.txt) and a picture of the window (screen.png) in
 * -Dstart.out (default target/start). Not part of the test run (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRunner {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent names the launcher only by class name, so the class is loaded by
        // reflection; asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its window has
        // been laid out and has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work the activity posted during start-up, such as a dialog shown from a posted
        // runnable, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // getLatestDialog can return null or a dialog that was already dismissed, so only a dialog
        // that is still showing adds its window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;

        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        // The dialog's texts are listed after the activity's texts, in the order they are drawn
        // over it.
        if (dialogView != null) {
            collectTexts(dialogView, texts);
        }
        File out = new File(System.getProperty("start.out", "target/start"));
        // The result of mkdirs is ignored; if the folder cannot be made, the PrintWriter below
        // throws FileNotFoundException.
        out.mkdirs();
        try (PrintWriter writer = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            // The header lines name the server base URL, the activity class and the dialog class,
            // or none.
            writer.println("server: " + com.obraren.tool.network.AccountManager.getBaseUrl());
            writer.println("activity: " + activity.getClass().getName());
            writer.println("dialog: " + (dialogView == null ? "none" : dialog.getClass().getName()));
            for (String text : texts) {
                writer.println(text);
            }
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the file.
            draw(screen, dialogView).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view drops its whole subtree, because its children are not on
        // screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels are collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The activity's window, and over it a dialog's window centred on a dimmed screen. */
    private static Bitmap draw(View screen, View dialogView) {
        // The bitmap takes the activity window's size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        int width = screen.getWidth();
        int height = screen.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // Half-transparent black (alpha 128 of 255) dims the activity that is already drawn,
            // before the dialog goes on top.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            // Centres the dialog: a 1080×1920 screen with a 900×600 dialog puts its top-left
            // corner at (90, 660).
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
