/*
 * Drives the text-effects screen (DiyTextSpecialActivity) as a user would, through taps, slider
 * moves and the input and colour dialogs, and judges each result by counting pixels in the bitmap
 * the STextView draws or in the PNG it saves. Each helper that acts ends with settle, so dialogs
 * and redraws are done before the next step reads views. The helpers read the screen and text
 * fields, so each test sets both first, either through open or by hand.
 */
package com.seldano.cardmade;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.core.view.STextView;
import com.flask.colorpicker.ColorPickerView;
import com.seldano.cardmade.activity.DiyTextSpecialActivity;
import com.seldano.cardmade.activity.EditImageActivity;
import com.seldano.cardmade.util.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.function.IntPredicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialTextTest extends TestSupport {
    /**
     * Indexes of swatches among the ColorPickerView's children; pick clicks the child at the index
     * it is given.
     */
    private static final int RED = 0, GREEN = 4, BLUE = 8;

    private DiyTextSpecialActivity screen;
    private STextView text;

    /**
     * Starts a fresh screen, then goes on as the two-argument open.
     */
    private void open(String typed) {
        open((DiyTextSpecialActivity) start(DiyTextSpecialActivity.class), typed);
    }

    /**
     * Enters the text through the input dialog, opens the settings panel and clicks size option
     * index 6, which the first test shows makes the text more than 30 pixels taller.
     */
    private void open(DiyTextSpecialActivity special, String typed) {
        screen = special;
        text = screen.findViewById(R.id.edit_input);
        type(typed);
        tap(R.id.text_setting);
        child(R.id.font_size_all, 6);
    }

    /**
     * Clicking the STextView opens the input dialog; the first EditText in the newest dialog's
     * view tree is returned unconfirmed, so the caller chooses what to type.
     */
    private EditText inputDialog() {
        text.performClick();
        settle();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
    }

    private void type(String typed) {
        inputDialog().setText(typed);
        confirm(ShadowDialog.getLatestDialog());
    }

    /**
     * Pressing the positive button is what applies entered text or a picked colour.
     */
    private void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private void child(int rowId, int index) {
        ((ViewGroup) panel(rowId)).getChildAt(index).performClick();
        settle();
    }

    private void seek(int id, int progress) {
        ((SeekBar) panel(id)).setProgress(progress);
        settle();
    }

    /**
     * Searches only inside the bottom_all view, so the row or slider found is the one in that
     * container.
     */
    private View panel(int id) {
        return screen.findViewById(R.id.bottom_all).findViewById(id);
    }

    /**
     * Opens the colour dialog from the given button, clicks the picker's child at index swatch,
     * then confirms.
     */
    private void pick(View swatchButton, int swatch) {
        swatchButton.performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) find(dialog.getWindow().getDecorView(), ColorPickerView.class)).getChildAt(swatch).performClick();
        confirm(dialog);
    }

    /**
     * Depth-first: the view itself is checked before its children, the first match in child order
     * wins, and null comes back when nothing in the tree matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int count(Bitmap bitmap, IntPredicate match) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (match.test(bitmap.getPixel(x, y))) n++;
            }
        }
        return n;
    }

    /**
     * Needs alpha above 200 and each of red, green and blue within 39 of the target; against pure
     * red, (230, 20, 30) matches, while (200, 0, 0) does not, since 255 − 200 = 55.
     */
    private static IntPredicate near(int color) {
        return c -> Color.alpha(c) > 200 && Math.abs(Color.red(c) - Color.red(color)) < 40
                && Math.abs(Color.green(c) - Color.green(color)) < 40 && Math.abs(Color.blue(c) - Color.blue(color)) < 40;
    }

    private int drawn(IntPredicate match) {
        return count(text.getBitmap(), match);
    }

    /**
     * Counts every pixel that is not exactly opaque white, so transparent and tinted pixels count
     * as ink as well.
     */
    private int inked() {
        return drawn(c -> c != Color.WHITE);
    }

    @Test
    public void theTextPanelSetsSizeColourAndDirectionAndATallVerticalTextIsSavedWhole() throws Exception {
        screen = start(DiyTextSpecialActivity.class);
        text = screen.findViewById(R.id.edit_input);
        type("ABC");
        tap(R.id.text_setting);
        // Read after the panel opens but before any size is picked, as the baseline for the larger
        // size.
        int smallHeight = text.getHeight();
        child(R.id.font_size_all, 6);
        assertTrue(text.getHeight() > smallHeight + 30);
        assertTrue(text.getWidth() > text.getHeight());

        // Walks fontColors from index 0 and stops at the first colour that is neither black nor
        // white; tag then serves both as that colour's index and as the option's child index in
        // the colour row.
        int tag = -1, color;
        do {
            color = screen.getResources().getColor(AppConstants.fontColors[++tag]);
        } while (color == Color.BLACK || color == Color.WHITE);
        assertEquals(0, drawn(near(color)));
        child(R.id.font_color_all, tag);
        assertTrue(drawn(near(color)) > 100);

        // Option 1 of the direction row gives vertical text and option 0 horizontal, as the
        // isVertical and width-height checks show.
        child(R.id.font_direction_all, 1);
        assertTrue(text.isVertical());
        assertTrue(text.getHeight() > text.getWidth());
        assertTrue(drawn(near(color)) > 100);
        child(R.id.font_direction_all, 0);
        assertTrue(text.getWidth() > text.getHeight());

        // Only the first and the last of these eight characters leave ink.
        type("O      y");
        child(R.id.font_direction_all, 1);
        // rows is how many characters fit in one vertical column: the height inside top and bottom
        // padding divided by the line height; fewer than eight forces a second column.
        int pad = text.getPaddingTop(), line = text.getLineHeight(), rows = (text.getHeight() - 2 * pad) / line;
        assertTrue(rows < 8);
        tap(R.id.save);
        waitFor(screen::isFinishing);
        Bitmap saved = decode(new File(shadowOf(screen).getResultIntent().getStringExtra("url")));
        // columns is the ceiling of 8 / rows, each taking an equal share of the saved width inside
        // the padding; with rows = 5, columns = (8 + 4) / 5 = 2, and the last character, index 7,
        // lands in column 2 at row 7 % 5 = 2.
        int columns = (8 + rows - 1) / rows, width = (saved.getWidth() - 2 * pad) / columns;
        IntPredicate ink = c -> Color.alpha(c) > 200;
        // The top-left cell holds the O and the cell in the last column at row 7 % rows holds the
        // y; ink in both shows the saved image kept every column.
        assertTrue(count(Bitmap.createBitmap(saved, pad, pad, width, line), ink) > 100);
        assertTrue(count(Bitmap.createBitmap(saved, pad + (columns - 1) * width, pad + 7 % rows * line, width, line), ink) > 100);
    }

    @Test
    public void blurGradientShadowAndStrokeEachChangeTheDrawing() {
        open("ABC");
        tap(R.id.blur);
        // Baseline ink with blur on; radius 120 must add over 200 pixels, and blur style option 1
        // must leave fewer than this baseline.
        int glow = inked();
        seek(R.id.blur_radius, 120);
        assertTrue(inked() > glow + 200);
        child(R.id.font_blur_style_all, 1);
        assertTrue(inked() < glow);

        tap(R.id.gradient);
        assertEquals(0, drawn(near(0xFF9090FF)));
        assertTrue(drawn(near(0xFFFFF886)) > 20);
        assertTrue(drawn(near(0xFFF072B6)) > 20);
        Bitmap before = text.getBitmap();
        // Any single changed pixel makes the bitmaps differ, since sameAs compares size and every
        // pixel.
        seek(R.id.gradient_left_right, 2);
        assertFalse(before.sameAs(text.getBitmap()));
        // Green must exceed both red and blue by more than 80; none appear until the first
        // gradient swatch is set to the picker's GREEN entry.
        IntPredicate greenish = c -> Color.green(c) - Math.max(Color.red(c), Color.blue(c)) > 80;
        assertEquals(0, drawn(greenish));
        pick(((ViewGroup) panel(R.id.font_gradient_style_all)).getChildAt(0), GREEN);
        assertTrue(drawn(greenish) > 20);

        tap(R.id.shadow);
        pick(panel(R.id.shadow_color), BLUE);
        // Baseline of blue-like pixels; radius 10 and both offsets at 100 must add more than 100
        // of them.
        int shadow = drawn(near(Color.BLUE));
        seek(R.id.shadow_ridaus, 10);
        seek(R.id.shadow_down_up, 100);
        seek(R.id.shadow_left_right, 100);
        assertTrue(drawn(near(Color.BLUE)) > shadow + 100);

        tap(R.id.stroke);
        pick(panel(R.id.stoke_color), RED);
        int stroke = drawn(near(Color.RED));
        seek(R.id.stroke_width, 20);
        assertTrue(drawn(near(Color.RED)) > stroke + 500);
    }

    @Test
    public void theStrokePanelsSecondSliderChangesTheStrokeCorners() {
        // Letters with pointed corners, where a change to how stroke segments meet shows in the
        // pixels.
        open("AVM");
        tap(R.id.stroke);
        seek(R.id.stroke_width, 20);
        Bitmap mitred = text.getBitmap();
        seek(R.id.stroke_join, 1);
        assertFalse(mitred.sameAs(text.getBitmap()));
    }

    @Test
    public void savingWithoutStorageRightsAsksForThemAndLeavesNoDialog() {
        // Withdraws the write right TestSupport granted, so saving must ask for it instead of
        // writing; afterwards no dialog may still be showing and the screen must stay open.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("ABC");
        tap(R.id.save);
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPickedTextureFillsTheText() throws Exception {
        open("ABC");
        // The texture file's top-left pixel colour marks the texture in the drawing; none of it
        // may show before a texture is chosen.
        int newest = decode(new File(store, "wenli4.png")).getPixel(0, 0);
        assertEquals(0, drawn(near(newest)));
        tap(R.id.wenli);
        RecyclerView list = (RecyclerView) panel(R.id.recycler_view);
        // Waits until the list holds four items; its first item must then be the texture whose
        // pixel was read, which the last wait confirms.
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        waitFor(() -> drawn(near(newest)) > 100);
    }

    @Test
    public void typedTextShowsAndReopensForEditing() {
        screen = start(DiyTextSpecialActivity.class);
        text = screen.findViewById(R.id.edit_input);
        tap(R.id.gradient);
        // With nothing typed yet the dialog opens empty, and reopening it later shows the current
        // text.
        EditText input = inputDialog();
        assertEquals("", input.getText().toString());
        input.setText("Hi");
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("Hi", text.getText().toString());
        int shortInk = inked();

        input = inputDialog();
        assertEquals("Hi", input.getText().toString());
        input.setText("Hi there");
        confirm(ShadowDialog.getLatestDialog());
        // Longer text must more than double the ink of "Hi".
        assertTrue(inked() > shortInk * 2);

        // A single space counts as no text, so the view falls back to its placeholder string.
        inputDialog().setText(" ");
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("点击输入文字", text.getText().toString());
    }

    @Test
    public void theSavedPngHoldsTheTextAndTheEditorAddsIt() throws Exception {
        Intent poster = new Intent(app(), EditImageActivity.class)
                .putExtra("makeUrl", "file://" + new File(store, "make1.png").getAbsolutePath());
        EditImageActivity editor = start(EditImageActivity.class, poster);
        editor.findViewById(R.id.bt_add_special_text).performClick();
        // Peeking leaves the intent queued, so next can still build the text screen from it, and
        // this same intent is answered with the result later.
        Intent request = shadowOf(editor).peekNextStartedActivity();
        open((DiyTextSpecialActivity) next(editor), "Save");
        tap(R.id.gradient);
        tap(R.id.shadow);
        tap(R.id.save);
        waitFor(screen::isFinishing);

        // Saving finishes the screen with code 200 and a url extra naming a PNG file.
        assertEquals(200, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("url");
        assertTrue(path, path.endsWith(".png"));
        Bitmap saved = decode(new File(path));
        Bitmap now = text.getBitmap();
        assertEquals(Color.TRANSPARENT, saved.getPixel(0, 0));
        int[] expected = new int[now.getWidth() * now.getHeight()];
        int[] actual = new int[expected.length];
        now.getPixels(expected, 0, now.getWidth(), 0, 0, now.getWidth(), now.getHeight());
        saved.getPixels(actual, 0, now.getWidth(), 0, 0, now.getWidth(), now.getHeight());
        // Only fully opaque pixels are compared: any pixel the view draws with alpha below 255 is
        // zeroed in both arrays, as partly transparent colours may not come back exactly after a
        // PNG save and decode; the saved image is read with the view's size, so it must be at
        // least that large.
        for (int i = 0; i < expected.length; i++) {
            if (Color.alpha(expected[i]) < 255) expected[i] = actual[i] = 0;
        }
        assertArrayEquals(expected, actual);
        assertTrue(count(saved, near(0xFFFFF886)) > 20);

        // Hands the screen's result to the editor as the answer to its request, which must place
        // the saved image on the page.
        shadowOf(editor).receiveResult(request, 200, shadowOf(screen).getResultIntent());
        ViewGroup page = editor.findViewById(R.id.photoEditorView);
        waitFor(() -> added(page, saved));
    }

    /**
     * Looks only at direct children of the page for an ImageView whose bitmap has the same size
     * and pixels as the saved one.
     */
    private static boolean added(ViewGroup page, Bitmap saved) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) ((ImageView) child).getDrawable()).getBitmap().sameAs(saved)) {
                return true;
            }
        }
        return false;
    }
}
