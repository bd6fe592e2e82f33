/*
 * Robolectric test that walks the app screen by screen: run opens the launcher activity through
 * next, then repeatedly settles the current screen, takes the next intent it started, records it
 * with show and moves on. show renders the decor view to a PNG and prints the visible texts
 * gathered by texts, followed by those of a dialog if one is showing.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (README: the start command): the manifest's launcher activity,
 * the clock running, each activity the app starts built in turn. For each screen reached it saves
 * a PNG under target/screens and prints the texts it shows.
 */
public class AppLauncher extends TestSupport {

    @Test
    public void start() throws IOException {
        run(new File("target/screens"));
    }

    /** Follows the app from its launcher until it stops starting screens; returns them in order. */
    static List<Activity> run(File shots) throws IOException {
        shots.mkdirs();
        // The intent the system launcher would use, so the first screen is the manifest's launcher
        // activity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        List<Activity> screens = new ArrayList<>();
        Activity screen = next(launch);
        while (screen != null) {
            screens.add(screen);
            Intent following = null;
            // Up to eight settle rounds let starts that come after delays be seen; if none
            // appears, the walk ends with this screen.
            for (int i = 0; i < 8 && following == null; i++) {
                settle();
                following = shadowOf(screen).getNextStartedActivity();
            }
            // Numbered by position in the walk, so a second screen of class X is saved as
            // "2-X.png".
            show(screen, new File(shots, screens.size() + "-" + screen.getClass().getSimpleName() + ".png"));
            screen = following == null ? null : next(following);
        }
        return screens;
    }

    private static Activity next(Intent launch) {
        try {
            // Turns the intent's component class name into an activity class and starts it with
            // that intent; an unknown class fails the test.
            return start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity screen, File png) throws IOException {
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a view that was never laid out gets a 1×1 bitmap
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        // Only the latest dialog is read, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + png.getPath() + ")");
        System.out.println(String.join(" | ", texts));
    }

    /**
     * Depth-first in child order; a hidden view's whole subtree is skipped, and newlines become
     * spaces so each text stays one entry.
     */
    static void texts(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
