/*
 * Shows a swipeable introduction of image pages and then leads into the login screen. initPages
 * builds one page view per guide image, fills each with its matching background colour, and stores
 * them in pageLayouts. The pager adapter then hands out those same prebuilt views by position
 * instead of creating new ones. onCreate must build the pages before attaching the adapter so that
 * the page count is known. The enter button starts hidden, and pressing it opens LoginActivity and
 * closes the guide.
 */
package cn.quaderex.feitu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.quaderex.base.BaseActivity;

import com.quaderex.feituapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用教程
 */

public class GuideActivity extends BaseActivity implements View.OnClickListener {


    Button enterButton;
    private ViewPager viewPager;
    /**
     * Filled once by initPages. A page's index in this list is its pager position.
     */
    List<LinearLayout> pageLayouts = new ArrayList<>();
    /**
     * Reassigned on every loop pass, so after initPages it holds only the last page built.
     */
    private LinearLayout pageLayout;
    /** 引导图背景*/
    private int[] guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    /** 引导页背景色*/
    private int[] guideColors = new int[]{R.color.guide_1_color, R.color.guide_2_color, R.color.guide_3_color};


    /**
     * 初始化
     */
    private void initPages(){
        // guideImages[i] and guideColors[i] are paired by index, so guideColors must be at least
        // as long as guideImages.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imgView = new ImageView(this);
            imgView.setImageResource(guideImages[i]);
            // 设置拉伸 fix_xy
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);

            pageLayout = new LinearLayout(this);
            // The same params object is given to both the image and the page, so the bottom rule
            // added below applies to both.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(lp);


            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            // 设置背景颜色
            pageLayout.setBackgroundResource(guideColors[i]);
            pageLayout.setLayoutParams(lp);
            pageLayout.addView(imgView);


            pageLayouts.add(pageLayout);
        }


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_enter_main) {// 进入登录界面
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes the guide, so pressing back on the login screen does not return
            // here.
            finish();
        }
    }

    /**
     * 适配器
     */
   private class GuidePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // With three images this returns 3, but only after initPages has filled the list.
            return pageLayouts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view and its key are the same
            // object.
            return view == object;
        }


       /**
        * 设置layouts
        */
       @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view is reused, and a view can have only one parent, so destroyItem
            // must have removed it before the pager asks for this position again.
            LinearLayout pageView = pageLayouts.get(position);
            container.addView(pageView);
            return pageView;
        }

       /** 销毁对象*/
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_layout);
        // 初始化页面
        initPages();
        enterButton = (Button) findViewById(R.id.btn_enter_main);
        enterButton.setOnClickListener(this);
        // Hidden on start. GuidePageChangeListener receives the activity, which holds this button
        // in a package-visible field.
        enterButton.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        // Attached after initPages so that getCount sees the full list.
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

    }
}
