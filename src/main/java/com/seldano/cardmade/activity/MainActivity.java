/*
 * Hosts three tabs, each running a whole activity as its content: RecommendActivity,
 * TemplateActivity and MyCollectionActivity, in that order.
 */
package com.seldano.cardmade.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.seldano.cardmade.R;

public class MainActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabHost tabHost = getTabHost();
        addTab(tabHost, "recommend", "推荐", RecommendActivity.class);
        addTab(tabHost, "template", "名片", TemplateActivity.class);
        addTab(tabHost, "collection", "收藏", MyCollectionActivity.class);
    }

    private void addTab(TabHost tabHost, String tag, String label, Class<?> activity) {
        // The tag names the tab inside the TabHost; the label is only the indicator's text, and
        // the Intent starts the tab's activity.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label).setContent(new Intent(this, activity)));
    }
}
