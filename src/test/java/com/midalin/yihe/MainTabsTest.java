/*
 * Runs MainActivity on a tall screen (360 by 1600 dp) so the lists lay out enough rows for
 * findViewHolderForAdapterPosition to find every position read, up to the seventh item. The tests
 * cover the five tabs, paging the home, classroom and news lists, opening items, and showing
 * errors. In each list, an upward drag (finger from 400 to 100) loads a second page, so the count
 * goes from 5 to 7. A downward drag refreshes it back to the first page of 5.
 */
package com.midalin.yihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalin.yihe.adapters.NewsAdapter;
import com.midalin.yihe.beans.NewsBean;
import com.midalin.yihe.ui.activity.MainActivity;
import com.midalin.yihe.ui.activity.WebViewActivity;
import com.midalin.yihe.ui.activity.topicactivitys.QuestionActivity;
import com.midalin.yihe.ui.dialog.NewsDialog;
import com.midalin.yihe.utils.SystemUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@Config(qualifiers = "w360dp-h1600dp")
public class MainTabsTest extends AppTestBase {

    private MainActivity main;

    /**
     * Starts a fresh MainActivity and waits until the given list has items; the list is found
     * without selecting its tab.
     */
    private RecyclerView loadedList(int listId) {
        main = start(MainActivity.class);
        final RecyclerView list = main.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private void waitForCount(final RecyclerView list, final int count) {
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /**
     * The holder is null for a position that is not laid out, which is why the screen is tall.
     */
    private String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void fiveTitledTabsOverAPagerAndOnlyTheLastDropsTheTopPadding() {
        main = start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        View root = main.findViewById(R.id.main_root);
        int[] titles = {R.string.main_home, R.string.main_classroom, R.string.main_topic, R.string.main_news, R.string.main_mine};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
        // Only the last tab sets the root's top padding to 0; the others pad it by the status bar
        // height.
        assertEquals(0, root.getPaddingTop());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(SystemUtil.getStatusBarHeight(main), root.getPaddingTop());
        assertTrue(root.getPaddingTop() > 0);
    }

    @Test
    public void homePagesRefreshesAndOpensAnArticle() {
        RecyclerView list = loadedList(R.id.home_recycle);
        View refresh = main.findViewById(R.id.qr_code_fragment_sw);
        assertEquals(5, list.getAdapter().getItemCount());
        drag(refresh, 400, 100);
        // The upward drag appends a second page of two items to the first five.
        waitForCount(list, 7);
        drag(refresh, 100, 400);
        waitForCount(list, 5);
        String title = text(list, 0, R.id.home_list_item_con);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        // The article is passed as HTML in the "con" extra, with the row's text as the title.
        assertTrue(web.getStringExtra("con").contains("<"));
    }

    @Test
    public void classroomPagesAndOpensACourse() {
        RecyclerView list = loadedList(R.id.class_room_recycle);
        assertEquals(5, list.getAdapter().getItemCount());
        drag(main.findViewById(R.id.class_room_fragment_sw), 400, 100);
        waitForCount(list, 7);
        // Position 6 is the seventh item, from the page loaded by the drag.
        String title = text(list, 6, R.id.class_room_list_item_con);
        assertTrue(text(list, 6, R.id.class_room_list_item_con_two).length() > 0);
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent web = nextStarted();
        assertEquals(title, web.getStringExtra("title"));
        assertTrue(web.getStringExtra("con").contains("<"));
    }

    @Test
    public void topicImagesOpenTheTwoQuestionBanks() {
        main = start(MainActivity.class);
        main.findViewById(R.id.topic_history).performClick();
        Intent history = nextStarted();
        assertEquals(QuestionActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("H", history.getStringExtra("type"));
        // An always-true condition idles the main looper once, running what the first click
        // posted, such as the re-enabling of clicks, so the second click is handled.
        waitUntil(() -> true);
        main.findViewById(R.id.topic_day).performClick();
        assertTrue(!"H".equals(nextStarted().getStringExtra("type")));
    }

    @Test
    public void newsListsAnnouncementsUnderATitleRowAndOpensOneInADialog() {
        RecyclerView list = loadedList(R.id.news_recycle);
        assertEquals(5, list.getAdapter().getItemCount());
        drag(main.findViewById(R.id.news_sw), 400, 100);
        waitForCount(list, 7);
        // Position 0 is a title row and position 1 the first announcement, so their texts differ.
        String first = text(list, 0, R.id.item_news_titile_tv);
        String second = text(list, 1, R.id.item_news_tv);
        assertTrue(first.length() > 0 && !first.equals(second));
        // The author line starts with the "Author:" prefix.
        assertTrue(text(list, 1, R.id.item_news_author_tv).startsWith("作者:"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewsDialog && dialog.isShowing());
        // The dialog shows the same content and time as the tapped row.
        assertEquals(second, ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        assertEquals(text(list, 1, R.id.item_news_time_tv), ((TextView) dialog.findViewById(R.id.dialog_time_tv)).getText().toString());
        dialog.dismiss();
        ((NewsAdapter) list.getAdapter()).setData(Arrays.asList(new NewsBean(), new NewsBean()));
        waitForCount(list, 2);
        assertEquals("", text(list, 0, R.id.item_news_titile_tv));
        for (int id : new int[]{R.id.item_news_tv, R.id.item_news_time_tv, R.id.item_news_author_tv}) {
            assertEquals("", text(list, 1, id));
        }
    }

    @Test
    public void theListsShowTheNetworkErrorAndStopRefreshingWhenTheRequestFails() {
        useServer("http://127.0.0.1:1/questionbank/");
        main = start(MainActivity.class);
        // Every list's first request fails, and the network error toast is shown.
        waitUntil(() -> main.getString(R.string.net_error_01).equals(lastToast()));
        for (int id : new int[]{R.id.qr_code_fragment_sw, R.id.class_room_fragment_sw, R.id.news_sw}) {
            ViewGroup refresh = main.findViewById(id);
            drag(refresh, 100, 400);
            // The refresh header is the refresh layout's first child: it shows while the drag
            // refreshes and hides once the failed request ends.
            View header = refresh.getChildAt(0);
            assertEquals(View.VISIBLE, header.getVisibility());
            waitUntil(() -> header.getVisibility() == View.GONE);
        }
    }
}
