/*
 * Robolectric tests of the business-card flow: the paged template list with its error dialog and
 * retry, the template detail with its use count, the form that picks an avatar and renders the
 * card, and the form's name check. Some tests overwrite TemplateInfo.json in store to force a load
 * failure or drop a field, and write the saved bytes back before retrying. The rendering test
 * decodes the saved card and checks sample pixels and bands of dark pixels.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldano.cardmade.activity.EditCardInfoActivity;
import com.seldano.cardmade.activity.SaveSuccessActivity;
import com.seldano.cardmade.activity.TemplateActivity;
import com.seldano.cardmade.activity.TemplateDetailActivity;
import com.seldano.cardmade.bean.TemplateInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardTest extends TestSupport {

    @Test
    public void templatesComeTenAtATimeNewestFirstAndMoreOnScroll() {
        TemplateActivity list = start(TemplateActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds ten rows, newest at the top.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("海洋名片", rowTitle(rows, 0));

        // A far scroll reaches the end and asks for the next page; a total of 12 means two more
        // rows arrived.
        rows.scrollBy(0, 100000);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        // View holders exist only for laid-out rows, so row 11 must be scrolled into view before
        // rowTitle can find it.
        rows.scrollToPosition(11);
        settle();
        assertEquals("商务蓝名片", rowTitle(rows, 11));
    }

    @Test
    public void aLoadErrorShowsItsDialogAndRetryLoadsTheList() throws Exception {
        File table = new File(store, "TemplateInfo.json");
        byte[] rows = Files.readAllBytes(table.toPath());
        // Garbage in the table file makes the first load fail.
        Files.write(table.toPath(), "not a table".getBytes(StandardCharsets.UTF_8));

        TemplateActivity list = start(TemplateActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertEquals(0, recycler.getAdapter().getItemCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        SweetAlertDialog error = (SweetAlertDialog) dialog;
        assertEquals(SweetAlertDialog.ERROR_TYPE, error.getAlerType());

        // The real rows are restored before confirm so the retry can succeed.
        Files.write(table.toPath(), rows);
        error.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        settle();
        assertEquals(10, recycler.getAdapter().getItemCount());
    }

    @Test
    public void retryAfterAFailedPageLoadsThatPageOnce() throws Exception {
        File table = new File(store, "TemplateInfo.json");
        byte[] rows = Files.readAllBytes(table.toPath());
        TemplateActivity list = start(TemplateActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The table is corrupted only after the first ten rows loaded, so it is the second page
        // that fails.
        Files.write(table.toPath(), "not a table".getBytes(StandardCharsets.UTF_8));
        recycler.scrollBy(0, 100000);
        settle();
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, error.getAlerType());

        Files.write(table.toPath(), rows);
        error.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        settle();
        // 12 means the failed page arrived exactly once: 10 + 2, whereas loading it twice would
        // give 14.
        assertEquals(12, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aTemplateWithoutABackPictureStillOpensItsDetail() throws Exception {
        File table = new File(store, "TemplateInfo.json");
        String rows = new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8);
        // Removes only the back-picture field of one row and leaves the rest of the JSON intact.
        Files.write(table.toPath(), rows.replace("\"tempBackUrl\":{\"filename\":\"cardback12.png\",\"url\":\"cardback12.png\"},", "")
                .getBytes(StandardCharsets.UTF_8));
        TemplateActivity list = start(TemplateActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewAll).performClick();
        TemplateDetailActivity detail = (TemplateDetailActivity) next(list);
        assertEquals("海洋名片", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void startMakingRaisesTheUseCountByTenAndOpensTheCardForm() {
        TemplateActivity list = start(TemplateActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewAll).performClick();
        TemplateDetailActivity detail = (TemplateDetailActivity) next(list);
        assertEquals("海洋名片", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // 104 is the count shown before the tap; afterwards the store must hold 114, ten more.
        assertEquals("104人使用过", ((TextView) detail.findViewById(R.id.user_number)).getText().toString());

        detail.findViewById(R.id.start_made).performClick();
        settle();
        assertEquals(114, storedUseCount("tp0000012"));
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditCardInfoActivity.class.getName(), form.getComponent().getClassName());
        // The first row reaches the form as position 11, the highest index among the 12 templates.
        assertEquals(11, form.getIntExtra("position", -1));
    }

    @Test
    public void theCardDrawsTheTemplateAvatarAndFilledFieldsAndTheSaveScreenShowsIt() throws Exception {
        // Reference colour taken from the top-left pixel of card12.png.
        int front = decode(new File(store, "card12.png")).getPixel(0, 0);
        EditCardInfoActivity form = start(EditCardInfoActivity.class,
                new Intent(app(), EditCardInfoActivity.class).putExtra("position", 11));
        form.findViewById(R.id.add_avatar).performClick();
        // Tapping the avatar must request a picked image for a result; the test answers with a red
        // picture.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(redPicture())));
        settle();
        // The avatar view shows a bitmap 300 px wide, the red picture's width.
        assertEquals(300, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.add_avatar)).getDrawable()).getBitmap().getWidth());

        type(form, R.id.name, "张三");
        type(form, R.id.companyName, "星辰科技有限公司");
        type(form, R.id.address, "北京市海淀区中关村大街1号");
        // Name, company and address are filled; the phone field is left empty.
        form.findViewById(R.id.right_btn).performClick();

        Activity shown = next(form);
        assertTrue(shown instanceof SaveSuccessActivity);
        String path = shown.getIntent().getStringExtra(SaveSuccessActivity.PATH_KEY);
        Bitmap card;
        try (FileInputStream in = new FileInputStream(path)) {
            card = BitmapFactory.decodeStream(in);
        }
        assertEquals(1000, card.getWidth());
        assertEquals(600, card.getHeight());
        // A pixel near the top-right corner must match the reference colour within a summed RGB
        // difference below 20.
        int background = card.getPixel(960, 40);
        assertTrue(Math.abs(Color.red(background) - Color.red(front)) + Math.abs(Color.green(background) - Color.green(front))
                + Math.abs(Color.blue(background) - Color.blue(front)) < 20);
        // A pixel inside the avatar area must be clearly red.
        int avatar = card.getPixel(170, 170);
        assertTrue(Color.red(avatar) > 200 && Color.green(avatar) < 60 && Color.blue(avatar) < 60);
        // From x 320, rows 80–139 and 215–264 must hold dark pixels and rows 160–199 none; from x
        // 60, rows 305–344 must hold dark pixels and rows 350–389 none.
        assertTrue(darkPixels(card, 320, 80, 140) > 100);
        assertEquals(0, darkPixels(card, 320, 160, 200));
        assertTrue(darkPixels(card, 320, 215, 265) > 100);
        assertTrue(darkPixels(card, 60, 305, 345) > 100);
        assertEquals(0, darkPixels(card, 60, 350, 390));

        // The saved path must have been passed to the media scanner, and the save screen must end
        // up showing a thumbnail.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        ImageView thumb = shown.findViewById(R.id.thumb_image);
        waitFor(() -> thumb.getDrawable() != null);
    }

    @Test
    public void anEmptyNameKeepsTheFormOpenWithAToast() {
        EditCardInfoActivity form = start(EditCardInfoActivity.class);
        // A name of only spaces must count as empty even though the phone is filled.
        type(form, R.id.name, "   ");
        type(form, R.id.phone, "13800000000");
        form.findViewById(R.id.right_btn).performClick();

        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    /**
     * Works only for rows that have a view holder; for any other row the lookup returns null and
     * the call fails.
     */
    private static String rowTitle(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.template_title)).getText().toString();
    }

    /**
     * Reads the stored count after pending work has run; an unknown id leaves row[0] null and the
     * call fails.
     */
    private static int storedUseCount(String id) {
        final TemplateInfo[] row = new TemplateInfo[1];
        new BmobQuery<TemplateInfo>().getObject(id, new QueryListener<TemplateInfo>() {
            @Override
            public void done(TemplateInfo info, BmobException e) {
                row[0] = info;
            }
        });
        settle();
        return row[0].getUserNumber();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private File redPicture() throws Exception {
        // A solid red 300×200 picture saved into store, so the form can load it from a file URI.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(store, "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Counts pixels in rows top to bottom-1 and columns left to width-41 whose r+g+b is below 300:
     * grey (90,90,90) sums to 270 and counts, white sums to 765 and does not; on a 1000 px card
     * the columns stop at 959.
     */
    private static int darkPixels(Bitmap card, int left, int top, int bottom) {
        int dark = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < card.getWidth() - 40; x++) {
                int c = card.getPixel(x, y);
                if (Color.red(c) + Color.green(c) + Color.blue(c) < 300) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
