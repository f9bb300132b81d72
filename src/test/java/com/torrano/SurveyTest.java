/*
 * A car's surveys, a survey's yes/no questions, the answers sent to the stand-in; a survey
 * reply that comes late or refused.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrano.Fragments.QuestionsFragment;
import com.torrano.Fragments.SurveyFragment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Each test drives the app through AppTestBase's sign-in, tap and wait helpers, then checks either
 * the page it ends on or the answers the test server recorded.
 */
public class SurveyTest extends AppTestBase {
    /** Signs in, opens the survey tile, taps the car at carRow and waits for its survey page. */
    private void openSurveys(int carRow) {
        signIn(NATIONAL_CODE, PHONE);
        tapRow(R.id.list, 0, R.id.layout);
        tapRow(R.id.list, carRow, R.id.master_layout);
        // The wait accepts either the list or the empty title, so a car with no surveys (row 1 in
        // aCarWithoutSurveysShowsNothingFound) also counts as loaded.
        waitFor("the surveys", () -> currentPage() instanceof SurveyFragment
                && (shows(R.id.list) || shows(R.id.Empty_title)));
    }

    /** Taps the submit button and returns the answers the stand-in received for it. */
    private List<JsonObject> submit() {
        // The count is taken before the tap so that only the answers added by this submit are
        // returned: with 3 earlier answers and 5 new ones, the result is subList(3, 8).
        int before = server.Answers().size();
        tap(R.id.submitComplaintButton);
        waitFor("the answers", () -> server.Answers().size() > before);
        List<JsonObject> all = server.Answers();
        return all.subList(before, all.size());
    }

    /** Each answer as "question=answer@survey/serial". */
    private static String answers(List<JsonObject> sent) {
        // Example: question 22 answered "0" in survey 102 for car 60001 becomes "22=0@102/60001".
        // The list's toString adds the brackets and ", " separators that the tests compare
        // against.
        return sent.stream().map(a -> a.get("SIQA_SGVQ_SQUC_QUC").getAsInt() + "=" + a.get("SIQA_ANS").getAsString()
                + "@" + a.get("SIQA_SGVQ_SGUS_GUS").getAsInt() + "/" + a.get("SIQA_SPAL_PRPS_RPS").getAsInt())
                .collect(Collectors.toList()).toString();
    }

    private void openQuestions(int surveyRow) {
        tapRow(R.id.list, surveyRow, R.id.master_layout);
        // Waiting for the submit button as well as the page type keeps later taps from landing on
        // the survey list, which uses the same list id.
        waitFor("the questions", () -> currentPage() instanceof QuestionsFragment && shows(R.id.submitComplaintButton));
    }

    @Test
    public void theChosenAnswersReachTheServer() {
        openSurveys(0);
        openQuestions(1);
        assertEquals("نظرسنجی خدمات پس از فروش", ((TextView) view(R.id.title)).getText().toString());
        // Only the second question (row 1) is set to No. The expected answers show every other
        // question sent as 1.
        tapRow(R.id.list, 1, R.id.radioButtonNo);
        RecyclerView list = view(R.id.list);
        TextView counter = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.counter);
        // The counter shows the 1-based position, so adapter position 1 reads "2 - ".
        assertEquals("2 - ", counter.getText().toString());

        // Survey 102 has questions 21 to 25, and only 22 carries the No tapped above.
        assertEquals("[21=1@102/60001, 22=0@102/60001, 23=1@102/60001, 24=1@102/60001, 25=1@102/60001]",
                answers(submit()));
        waitFor("the success dialog", () -> shows(R.id.btn_ok));
        assertEquals("نظرسنجی شما با موفقیت ثبت شد.", ((TextView) view(R.id.description)).getText().toString());
        tap(R.id.btn_ok);
        waitFor("the survey list again", () -> currentPage() instanceof SurveyFragment && shows(R.id.list));
    }

    @Test
    public void rowsNeverScrolledIntoViewAreSentAsYes() {
        openSurveys(0);
        openQuestions(0);
        tapRow(R.id.list, 0, R.id.radioButtonNo);
        RecyclerView list = view(R.id.list);
        // A null view holder proves the fourteenth row was never bound, so its answer can only
        // come from the default rather than from a radio button.
        assertNull("the last row was never bound", list.findViewHolderForAdapterPosition(13));
        StringBuilder expected = new StringBuilder("[1=0@101/60001");
        // Questions 2 to 14 are expected as yes (1), after question 1, which was answered No.
        for (int q = 2; q <= 14; q++) expected.append(", ").append(q).append("=1@101/60001");
        assertEquals(expected + "]", answers(submit()));
    }

    @Test
    public void aCarWithoutSurveysShowsNothingFound() {
        openSurveys(1);
        assertEquals("موردی یافت نشد", ((TextView) view(R.id.Empty_title)).getText().toString());
    }

    @Test
    public void aLateOrRefusedSurveyReplyIsHandled() throws Exception {
        signIn(NATIONAL_CODE, PHONE);
        tapRow(R.id.list, 0, R.id.layout);
        RecyclerView cars = view(R.id.list);
        waitFor("the cars", () -> cars.isShown() && cars.findViewHolderForAdapterPosition(0) != null);
        // The user leaves before the reply, which then lands on a page that is gone: the
        // stand-in answers one request at a time, so holding it keeps the reply back.
        View progress;
        // The server's handlers are synchronized on the server object, so holding its monitor here
        // stalls the survey reply until the back press has already left the page.
        synchronized (server) {
            tapRow(R.id.list, 0, R.id.master_layout);
            progress = view(R.id.progressBar);
            activity.getOnBackPressedDispatcher().onBackPressed();
            // The main looper is idled for a second while the reply is still held, so the back
            // navigation is finished before the reply arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The progress bar was captured before leaving the page. Seeing it hidden shows that the
        // late reply was handled on the departed page without a crash.
        waitFor("the reply", () -> progress.getVisibility() != View.VISIBLE);

        withServerAt(maintenance(), () -> {
            tapRow(R.id.list, 0, R.id.master_layout);
            // A refused request ends on the survey page with the error text in the empty title and
            // no spinner left running.
            waitFor("the refusal", () -> currentPage() instanceof SurveyFragment
                    && "خطا در دریافت اطلاعات".equals(text(R.id.Empty_title)));
            assertFalse(shows(R.id.progressBar));
        });
    }
}
