/*
 * Exercises question practice: QuestionActivity lists question sets of the type in its "type"
 * extra, QuestionDetailActivity steps through the questions of the set whose id it is given, and
 * EndAnswerActivity reports the score. The tests read each set straight from the server with
 * questions, both to know the right answer and to see each question's answerNum grow as the app
 * posts answers. Options A to D map to positions 0 to 3 of layouts and images through the answer
 * letter minus 'A'. detail must be set by openPractice or start before text or spanColor is used.
 */
package com.midalin.yihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.yihe.ui.activity.topicactivitys.EndAnswerActivity;
import com.midalin.yihe.ui.activity.topicactivitys.QuestionActivity;
import com.midalin.yihe.ui.activity.topicactivitys.QuestionDetailActivity;
import com.midalin.yihe.ui.wights.LoadProgress;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "w360dp-h1600dp")
public class QuestionTest extends AppTestBase {

    /**
     * The option rows and their marks, in A to D order; for example, answer "C" gives index 2.
     */
    private static final int[] layouts = {R.id.abcd_item_view_layouta, R.id.abcd_item_view_layoutb, R.id.abcd_item_view_layoutc, R.id.abcd_item_view_layoutd};
    private static final int[] images = {R.id.abcd_select_imga, R.id.abcd_select_imgb, R.id.abcd_select_imgc, R.id.abcd_select_imgd};
    private QuestionDetailActivity detail;

