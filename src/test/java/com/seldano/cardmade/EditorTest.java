/*
 * Drives the poster editor under Robolectric, with one editor per test opened on make1.png from
 * the test store, adding text, pictures and labels through the screens it launches for a result.
 * Each child screen is started from the intent its launcher recorded, and its request code is kept
 * in requests. answer() then hands that screen's result code and intent back to the launcher, so
 * opened() must run before answer() for the same screen. Added elements are found on the poster
 * view by type and order. Later tests cover fonts served from a local HTTP server, saving to the
 * media store, sharing and the back-key prompt.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.activity.EditImageActivity;
import com.seldano.cardmade.activity.EditTextActivity;
import com.seldano.cardmade.activity.FontActivity;
import com.seldano.cardmade.activity.LabelActivity;
import com.seldano.cardmade.activity.SaveSuccessActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends TestSupport {
    /**
     * Colour the text is expected to get from colour swatch 2, picked in writeRed. It is compared
     * with getCurrentTextColor, so its alpha byte has to stay 0xFF.
     */
    private static final int RED = 0xFFF44336;

    /**
     * Replaced by openEditor in each test. poster is the container that added text and image views
     * are appended to.
     */
    private EditImageActivity editor;
    private ViewGroup poster;
    /**
     * Maps each child screen instance to the request code its launcher used, so answer() can route
     * the result back. Keying by instance gives a reopened screen of the same type its own entry.
     */
    private final Map<Activity, Integer> requests = new HashMap<>();

    /**
     * The makeUrl extra holds an absolute file path, not a web URL.
     */
    private void openEditor() {
        Intent intent = new Intent(app(), EditImageActivity.class);
        intent.putExtra("makeUrl", new File(store, "make1.png").getAbsolutePath());
        editor = start(EditImageActivity.class, intent);
        poster = editor.findViewById(R.id.photoEditorView);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Takes the next startActivityForResult entry recorded on from and fails unless it targets
     * type. It then starts that screen from the same intent and stores its request code. The
     * recorded entry is consumed, so each launch can be opened only once.
     */
    private <T extends Activity> T opened(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = start(type, started.intent);
        requests.put(screen, started.requestCode);
        return screen;
    }

    /**
     * Requires the child screen to have finished itself, then calls from's onActivityResult with
     * the saved request code. For a screen not started through opened(), requests.get returns null
     * and the unboxing throws.
     */
    private void answer(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(from).callOnActivityResult(requests.get(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /**
     * Returns the index-th child of a row container, such as one swatch in the font size or font
     * colour row.
     */
    private static View child(Activity screen, int rowId, int index) {
        return ((ViewGroup) screen.findViewById(rowId)).getChildAt(index);
    }

    /**
     * Counts matches of type from 0, starting at poster child 1. Child 0 exists before anything is
     * added: the count is 2 after one text. For example, with children [base, TextView, ImageView,
     * TextView], added(TextView.class, 1) returns child 3. Returns null when there are fewer
     * matches.
     */
    private <T extends View> T added(Class<T> type, int index) {
        int seen = 0;
        for (int i = 1; i < poster.getChildCount(); i++) {
            if (type.isInstance(poster.getChildAt(i)) && seen++ == index) return type.cast(poster.getChildAt(i));
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView in pre-order whose text equals text
     * exactly, or null if none matches.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Types the text, then taps the font_size tab, which shows the bottom panel holding the rows.
     * It picks size swatch 5 and colour swatch 2, which the first test expects to give 36sp and
     * RED.
     */
    private static void writeRed(EditTextActivity writer, String typed) {
        ((EditText) writer.findViewById(R.id.edit_input)).setText(typed);
        tap(writer, R.id.font_size);
        child(writer, R.id.font_size_all, 5).performClick();
        child(writer, R.id.font_color_all, 2).performClick();
    }

    @Test
    public void aTypedTextGoesOnThePosterAndATapEditsItInPlace() {
        openEditor();
        tap(editor, R.id.bt_add_text);
        EditTextActivity writer = opened(editor, EditTextActivity.class);
        // An empty input must raise a toast and keep the writer open.
        tap(writer, R.id.finish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(writer.isFinishing());
        writeRed(writer, "春节快乐");
        tap(writer, R.id.finish);
        answer(editor, writer);

        TextView text = added(TextView.class, 0);
        assertEquals("春节快乐", text.getText().toString());
        assertEquals(RED, text.getCurrentTextColor());
        // 36sp converted to pixels for the emulated display. The 0.5 px tolerance covers rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, editor.getResources().getDisplayMetrics());
        assertEquals(px, text.getTextSize(), 0.5f);

        long now = SystemClock.uptimeMillis();
        // A down and up pair at (5,5), 50 ms apart, is a tap on the text. It must reopen the
        // writer prefilled with the current text.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        EditTextActivity again = opened(editor, EditTextActivity.class);
        EditText input = again.findViewById(R.id.edit_input);
        assertEquals("春节快乐", input.getText().toString());
        input.setText("元宵快乐");
        tap(again, R.id.finish);
        answer(editor, again);
        // Still two children, so the edit replaced the text in the same view instead of adding
        // one, and the colour picked earlier is kept.
        assertEquals(2, poster.getChildCount());
        assertEquals("元宵快乐", text.getText().toString());
        assertEquals(RED, text.getCurrentTextColor());
    }

    @Test
    public void aPanelTabClosesItsPanelOnASecondTapAndAnUnpickedColourIsBlack() {
        openEditor();
        tap(editor, R.id.bt_add_text);
        EditTextActivity writer = opened(editor, EditTextActivity.class);
        View panel = writer.findViewById(R.id.bottom_all);
        // The same tab shows the panel on the first tap and hides it on the second.
        tap(writer, R.id.font_size);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(writer, R.id.font_size);
        assertEquals(View.GONE, panel.getVisibility());

        ((EditText) writer.findViewById(R.id.edit_input)).setText("黑字");
        tap(writer, R.id.finish);
        answer(editor, writer);
        assertEquals(Color.BLACK, added(TextView.class, 0).getCurrentTextColor());
    }

    /**
     * Adds a picture from the add_card menu, finding the menu row by its visible text and clicking
     * it in its ListView. It checks that an ACTION_PICK was requested, writes photo to a temporary
     * PNG and answers the pick with that file's URI. It returns the bitmap of the last ImageView
     * on the poster, so each call returns the newest picture.
     */
    private Bitmap pick(String choice, Bitmap photo) throws Exception {
        tap(editor, R.id.bt_add_card);
        TextView item = text(editor.getWindow().getDecorView(), choice);
        ListView list = (ListView) item.getParent();
        // performItemClick needs the row's adapter position, taken from the row view itself.
        list.performItemClick(item, list.getPositionForView(item), 0);
        settle();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        // Counting the ImageViews first makes count - 1 the index of the one just added.
        int count = 0;
        for (int i = 1; i < poster.getChildCount(); i++) if (poster.getChildAt(i) instanceof ImageView) count++;
        return ((BitmapDrawable) added(ImageView.class, count - 1).getDrawable()).getBitmap();
    }

    @Test
    public void aPickedPictureIsCroppedToTheChosenShapeAndAdded() throws Exception {
        openEditor();
        Bitmap photo = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);

        // A square crop of a 300x150 picture keeps the short side, giving 150x150, and the centre
        // pixel is still blue.
        Bitmap square = pick("等比例", photo);
        assertEquals(150, square.getWidth());
        assertEquals(150, square.getHeight());
        assertTrue(Color.blue(square.getPixel(75, 75)) > 240 && Color.red(square.getPixel(75, 75)) < 16);

        // The phone shape keeps the full 150 height, and its width is 150 times the screen's
        // width/height ratio, within 0.02.
        Bitmap phone = pick("手机比例", photo);
        float screen = (float) editor.getResources().getDisplayMetrics().widthPixels
                / editor.getResources().getDisplayMetrics().heightPixels;
        assertEquals(150, phone.getHeight());
        assertEquals(screen, phone.getWidth() / 150f, 0.02f);

        // The original option leaves the 300-pixel width untouched.
        assertEquals(300, pick("原图", photo).getWidth());
    }

    @Test
    public void aLabelFromTheListIsAddedAndTheListLoadsMoreOnScroll() throws Exception {
        openEditor();
        tap(editor, R.id.bt_add_icon);
        LabelActivity labels = opened(editor, LabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.recycler_view);
        // The first page holds 21 items. Scrolling 2000 px down loads the next page, for 25 in
        // all.
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollBy(0, 2000);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        settle();
        // Choosing the first row must finish LabelActivity with the choice, which answer() then
        // checks.
        list.getChildAt(0).findViewById(R.id.viewAll).performClick();
        answer(editor, labels);
        // The label image arrives asynchronously, so the test waits until an ImageView is on the
        // poster.
        waitFor(() -> added(ImageView.class, 0) != null);
        Bitmap label = ((BitmapDrawable) added(ImageView.class, 0).getDrawable()).getBitmap();
        // The first row is expected to be label25.png, so the added bitmap has that file's width.
        assertEquals(decode(new File(store, "label25.png")).getWidth(), label.getWidth());
    }

    @Test
    public void aLabelPageThatFailsLoadsOnTheNextScroll() throws Exception {
        File table = new File(store, "LabelInfo.json");
        // The original bytes are kept to restore the table later in this test.
        byte[] rows = Files.readAllBytes(table.toPath());
        LabelActivity labels = start(LabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.recycler_view);
        // Corrupting the table after the first page has loaded makes the next page load fail.
        Files.write(table.toPath(), "not a table".getBytes(StandardCharsets.UTF_8));
        list.scrollBy(0, 2000);
        settle();
        // The failure raises a toast and leaves the first 21 items in place.
        assertEquals("网络可能出了问题哦", ShadowToast.getTextOfLatestToast());
        assertEquals(21, list.getAdapter().getItemCount());

        Files.write(table.toPath(), rows);
        // With the table restored, a small scroll up and back down triggers the load again, so a
        // failed page is retried rather than skipped.
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aDownloadedFontIsChosenAndUsedForTheText() throws Exception {
        // The served response body is a system TrueType font, so this file must exist on the
        // machine running the test.
        byte[] font = Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf"));
        // Port 0 lets the system pick a free port, which is read back to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/serif.ttf", exchange -> {
            exchange.sendResponseHeaders(200, font.length);
            exchange.getResponseBody().write(font);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Two font rows: f1 points at a path the server does not serve, and f2 at the font. The
        // list shows the later-created row first, so child 0 is the serif entry and child 1 the
        // missing one.
        Files.write(new File(store, "FontInfo.json").toPath(), ("[{\"objectId\":\"f1\",\"createdAt\":\"2019-06-01 08:00:00\","
                + "\"title\":\"缺失\",\"fontUrl\":{\"url\":\"" + base + "/gone.ttf\"}},{\"objectId\":\"f2\",\"createdAt\":"
                + "\"2019-06-02 08:00:00\",\"title\":\"衬线\",\"fontUrl\":{\"url\":\"" + base + "/serif.ttf\"}}]")
                .getBytes(StandardCharsets.UTF_8));
        try {
            openEditor();
            tap(editor, R.id.bt_add_text);
            EditTextActivity writer = opened(editor, EditTextActivity.class);
            writeRed(writer, "Hello");
            // Width of "Hello" in the default typeface, used to detect when the typeface changes.
            float plain = ((EditText) writer.findViewById(R.id.edit_input)).getPaint().measureText("Hello");
            tap(writer, R.id.font_settting);
            FontActivity fonts = opened(writer, FontActivity.class);
            RecyclerView list = fonts.findViewById(R.id.recycler_view);
            TextView serif = list.getChildAt(0).findViewById(R.id.download);
            TextView gone = list.getChildAt(1).findViewById(R.id.download);
            assertEquals("下载", serif.getText().toString());

            // The unserved path gets a 404, which must raise a toast and leave the button ready to
            // download again.
            gone.performClick();
            waitFor(() -> "下载出现问题".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("下载", gone.getText().toString());
            serif.performClick();
            // The download finishes off the main thread, so the test waits for the label that
            // marks the font in use.
            waitFor(() -> "正在使用".equals(serif.getText().toString()));

            tap(fonts, R.id.back);
            answer(writer, fonts);
            float withFont = ((EditText) writer.findViewById(R.id.edit_input)).getPaint().measureText("Hello");
            // A width gap above 1 px shows the new typeface reached the input field.
            assertNotEquals(plain, withFont, 1f);
            tap(writer, R.id.finish);
            answer(editor, writer);
            // The text added to the poster must measure the same, so it carries the chosen
            // typeface.
            assertEquals(withFont, added(TextView.class, 0).getPaint().measureText("Hello"), 1f);
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void savingWritesThePosterWithItsTextShowsItAndShares() throws Exception {
        openEditor();
        tap(editor, R.id.bt_add_text);
        EditTextActivity writer = opened(editor, EditTextActivity.class);
        writeRed(writer, "保存我");
        tap(writer, R.id.finish);
        answer(editor, writer);
        // Clears earlier launches so the next started activity is the one that saving triggers.
        shadowOf(editor).clearNextStartedActivities();

        tap(editor, R.id.bt_save_image);
        // Saving runs asynchronously, so the test waits until it launches the success screen.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Activity saved = next(editor);
        assertEquals(SaveSuccessActivity.class, saved.getClass());
        String path = saved.getIntent().getStringExtra(SaveSuccessActivity.PATH_KEY);
        // The saved file must be the only media store image, and its DATA path must equal the path
        // handed to SaveSuccessActivity.
        try (Cursor media = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertEquals(1, media.getCount());
            assertTrue(media.moveToFirst());
            assertEquals(path, media.getString(0));
        }
        Bitmap picture = decode(new File(path));
        assertNotNull(picture);
        // The picture is saved at the poster's own on-screen size.
        assertEquals(poster.getWidth(), picture.getWidth());
        assertEquals(poster.getHeight(), picture.getHeight());
        // Counts strongly red pixels: red above 200 with green and blue below 110. RED is (244,
        // 67, 54), so rendered red text counts while the blue or white parts of the picture do
        // not.
        int red = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) < 110 && Color.blue(c) < 110) red++;
            }
        }
        assertTrue(red > 50);

        // right_btn shares the saved picture. It must start a chooser that wraps a send intent
        // whose stream is a content URI, not a file path.
        tap(editor, R.id.right_btn);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        openEditor();
        // Calls onKeyDown directly, which must show the confirm dialog rather than finishing.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("作品还没有保存，确定退出吗?", dialog.getTitleText());
        // Showing the dialog alone must not finish the editor. Only the confirm button does.
        assertFalse(editor.isFinishing());
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(editor.isFinishing());
    }
}
