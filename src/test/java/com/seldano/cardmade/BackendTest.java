/*
 * Robolectric tests of backend calls, whose tables are JSON files such as HaiBaoInfo.json in the
 * store folder. Each test either drives an activity and reads rows back with BmobQuery, or calls
 * the query API directly. find, onlyPoster and titles turn the asynchronous callback into a list
 * and check that it arrives only after the main looper runs.
 */
package com.seldano.cardmade;

import android.content.Intent;
import android.os.Looper;

import com.seldano.cardmade.activity.HaiBaoDetailActivity;
import com.seldano.cardmade.activity.ShanpingActivity;
import com.seldano.cardmade.bean.Ads;
import com.seldano.cardmade.bean.HaiBaoInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackendTest extends TestSupport {

    @Test
    public void splashReadsTheAdsSwitchFromTheStoreTheApplicationSetUp() throws Exception {
        // Clears the bmob.store property and copies store into the app's files/bmob folder, so the
        // splash screen has to read its data from that copy.
        System.clearProperty("bmob.store");
        copyTree(store.toPath(), new File(app().getFilesDir(), "bmob").toPath());
        start(ShanpingActivity.class);
        // Passes only if the splash screen stored the ads switch under the "ads" key.
        assertTrue(new SharedPreferencesUtil(app()).contain("ads"));
    }

    @Test
    public void startButtonRaisesTheUseCountAndKeepsTheOtherColumns() {
        HaiBaoInfo before = onlyPoster("hb0000001");
        // The extras mirror the stored row, so every column can be compared with its starting
        // value after the tap.
        Intent intent = new Intent(app(), HaiBaoDetailActivity.class)
                .putExtra("title", before.getTitle())
                .putExtra("id", before.getObjectId())
                .putExtra("imageOneUrl", before.getTempUrl().getUrl())
                .putExtra("imageTwoUrl", before.getDetaliUrl().getUrl())
                .putExtra("makeUrl", before.getMakeUrl().getUrl())
                .putExtra("userNumber", String.valueOf(before.getUserNumber()))
                .putExtra("visible", before.isVisible())
                .putExtra("isHot", before.isHot())
                .putExtra("isBanner", before.isBanner())
                .putExtra("isJingxuan", before.isJingxuan());
        HaiBaoDetailActivity detail = start(HaiBaoDetailActivity.class, intent);
        // Runs pending work so the update reaches the store before the row is read again.
        detail.findViewById(R.id.start_made).performClick();
        settle();

        HaiBaoInfo after = onlyPoster("hb0000001");
        // One tap must raise the stored count by exactly three, for example from 10 to 13.
        assertEquals(before.getUserNumber() + 3, after.getUserNumber());
        assertEquals("招聘海报", after.getTitle());
        assertEquals("招聘", after.getCategory());
        assertEquals(before.getMakeUrl().getUrl(), after.getMakeUrl().getUrl());
        // Only the prefix is checked: the picture URL must point at a file inside store.
        assertTrue(after.getTempUrl().getUrl().startsWith("file://" + store.getAbsolutePath()));
        assertTrue(after.isHot() && after.isBanner() && !after.isJingxuan());
    }

    @Test
    public void queryFiltersOrdersAndPagesSavedRowsAndAnswersAfterReturning() {
        List<String> ids = new ArrayList<>();
        // Five posters are saved in order, and the fourth is invisible, so both ordering and the
        // visible filter affect the results.
        for (int i = 1; i <= 5; i++) {
            HaiBaoInfo poster = new HaiBaoInfo();
            poster.setTitle("测试" + i + "号");
            poster.setVisible(i != 4);
            poster.save();
            ids.add(poster.getObjectId());
        }

        BmobQuery<HaiBaoInfo> page = new BmobQuery<>();
        page.addWhereEqualTo("visible", true);
        page.addWhereContains("title", "测试");
        page.order("-createdAt");
        page.setSkip(1);
        page.setLimit(2);
        // Visible matches, newest first, are 5, 3, 2, 1; skipping one and taking two leaves 3 and
        // 2.
        assertEquals(Arrays.asList("测试3号", "测试2号"), titles(find(page).list));

        BmobQuery<HaiBaoInfo> oldest = new BmobQuery<>();
        oldest.addWhereContains("title", "测试");
        oldest.order("createdAt");
        oldest.setLimit(1);
        assertEquals(Arrays.asList("测试1号"), titles(find(oldest).list));

        BmobQuery<HaiBaoInfo> byId = new BmobQuery<>();
        // ids.get(3) is the fourth, invisible poster; it is still found because this query has no
        // visible filter.
        byId.addWhereEqualTo("objectId", ids.get(3));
        assertEquals(Arrays.asList("测试4号"), titles(find(byId).list));

        BmobQuery<HaiBaoInfo> none = new BmobQuery<>();
        none.addWhereContains("title", "没有这个");
        Posters empty = find(none);
        // No match means an empty list with no error, not a null list.
        assertNull(empty.error);
        assertTrue(empty.list.isEmpty());
    }

    @Test
    public void missingRowsAreReportedAsErrors() throws Exception {
        final Object[] answer = new Object[2];
        new BmobQuery<Ads>().getObject("noSuchId", new QueryListener<Ads>() {
            @Override
            public void done(Ads ads, BmobException e) {
                answer[0] = ads;
                answer[1] = e;
            }
        });
        // Callbacks arrive through the main looper, so it is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer[0]);
        assertNotNull(((BmobException) answer[1]).getMessage());

        File table = new File(store, "HaiBaoInfo.json");
        byte[] rows = Files.readAllBytes(table.toPath());
        final BmobException[] updateError = new BmobException[1];
        HaiBaoInfo change = new HaiBaoInfo();
        change.setUserNumber(1);
        change.update("noSuchId", new UpdateListener() {
            @Override
            public void done(BmobException e) {
                updateError[0] = e;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(updateError[0]);
        // Byte-for-byte equality shows the failed update wrote nothing to the table file.
        assertTrue(Arrays.equals(rows, Files.readAllBytes(table.toPath())));
    }

    static class Posters extends FindListener<HaiBaoInfo> {
        List<HaiBaoInfo> list;
        BmobException error;
        /**
         * Tells whether the callback ran at all, apart from what it passed.
         */
        boolean answered;

        @Override
        public void done(List<HaiBaoInfo> list, BmobException e) {
            this.list = list;
            this.error = e;
            answered = true;
        }
    }

    /**
     * Asserts the answer comes only after the main looper runs, never inside findObjects itself.
     */
    private static Posters find(BmobQuery<HaiBaoInfo> query) {
        Posters posters = new Posters();
        query.findObjects(posters);
        assertFalse(posters.answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posters.answered);
        return posters;
    }

    /**
     * Fails unless exactly one row has the id.
     */
    private static HaiBaoInfo onlyPoster(String id) {
        BmobQuery<HaiBaoInfo> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", id);
        List<HaiBaoInfo> list = find(query).list;
        assertEquals(1, list.size());
        return list.get(0);
    }

    private static List<String> titles(List<HaiBaoInfo> list) {
        List<String> titles = new ArrayList<>();
        for (HaiBaoInfo info : list) {
            titles.add(info.getTitle());
        }
        return titles;
    }
}