    private RecyclerView questionList(String type) {
        QuestionActivity activity = start(QuestionActivity.class, new Intent(app(), QuestionActivity.class).putExtra("type", type));
        final RecyclerView list = activity.findViewById(R.id.question_recycle);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * A fresh request on each call, so answerNum reflects answers posted since the last call.
     */
    private JsonArray questions(int listId) throws Exception {
        return new JsonParser().parse(post("questionList/findAllQuestion", "id=" + listId)).getAsJsonObject().getAsJsonArray("result");
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void openPractice(int listId) {
        detail = start(QuestionDetailActivity.class, new Intent(app(), QuestionDetailActivity.class).putExtra("id", listId));
        // The counter, such as "1/3", is filled only after the questions arrive.
        waitUntil(() -> text(R.id.question_detail_num).length() > 0);
    }

    private int spanColor(int id, int index) {
        Spanned text = (Spanned) ((TextView) detail.findViewById(id)).getText();
        // Reads the first colour span covering the single character at index; a character with no
        // span makes this throw.
        return text.getSpans(index, index + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void questionListsPageByTypeAndOpenPractice() {
        RecyclerView list = questionList("H");
        // Type "H" gives five sets on the first page, each title starting with ">>" and each count
        // with "Views:".
        assertEquals(5, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topic_adapter_item_title);
        assertTrue(title.getText().toString().startsWith(">>"));
        TextView seen = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topic_adapter_item_seenum);
        assertTrue(seen.getText().toString().startsWith("浏览:"));
        // The list's parent is the refresh layout that takes the drags.
        View refresh = ((View) list.getParent());
        drag(refresh, 400, 100);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        drag(refresh, 100, 400);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent practice = nextStarted();
        assertEquals(QuestionDetailActivity.class.getName(), practice.getComponent().getClassName());
        // The first row opens practice on set id 1.
        assertEquals(1, practice.getIntExtra("id", 0));
        // Type "D" lists three sets.
        assertEquals(3, questionList("D").getAdapter().getItemCount());
    }

    @Test
    public void aListWhoseFirstPageFailedShowsTheNextPageThatLoads() {
        String server = System.getProperty("yihe.server");
        useServer("http://127.0.0.1:1/questionbank/");
        QuestionActivity activity = start(QuestionActivity.class, new Intent(app(), QuestionActivity.class).putExtra("type", "H"));
        // The failure is logged under the request tag, which shows the first page's request has
        // ended.
        waitUntil(() -> requestLogged("onError"));
        useServer(server);
        RecyclerView list = activity.findViewById(R.id.question_recycle);
        drag((View) list.getParent(), 400, 100);
        // After the failed first page, the drag loads the next page and the list shows its two
        // items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void practiceShowsTheOutcomeAndPostsTheAnswerOfTheQuestionOnScreen() throws Exception {
        JsonObject first = questions(3).get(0).getAsJsonObject();
        String right = first.get("answer").getAsString();
        int answered = first.get("answerNum").getAsInt();
        detail = start(QuestionDetailActivity.class, new Intent(app(), QuestionDetailActivity.class).putExtra("id", 3));
        waitUntil(() -> text(R.id.question_detail_num).length() > 0);
        // The loading dialog was created while the questions loaded and is hidden once they
        // arrive.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadProgress);
        assertFalse(loading.isShowing());
        assertEquals("1/3", text(R.id.question_detail_num));
        assertEquals(first.get("title").getAsString(), text(R.id.question_detail_con));
        assertEquals("A." + first.get("optionA").getAsString(), text(R.id.abcd_select_cona));
        assertEquals(View.GONE, detail.findViewById(R.id.answer_layout).getVisibility());

        // Turns the answer letter into an option index, so "B" gives 1.
        int pick = right.charAt(0) - 'A';
        detail.findViewById(layouts[pick]).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answer_layout).getVisibility());
        // The outcome names the right answer and the user's answer; when they match, both are the
        // same letter.
        assertEquals("正确答案是" + right + "，你的答案是" + right + "。", text(R.id.question_answer_con));
        // "正确答案是" has five characters, so index 5 is the right answer's letter, shown in green.
        assertEquals(ContextCompat.getColor(detail, R.color.green), spanColor(R.id.question_answer_con, 5));
        ImageView mark = detail.findViewById(images[pick]);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(R.mipmap.sure_select, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // An answered option no longer takes taps.
        assertFalse(detail.findViewById(layouts[pick]).isClickable());
        ViewGroup stars = detail.findViewById(R.id.question_easy_ratingBar);
        int difficult = first.get("difficult").getAsInt();
        // The first difficult stars are selected; with a difficulty of 3, stars 0 to 2 are
        // selected and 3 to 4 are not.
        for (int i = 0; i < 5; i++) {
            int star = shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i < difficult ? R.mipmap.star_select : R.mipmap.star_unselect, star);
        }
        // The statistics line shows the count from before this answer was posted.
        assertTrue(text(R.id.question_all_statistics).contains("共作答" + answered + "次"));
        // The answer is posted in the background, so the test waits until the server's count for
        // the question grows by one.
        waitUntil(() -> {
            try {
                return questions(3).get(0).getAsJsonObject().get("answerNum").getAsInt() == answered + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anAnswerThatCannotBePostedShowsTheNetworkError() {
        openPractice(3);
        // The questions are already loaded, so only the answer post goes to the failing address.
        useServer("http://127.0.0.1:1/questionbank/");
        detail.findViewById(layouts[0]).performClick();
        waitUntil(() -> detail.getString(R.string.net_error_01).equals(lastToast()));
    }

    private int answerNum(int listId, int index) throws Exception {
        return questions(listId).get(index).getAsJsonObject().get("answerNum").getAsInt();
    }

    @Test
    public void anAnswerIsRecordedOnceAndAfterTheLastTheResultOpens() throws Exception {
        // A snapshot of set 4 before any answer, for the right answers and the starting counts.
        JsonArray before = questions(4);
        String firstRight = before.get(0).getAsJsonObject().get("answer").getAsString();
        openPractice(4);
        detail.findViewById(R.id.question_detail_top).performClick();
        // Going back from the first question only shows a toast saying it is already the first
        // one.
        assertEquals("已经是第一题了", lastToast());
        // Picks the option after the right one, wrapping around: a right "D" (3) gives (3 + 1) % 4
        // = 0, option A.
        int wrong = (firstRight.charAt(0) - 'A' + 1) % 4;
        detail.findViewById(layouts[wrong]).performClick();
        String outcome = text(R.id.question_answer_con);
        // The user's letter sits just before the closing "。"; in "正确答案是A，你的答案是B。", 14 characters
        // long, index 12 is the red "B".
        assertEquals(ContextCompat.getColor(detail, R.color.red), spanColor(R.id.question_answer_con, outcome.length() - 2));
        assertEquals(R.mipmap.error_select, shadowOf(((ImageView) detail.findViewById(images[wrong])).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.question_detail_bo).performClick();
        assertEquals("2/3", text(R.id.question_detail_num));
        // Moving on shows the next question with its outcome hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.answer_layout).getVisibility());
        detail.findViewById(R.id.question_detail_top).performClick();
        assertEquals("1/3", text(R.id.question_detail_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answer_layout).getVisibility());
        // Going back shows the first question's outcome again, unchanged.
        assertEquals(outcome, text(R.id.question_answer_con));

        detail.findViewById(R.id.question_detail_bo).performClick();
        detail.findViewById(R.id.question_detail_bo).performClick();
        // Two taps go from the first question past the second, which stays unanswered, to the
        // third.
        assertEquals("3/3", text(R.id.question_detail_num));
        String thirdRight = before.get(2).getAsJsonObject().get("answer").getAsString();
        detail.findViewById(layouts[thirdRight.charAt(0) - 'A']).performClick();
        final int thirdBefore = before.get(2).getAsJsonObject().get("answerNum").getAsInt();
        waitUntil(() -> {
            try {
                return answerNum(4, 2) == thirdBefore + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Viewing the first question again did not post its answer a second time.
        assertEquals(before.get(0).getAsJsonObject().get("answerNum").getAsInt() + 1, answerNum(4, 0));
        detail.findViewById(R.id.question_detail_bo).performClick();
        // Moving past the last question opens the result with one right answer out of three, shown
        // as "33%".
        Intent result = nextStarted();
        assertEquals(EndAnswerActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("surenum", -1));
        assertEquals("33%", result.getStringExtra("surerate"));
    }

    @Test
    public void resultShowsTheCountAndRateHighlightedAndBackCloses() {
        EndAnswerActivity end = start(EndAnswerActivity.class, new Intent(app(), EndAnswerActivity.class)
                .putExtra("surenum", 12).putExtra("surerate", "80%"));
        TextView result = end.findViewById(R.id.end_answer_result);
        // The numbers are placed into a fixed sentence: "本次练习答对" takes indices 0 to 5, so "12" is
        // at 6 to 7, "题，正确率" at 8 to 12 and "80%" at 13 to 15.
        assertEquals("本次练习答对12题，正确率80%", result.getText().toString());
        Spanned spans = (Spanned) result.getText();
        int red = ContextCompat.getColor(end, R.color.red);
        for (int i : new int[]{6, 7, 13, 14, 15}) {
            assertEquals(red, spans.getSpans(i, i + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        }
        // The character after the count, at index 8, has no colour span.
        assertEquals(0, spans.getSpans(8, 9, ForegroundColorSpan.class).length);
        end.findViewById(R.id.end_answer_back).performClick();
        assertTrue(end.isFinishing());
    }
}
