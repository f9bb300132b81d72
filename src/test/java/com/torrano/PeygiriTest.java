/*
 * The complaint history of the customer's cars and one complaint's text, reply and state;
 * the history when the car request fails.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrano.Fragments.HomeFragment;
import com.torrano.Fragments.LoginFragment;
import com.torrano.Fragments.PeygiriListFragment;
import com.torrano.Fragments.Peygiri_Fragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Each test signs in first; position 3 of home's grid is the history tile.
 */
public class PeygiriTest extends AppTestBase {
    /** Opens the history tile and waits for the reply: the list or "nothing found". */
    private void openHistory() {
        tapRow(R.id.list, 3, R.id.layout);
        // Either the list or the empty title ends the wait, since a customer without cars or
        // complaints gets the latter.
        waitFor("the history", () -> currentPage() instanceof PeygiriListFragment
                && (shows(R.id.list) || "موردی یافت نشد".equals(text(R.id.Empty_title))));
        assertEquals("تاریخچه شکایت", text(R.id.title));
    }

    /** Taps the history row at position, as the user scrolls to it, and waits for its page. */
    private void openComplaint(int position) {
        tapRow(R.id.list, position, R.id.master_layout);
        waitFor("the complaint", () -> currentPage() instanceof Peygiri_Fragment && shows(R.id.content));
    }

    @Test
    public void aComplaintFiledInTheAppIsInTheHistoryWithNoReplyYet() {
        signIn(NATIONAL_CODE, PHONE);
        // Tile 2 opens the car list for a complaint; row 0 picks the first car.
        tapRow(R.id.list, 2, R.id.layout);
        tapRow(R.id.list, 0, R.id.master_layout);
        String title = "بوی سوختگی " + System.nanoTime();
        // The quotes in the text make the later whole-text check show any change made on its way
        // to the server and back.
        submit(title, "از موتور بوی \"سوختگی\" می‌آید.");
        // The success dialog comes 500 ms after the reply.
        waitFor("the success dialog", () -> {
            // Each pass advances the looper clock by 100 ms; idle alone runs only tasks already
            // due, so the delayed dialog would never appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(R.id.btn_ok);
        });
        tap(R.id.btn_ok);
        tap(R.id.toolbar_title);
        waitFor("home", () -> currentPage() instanceof HomeFragment);

        openHistory();
        List<String> titles = new ArrayList<>();
        String code = null;
        for (JsonObject c : server.Grievances()) {
            int serial = c.get("STYC_SPAL_PRPS_RPS").getAsInt();
            if (serial != 60001 && serial != 60002) continue;
            titles.add(c.get("STYC_TITLE").getAsString());
            if (title.equals(c.get("STYC_TITLE").getAsString())) code = c.get("STYC_TYC").getAsString();
        }
        int position = titles.indexOf(title);
        RecyclerView list = view(R.id.list);
        // The new row may lie below the visible ones, hence the scroll on every pass.
        waitFor("the new row", () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertEquals(title, ((TextView) row.itemView.findViewById(R.id.txt_t2)).getText().toString());
        assertEquals("کد رهگیری : " + code, ((TextView) row.itemView.findViewById(R.id.txt_t1)).getText().toString());

        openComplaint(position);
        assertEquals("از موتور بوی \"سوختگی\" می‌آید.", text(R.id.txt_shekayat));
        assertEquals("هنوز پاسخی ثبت نشده است", text(R.id.txt_response));
        // The date is today's in yyyy/MM/dd, in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(R.id.date_txt));
        assertEquals("ثبت شده", text(R.id.status_txt));
    }

    @Test
    public void aSeededComplaintShowsItsReplyAndState() {
        signIn(NATIONAL_CODE, PHONE);
        openHistory();
        // Row 0 is a seeded complaint that already has a reply and is closed.
        openComplaint(0);
        assertEquals("واشر سرسیلندر تحت گارانتی تعویض شد.", text(R.id.txt_response));
        assertEquals("2024/12/21", text(R.id.date_txt));
        assertEquals("بسته شد", text(R.id.status_txt));
        // Back returns to the history list so row 1 can be opened.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        openComplaint(1);
        assertEquals("در حال بررسی", text(R.id.status_txt));
        controller.recreate(); // the phone turned: the app starts again at its form
        // recreate builds a new activity, so the field must point at it; the old instance is gone.
        activity = controller.get();
        idle();
        assertTrue(currentPage() instanceof LoginFragment);
    }

    @Test
    public void aFailedCarRequestEndsTheHistoryWithAMessage() throws Exception {
        signIn(NATIONAL_CODE, PHONE);
        waitFor("home's cars", () -> GlobalInfo.Cars != null);
        // The maintenance server answers every request with 503 and no body.
        withServerAt(maintenance(), () -> {
            GlobalInfo.Cars = null; // as before home's reply
            // Recording the count first lets the check below prove exactly one request was made,
            // with no retry.
            int before = refused.get();
            tapRow(R.id.list, 3, R.id.layout);
            // A 503 gives one message; the refused connection below gives another.
            waitFor("the refusal", () -> "خطا در بر قراری ارتباط".equals(text(R.id.Empty_title)));
            // The progress bar is hidden in both failures, so the page does not stay in loading.
            assertFalse(shows(R.id.progressBar));
            assertEquals(before + 1, refused.get());
        });
        withServerAt("http://127.0.0.1:1/", () -> {
            // The toolbar title brings home back while the client still points at the closed port.
            tap(R.id.toolbar_title);
            waitFor("home", () -> currentPage() instanceof HomeFragment);
            tapRow(R.id.list, 3, R.id.layout);
            waitFor("the failure", () -> "ارتباط با سرور برقرار نشد".equals(text(R.id.Empty_title)));
            assertFalse(shows(R.id.progressBar));
        });
    }

    @Test
    public void aCustomerWithoutCarsHasNoHistory() {
        // The second customer has no cars, so there is no history.
        signIn("0438217535", "09351112233");
        openHistory();
        assertEquals("موردی یافت نشد", text(R.id.Empty_title));
    }
}
