/*
 * Hosts five main pages in a ViewPager that is linked to a TabLayout. initView makes the status
 * bar translucent on Lollipop and later, then builds five fragments in a fixed order and hands
 * them to setUpTabViewPager. That method feeds the list to a FragmentStatePagerAdapter, ties the
 * pager to the tabs and sets each tab's title and icon. The list index, the tab index and the
 * index passed to getTabAt(n) all point to the same page, so the three must change together. A
 * padding equal to the status bar height keeps content below the bar, and the tab listener removes
 * it only for the last tab.
 */
package com.midalin.yihe.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.midalin.yihe.R;
import com.midalin.yihe.interfaces.OnFragmentInteractionListener;
import com.midalin.yihe.ui.fragment.ClassRoomFragment;
import com.midalin.yihe.ui.fragment.HomeFragment;
import com.midalin.yihe.ui.fragment.MineFragment;
import com.midalin.yihe.ui.fragment.NewsFragment;
import com.midalin.yihe.ui.fragment.TopicFragment;
import com.midalin.yihe.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, OnFragmentInteractionListener {


    private Window window;
    private ViewPager main_viewpager;//主界面ViewPager
    /**
     * Pages sit in this list in the order the pager and the tabs show them; index 4 is the one the
     * tab listener handles differently.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();//主界面ViewPager的页面

    private HomeFragment homeFragment;//首页
    private ClassRoomFragment classRoomFragment;//课堂
    private TopicFragment topicFragment;//话题
    private NewsFragment newsFragment;//资讯
    private MineFragment mineFragment;//我的
    private TabLayout tab_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
        initData();
        initListener();
    }


    private void initView() {
        window = getWindow();
        // With FLAG_TRANSLUCENT_STATUS the layout draws under the status bar, so main_root gets a
        // top padding of the bar height to keep content below it. Older versions keep the normal
        // bar and get no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().findViewById(R.id.main_root).setPadding(0,
                    SystemUtil.getStatusBarHeight(this), 0, 0);
        }

        //初始化首页主界面ViewPager
        main_viewpager = findViewById(R.id.main_viewpager);
        tab_layout = findViewById(R.id.tab_layout);

        homeFragment = new HomeFragment();
        classRoomFragment = new ClassRoomFragment();
        topicFragment = new TopicFragment();
        newsFragment = new NewsFragment();
        mineFragment = new MineFragment();

        // The add order sets page indices 0 to 4, and the getTabAt calls and the position check in
        // the tab listener rely on those indices.
        fragments.add(homeFragment);
        fragments.add(classRoomFragment);
        fragments.add(topicFragment);
        fragments.add(newsFragment);
        fragments.add(mineFragment);

        setUpTabViewPager();
    }

    private void setUpTabViewPager() {
        // The adapter serves pages straight from the fragments list. After it is built, the pager
        // is bound to it, started at page 0 and given an offscreen limit equal to the page count,
        // 5, so every page stays created. The TabLayout is then linked to it and makes one tab per
        // page.
        final PagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the same fragment instance for a position every time; the list holds all
                // five fragments for the life of the activity.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };
        //绑定适配器
        main_viewpager.setAdapter(pagerAdapter);
        //设置起始页
        main_viewpager.setCurrentItem(0);
        //设置宿主页面 缓存数
        main_viewpager.setOffscreenPageLimit(fragments.size());
        //绑定页卡联动
        tab_layout.setupWithViewPager(main_viewpager);
        //根据适配器设置页卡
        tab_layout.setTabsFromPagerAdapter(pagerAdapter);

        /**
         * 绑定页卡选中监听
         */
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                main_viewpager.setCurrentItem(tab.getPosition());
                // Position 4 is the fifth fragment added in initView. Example: picking tab 4 sets
                // main_root's padding to 0 so that page reaches the top edge under the translucent
                // bar, while picking tab 2 puts back a top padding equal to the status bar height.
                if (tab.getPosition() == 4) {
                    //去掉顶部状态栏高度的内边距
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().getDecorView().findViewById(R.id.main_root).setPadding(0, 0, 0, 0);
                    }
                } else {
                    //修改为状态栏高度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().getDecorView().findViewById(R.id.main_root).setPadding(0,
                                SystemUtil.getStatusBarHeight(MainActivity.this), 0, 0);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置标题和图标
        tab_layout.getTabAt(0).setText(getString(R.string.main_home)).setIcon(R.drawable.main_home_selector);
        // Titles and icons are set by index, so each n here must stay in step with the order of
        // the fragments in initView. The tabs exist at this point because the TabLayout was linked
        // to the five-page adapter earlier in this method.
        tab_layout.getTabAt(1).setText(getString(R.string.main_classroom)).setIcon(R.drawable.main_classroom_selector);
        tab_layout.getTabAt(2).setText(getString(R.string.main_topic)).setIcon(R.drawable.main_topic_selector);
        tab_layout.getTabAt(3).setText(getString(R.string.main_news)).setIcon(R.drawable.main_news_selector);
        tab_layout.getTabAt(4).setText(getString(R.string.main_mine)).setIcon(R.drawable.main_mine_selector);

    }

    private void initData() {
    }

    private void initListener() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
