/*
 * Checks the home tab, the poster detail screens, favourites and the privacy prompt against the
 * HaiBaoInfo.json table in the test store. MainActivity hosts the tabs, and recommend() settles it
 * and returns its current tab as the RecommendActivity. openHot() taps the first hot poster and
 * returns the detail screen that click starts. poster() and setFeatured() read and rewrite the
 * table, both to set up cases and to check what the app wrote back. Dialogs are located through
 * ShadowDialog's list of shown dialogs rather than held by reference.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldano.cardmade.activity.EditImageActivity;
import com.seldano.cardmade.activity.HaiBaoDetailActivity;
import com.seldano.cardmade.activity.HengPingHaiBaoDetailActivity;
import com.seldano.cardmade.activity.HtmlDetailActivity;
import com.seldano.cardmade.activity.MainActivity;
import com.seldano.cardmade.activity.MyCollectionActivity;
import com.seldano.cardmade.activity.PrivacyDetailActivity;
import com.seldano.cardmade.activity.RecommendActivity;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends TestSupport {

    @Test
    public void homeShowsTheStoresBannerHotAndFeaturedPosters() {
        RecommendActivity home = recommend(start(MainActivity.class));

        assertTrue(texts(home.findViewById(R.id.banner)).contains("通用海报"));
        // Hot and featured rows are expected to list these titles in the order shown.
        assertEquals(Arrays.asList("节日海报", "开业海报", "招聘海报"),
                titles(home, R.id.hot_one_all, R.id.hot_two_all, R.id.hot_three_all));
        assertEquals(Arrays.asList("通用海报", "节日海报", "促销海报"),
                titles(home, R.id.jingxuan_one_all, R.id.jingxuan_two_all, R.id.jingxuan_three_all));
        assertNull(errorDialog());
    }

    @Test
    public void fewerThanThreeFeaturedPostersGiveTheErrorDialogAndRetryLoadsThem() throws Exception {
        // Clearing isJingxuan on hb0000002 leaves fewer than three featured posters. All three
        // slots then stay blank and an error dialog appears.
        setFeatured("hb0000002", false);
        RecommendActivity home = recommend(start(MainActivity.class));
        assertEquals(Arrays.asList("", "", ""),
                titles(home, R.id.jingxuan_one_all, R.id.jingxuan_two_all, R.id.jingxuan_three_all));
        SweetAlertDialog error = errorDialog();
        assertNotNull(error);

        // After hb0000006 is marked featured, the dialog's confirm retries. The slots fill in the
        // new order, and the hot row loads too.
        setFeatured("hb0000006", true);
        error.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        settle();
        assertEquals(Arrays.asList("婚礼海报", "通用海报", "节日海报"),
                titles(home, R.id.jingxuan_one_all, R.id.jingxuan_two_all, R.id.jingxuan_three_all));
        assertEquals("节日海报", ((TextView) openHot(home).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void backOnHomeAsksBeforeLeavingAndConfirmingClosesTheApp() {
        // A stored privacy agreement keeps the privacy dialog away, so the latest dialog is the
        // exit prompt.
        new SharedPreferencesUtil(app()).put("privacy", true);
        MainActivity main = start(MainActivity.class);
        RecommendActivity home = recommend(main);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("您确定退出吗？"));
        assertFalse(home.isFinishing());

        // Clicks the visible text equal to the confirm label in the exit dialog.
        click(exit.getWindow().getDecorView(), "确定");
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyDialogShowsOnceUntilAgreedAndRefusingClosesTheApp() {
        RecommendActivity first = recommend(start(MainActivity.class));
        assertEquals(1, privacyDialogs().size());
        // Refusing the privacy terms closes the home screen.
        privacyDialogs().get(0).findViewById(R.id.privacy_refuse).performClick();
        assertTrue(first.isFinishing());

        // Nothing was stored by refusing, so a new start shows the dialog again.
        MainActivity second = start(MainActivity.class);
        List<Dialog> shown = privacyDialogs();
        assertEquals(1, shown.size());
        // The link opens the policy page and leaves the same dialog showing, which is then agreed
        // to.
        shown.get(0).findViewById(R.id.privacy_link).performClick();
        Activity policy = next(second);
        assertTrue(policy instanceof PrivacyDetailActivity);
        assertEquals("file:///android_asset/privacy.html", loadedUrl(policy));
        shown.get(0).findViewById(R.id.privacy_agree).performClick();
        assertTrue(new SharedPreferencesUtil(app()).contain("privacy"));

        // reset forgets earlier dialogs, so the check below sees only those from this start.
        ShadowDialog.reset();
        start(MainActivity.class);
        assertTrue(privacyDialogs().isEmpty());
    }

    @Test
    public void starAddsThenRemovesAFavouriteAndTheFavouritesTabListsIt() {
        MainActivity main = start(MainActivity.class);
        HaiBaoDetailActivity detail = openHot(recommend(main));
        View star = detail.findViewById(R.id.right_btn);
        SharedPreferencesUtil favourites = new SharedPreferencesUtil(app(), "shoucang");

        // Each tap toggles hb0000004, the first hot poster, in the shoucang preferences. Three
        // taps leave it stored.
        tap(star);
        assertTrue(favourites.contain("hb0000004"));
        tap(star);
        assertFalse(favourites.contain("hb0000004"));
        tap(star);

        // Tab 2 is expected to be the favourites tab, listing the one stored poster and hiding the
        // empty label.
        main.getTabHost().setCurrentTab(2);
        settle();
        MyCollectionActivity tab = (MyCollectionActivity) main.getCurrentActivity();
        ViewGroup list = tab.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, tab.findViewById(R.id.empty_text).getVisibility());

        tap(list.getChildAt(0));
        HaiBaoDetailActivity again = (HaiBaoDetailActivity) next(tab);
        assertEquals("节日海报", ((TextView) again.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void detailShowsThePosterAndStartMakingRaisesTheUseCountAndOpensTheEditor() throws Exception {
        HaiBaoDetailActivity detail = openHot(recommend(start(MainActivity.class)));
        assertEquals("节日海报", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The use count shown comes from the poster's table row.
        assertEquals("64人使用过", ((TextView) detail.findViewById(R.id.user_number)).getText().toString());
        assertTrue(((ImageView) detail.findViewById(R.id.card_front)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, detail.findViewById(R.id.progressView).getVisibility());

        // Starting makes the app write the use count back to the table, where the test expects 67.
        // It also opens the editor with the make picture for poster 4.
        tap(detail.findViewById(R.id.start_made));
        settle();
        assertEquals(67, poster("hb0000004").get("userNumber").getAsInt());
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getStringExtra("makeUrl").endsWith("make4.png"));
    }

    @Test
    public void theLandscapeDetailKeepsThePosterWithinTheScreenWidth() {
        HengPingHaiBaoDetailActivity detail = start(HengPingHaiBaoDetailActivity.class,
                new Intent(app(), HengPingHaiBaoDetailActivity.class).putExtra("id", "hb0000006").putExtra("userNumber", "12"));
        ViewGroup.LayoutParams poster = detail.findViewById(R.id.card_front).getLayoutParams();
        // The landscape poster must fit within the screen width and be wider than it is tall.
        assertTrue(poster.width <= detail.getResources().getDisplayMetrics().widthPixels);
        assertTrue(poster.height < poster.width);
    }

    @Test
    public void aFavouriteThatFailsToLoadDoesNotStartMaking() {
        // For both detail types, an id absent from the table shows an error dialog. After the
        // dialog is cancelled, start_made must start nothing.
        for (Class<? extends Activity> type : Arrays.asList(HaiBaoDetailActivity.class, HengPingHaiBaoDetailActivity.class)) {
            Activity detail = start(type, new Intent(app(), type).putExtra("from", "collection").putExtra("id", "gone"));
            SweetAlertDialog error = errorDialog();
            assertNotNull(error);
            error.cancel();
            tap(detail.findViewById(R.id.start_made));
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void guideLinkOpensTheGuidePage() throws Exception {
        HaiBaoDetailActivity detail = openHot(recommend(start(MainActivity.class)));
        tap(detail.findViewById(R.id.user_guide));
        Activity guide = next(detail);

        assertTrue(guide instanceof HtmlDetailActivity);
        assertEquals("file:///android_asset/gonglue.html", loadedUrl(guide));
        // The \A delimiter makes the whole asset a single token, so next() returns the full page.
        String page = new Scanner(app().getAssets().open("gonglue.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("开始制作"));
    }

    /**
     * Settles first so the tab content exists. The cast throws if the current tab is not the
     * recommend tab.
     */
    private static RecommendActivity recommend(MainActivity main) {
        settle();
        return (RecommendActivity) main.getCurrentActivity();
    }

    private static HaiBaoDetailActivity openHot(RecommendActivity home) {
        tap(home.findViewById(R.id.hot_one_all));
        return (HaiBaoDetailActivity) next(home);
    }

    /** Clicks, then lets ButterKnife's click debouncer (a posted reset) run, as the next frame would. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each row is a LinearLayout whose child 1 is the title TextView. Titles come back in the
     * order the rows are given.
     */
    private static List<String> titles(Activity home, int... rows) {
        List<String> titles = new ArrayList<>();
        for (int row : rows) {
            titles.add(((TextView) ((LinearLayout) home.findViewById(row)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first dialog that is still showing and is a SweetAlertDialog of error type, or
     * null.
     */
    private static SweetAlertDialog errorDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()
                    && ((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.ERROR_TYPE) {
                return (SweetAlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Privacy dialogs are recognised by containing the privacy_agree view, and only those still
     * showing are returned.
     */
    private static List<Dialog> privacyDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.privacy_agree) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    private static String loadedUrl(Activity screen) {
        ViewGroup parent = screen.findViewById(R.id.about_webview);
        // The WebView sits two levels down inside about_webview, as the first child of its first
        // child.
        WebView web = (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        AppLauncher.texts(root, texts);
        return texts;
    }

    /**
     * Clicks every shown TextView whose text equals text, recursing through view groups. It does
     * not stop at the first match, so duplicates are all clicked, while hidden views are skipped.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private File table() {
        return new File(store, "HaiBaoInfo.json");
    }

    /**
     * Returns the first row whose objectId equals id, or throws AssertionError when none does.
     */
    private JsonObject poster(String id) throws Exception {
        for (JsonElement row : JsonParser.parseString(new String(Files.readAllBytes(table().toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (id.equals(row.getAsJsonObject().get("objectId").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no poster " + id);
    }

    /**
     * Sets isJingxuan on every row with this id and writes the whole table back. The file is
     * rewritten even when no row matched.
     */
    private void setFeatured(String id, boolean featured) throws Exception {
        JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(table().toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement row : rows) {
            if (id.equals(row.getAsJsonObject().get("objectId").getAsString())) {
                row.getAsJsonObject().addProperty("isJingxuan", featured);
            }
        }
        Files.write(table().toPath(), rows.toString().getBytes(StandardCharsets.UTF_8));
    }
}
