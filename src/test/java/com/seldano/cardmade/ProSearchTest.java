/*
 * Covers poster and label search, the pro upgrade gate, the payment screen and feedback, all
 * against JSON tables in the test store. Pro is the "ali" preference that setPro() stores before a
 * screen starts. Without it, a search still records its key in SearchInfo.json but shows an
 * upgrade dialog instead of results. search() types a key and presses the button, and
 * shownTitles() lays the result list out at a fixed size so its rows can be read.
 */
package com.seldano.cardmade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldano.cardmade.activity.AdviceActivity;
import com.seldano.cardmade.activity.GoumaiActivity;
import com.seldano.cardmade.activity.LabelActivity;
import com.seldano.cardmade.activity.SearchActivity;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProSearchTest extends TestSupport {

    private static void search(Activity screen, String key) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(key);
        screen.findViewById(R.id.search_bt).performClick();
        settle();
    }

    /**
     * Casts the most recent dialog, so it throws if that dialog is of another type.
     */
    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> shownTitles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Measuring with unspecified specs and laying out at 1080x4000 makes the RecyclerView
        // create its visible rows. Only rows fitting in 4000 px are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.template_title)).getText().toString());
        }
        return titles;
    }

    /**
     * A missing table file reads as an empty array, so counts are 0 before the app writes
     * anything.
     */
    private JsonArray table(String name) throws IOException {
        File file = new File(store, name + ".json");
        if (!file.exists()) {
            return new JsonArray();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static void setPro() {
        new SharedPreferencesUtil(app()).put("ali", true);
    }

    @Test
    public void withoutProSearchRecordsTheKeyOffersTheUpgradeAndPaymentStaysUnpaid() throws IOException {
        SearchActivity search = start(SearchActivity.class);
        search(search, "招聘");

        // Even without pro, the first search is recorded with its key and the haibao category.
        JsonElement row = table("SearchInfo").get(0);
        assertEquals("招聘", row.getAsJsonObject().get("searchKey").getAsString());
        assertEquals("haibao", row.getAsJsonObject().get("category").getAsString());
        assertTrue(dialog().isShowing());
        assertEquals("搜索功能需要升级到专业版才可以使用哦~", dialog().getContentText());
        assertTrue(shownTitles(search).isEmpty());

        // Confirming the upgrade dialog opens the purchase screen, which starts on the
        // free-version status.
        dialog().findViewById(R.id.confirm_button).performClick();
        GoumaiActivity goumai = (GoumaiActivity) next(search);
        TextView status = goumai.findViewById(R.id.pay_status);
        assertEquals("当前为免费版", status.getText().toString());
        goumai.findViewById(R.id.pay_bt).performClick();
        // Payment ends asynchronously, so the test waits for the status that reports it
        // unfinished.
        waitFor(() -> status.getText().toString().startsWith("支付未完成"));

        // An unfinished payment re-enables the button and stores no pro flag. A second search
        // stays gated and adds a second SearchInfo row.
        assertTrue(goumai.findViewById(R.id.pay_bt).isEnabled());
        assertFalse(new SharedPreferencesUtil(app()).contain("ali"));
        search(search, "招聘");
        assertTrue(shownTitles(search).isEmpty());
        assertEquals(2, table("SearchInfo").size());
    }

    @Test
    public void proPosterSearchListsMatchesThenFallsBackToTheGeneralPosters() throws IOException {
        setPro();
        SearchActivity search = start(SearchActivity.class);
        search(search, "");
        assertEquals("请输入搜索标题", ShadowToast.getTextOfLatestToast());

        search(search, "招聘");
        assertEquals(List.of("招聘海报"), shownTitles(search));

        // This key is expected to fall back to a general poster shown under the key's title,
        // hb0000005. A later test shows that without general posters the same key finds nothing.
        search(search, "火锅");
        assertEquals(List.of("火锅海报"), shownTitles(search));
        ((RecyclerView) search.findViewById(R.id.recycler_view)).getChildAt(0)
                .findViewById(R.id.viewAll).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("hb0000005", detail.getStringExtra("id"));
        // Only the two non-empty searches are recorded, since the empty key is refused first.
        assertEquals(2, table("SearchInfo").size());
    }

    @Test
    public void aFoundPosterWithoutItsPicturesStillOpensItsDetail() throws IOException {
        File table = new File(store, "HaiBaoInfo.json");
        String rows = new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8);
        // Removes the detail and make picture fields for poster1 and make1 from the raw table
        // text. The found poster must still open its detail by id hb0000001.
        Files.write(table.toPath(), rows.replace("\"detaliUrl\":{\"filename\":\"poster1.png\",\"url\":\"poster1.png\"},"
                + "\"makeUrl\":{\"filename\":\"make1.png\",\"url\":\"make1.png\"},", "").getBytes(StandardCharsets.UTF_8));
        setPro();
        SearchActivity search = start(SearchActivity.class);
        search(search, "招聘");
        ((RecyclerView) search.findViewById(R.id.recycler_view)).getChildAt(0)
                .findViewById(R.id.viewAll).performClick();
        assertEquals("hb0000001", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void withoutAGeneralPosterAFailedSearchEndsEmpty() throws IOException {
        // Keeps only rows whose title lacks 通用, so the fallback for an unmatched key has nothing
        // to show.
        JsonArray kept = new JsonArray();
        for (JsonElement row : table("HaiBaoInfo")) {
            if (!row.getAsJsonObject().get("title").getAsString().contains("通用")) {
                kept.add(row);
            }
        }
        Files.write(new File(store, "HaiBaoInfo.json").toPath(), kept.toString().getBytes(StandardCharsets.UTF_8));
        setPro();
        SearchActivity search = start(SearchActivity.class);
        search(search, "火锅");
        assertTrue(shownTitles(search).isEmpty());
    }

    @Test
    public void proLabelSearchListsMatchesOrOffersFeedback() throws IOException {
        setPro();
        LabelActivity label = start(LabelActivity.class);
        RecyclerView list = label.findViewById(R.id.recycler_view);
        // The first key matches one label.
        search(label, "星");
        assertEquals(1, list.getAdapter().getItemCount());

        search(label, "恐龙");
        // No match shows the feedback offer. Its neutral button opens AdviceActivity, and the
        // search is recorded as the second row with the label category.
        assertEquals("没有搜索到哦,可以反馈给我们，我们会第一时间联系您", dialog().getContentText());
        dialog().findViewById(R.id.neutral_button).performClick();
        assertTrue(next(label) instanceof AdviceActivity);
        assertEquals("label", table("SearchInfo").get(1).getAsJsonObject().get("category").getAsString());
    }

    @Test
    public void labelSearchResultsStayAloneWhenScrolled() throws IOException {
        // Appends 贴纸 to the first 20 label titles, so searching for it is expected to match
        // exactly 20.
        JsonArray rows = table("LabelInfo");
        for (int i = 0; i < 20; i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            row.addProperty("title", row.get("title").getAsString() + "贴纸");
        }
        Files.write(new File(store, "LabelInfo.json").toPath(), rows.toString().getBytes(StandardCharsets.UTF_8));
        setPro();
        LabelActivity label = start(LabelActivity.class);
        RecyclerView list = label.findViewById(R.id.recycler_view);
        search(label, "贴纸");
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the end must not append the next page to a search result.
        list.scrollBy(0, 2000);
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackIsSavedAndEmptyFeedbackIsRefused() throws IOException {
        AdviceActivity advice = start(AdviceActivity.class);
        EditText text = advice.findViewById(R.id.advice_et);
        // Whitespace-only feedback is refused with a toast. The screen stays open and no
        // AdviceInfo row is written.
        text.setText("   ");
        advice.findViewById(R.id.submit_bt).performClick();
        settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        assertEquals(0, table("AdviceInfo").size());

        // Real text is saved as the first AdviceInfo row and the screen finishes.
        text.setText("想要恐龙标签");
        advice.findViewById(R.id.submit_bt).performClick();
        settle();
        assertTrue(advice.isFinishing());
        assertEquals("想要恐龙标签", table("AdviceInfo").get(0).getAsJsonObject().get("content").getAsString());
    }
}
