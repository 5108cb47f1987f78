/*
 * Listens to the guide ViewPager and switches the activity's enter button on each page selection;
 * scroll callbacks do nothing.
 */
package cn.quaderex.feitu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the enter button on the last guide page only.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three page layouts only position 2 counts as last; an empty pageLayouts gives -1,
        // which no position matches, so no selection shows the button.
        boolean last = position == activity.pageLayouts.size() - 1;
        activity.enterButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
