/*
 * The car list, the complaint, the critique and suggestion, and MainEvents.ShowCarsPage and
 * ShowShekayatPage, driven through MainActivity against the stand-in.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrano.Fragments.CarsFragment;
import com.torrano.Fragments.Enteghad_Fragment;
import com.torrano.Fragments.Shekayat_Fragment;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EntriesTest extends AppTestBase {
    /**
     * Adapter positions of the tiles in home's grid, in the order home lists them: 0 is the
     * survey, 1 critique, 2 complaint, 3 the complaint history.
     */
    private static final int CRITIQUE_TILE = 1, COMPLAINT_TILE = 2;

    @Test
    public void theCarListShowsTheCarsAndATapOpensTheForm() {
        signIn(NATIONAL_CODE, PHONE);
        // Waiting for home's reply before nulling the field matters: if that reply arrived later
        // it would set GlobalInfo.Cars again and the test would no longer cover the empty case.
        waitFor("home's cars", () -> GlobalInfo.Cars != null);
        GlobalInfo.Cars = null; // as when home's own request has failed: the listed cars must do
        // Home's tile grid and the car list both use R.id.list, so after this tap view(R.id.list)
        // finds the car list.
        tapRow(R.id.list, CRITIQUE_TILE, R.id.layout);
        assertEquals("NADP1VDD200000688", text(1, R.id.txt_t1));
        assertEquals("وانت نمونه مدل ۱۴۰۰", text(1, R.id.txt_t2));
        assertEquals("NADS7LCC300001254", text(0, R.id.txt_t1));
        tapRow(R.id.list, 1, R.id.master_layout);
        assertTrue(currentPage() instanceof Enteghad_Fragment);
        assertEquals(60002, GlobalInfo.Selected_Car.Serial);
    }

    @Test
    public void aComplaintIsFiledUnderANewCode() {
        signIn(NATIONAL_CODE, PHONE);
        String subject = "صدای موتور " + System.nanoTime();
        JsonObject filed = file(COMPLAINT_TILE, subject, () -> server.Grievances());
        assertEquals("شکایت شما با کد پیگیری " + filed.get("STYC_TYC").getAsInt() + " ثبت شد.", successText());
        tap(R.id.btn_ok);
        // Confirming with OK returns to the car list, not to home.
        waitFor("the car list again", () -> currentPage() instanceof CarsFragment && shows(R.id.list));
    }

    @Test
    public void aCritiqueIsFiledUnderANewCode() {
        signIn(NATIONAL_CODE, PHONE);
        String subject = "پیشنهاد " + System.nanoTime();
        JsonObject filed = file(CRITIQUE_TILE, subject, () -> server.Enteghads());
        assertEquals("انتقاد شما با کد پیگیری " + filed.get("STYC_TYC").getAsInt() + " ثبت شد.", successText());
        tap(R.id.btn_ok);
        waitFor("the car list again", () -> currentPage() instanceof CarsFragment && shows(R.id.list));
    }

    @Test
    public void aFormWithoutSubjectOrTextIsRefusedAndNothingSent() {
        signIn(NATIONAL_CODE, PHONE);
        tapRow(R.id.list, COMPLAINT_TILE, R.id.layout);
        tapRow(R.id.list, 0, R.id.master_layout);
        String mark = "بی عنوان " + System.nanoTime();
        // Two forms: one with an empty subject, one with empty text; each must be refused on its
        // own.
        String[][] forms = {{"", mark}, {mark, ""}};
        for (String[] form : forms) {
            submit(form[0], form[1]);
            // Advances the paused main looper's clock by 500 ms so anything the form posts with a
            // delay has run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("لطفا اطلاعات درخواستی را به صورت صحیح پر کنید", ShadowToast.getTextOfLatestToast());
            // The error title shows and the submit button is still there, so the user can correct
            // the form and try again.
            assertTrue(shows(R.id.Empty_title) && shows(R.id.submitComplaintButton));
            assertEquals("خطا در ارسال اطلاعات", ((TextView) view(R.id.Empty_title)).getText().toString());
        }
        // The mark is in both forms, so scanning every grievance for it shows that neither submit
        // reached the server.
        for (JsonObject entry : server.Grievances())
            assertFalse(entry.toString().contains(mark));
    }

    @Test
    public void withoutCarsOrServerTheListSaysSoAndTheComplaintPageRefuses() throws Exception {
        signIn("0438217535", "09351112233");
        tapRow(R.id.list, COMPLAINT_TILE, R.id.layout);
        waitFor("the reply", () -> shows(R.id.Empty_title));
        assertEquals("موردی یافت نشد", ((TextView) view(R.id.Empty_title)).getText().toString());
        // Called directly, as another page would; with no cars it shows a message and stays on the
        // car list.
        activity.ShowShekayatPage();
        idle();
        assertEquals("هیج محصولی در حساب شما وجود ندارد. در صورت مغایرت با پشتیبانی تماس بگیرید",
                ((TextView) view(R.id.description)).getText().toString());
        assertTrue(currentPage() instanceof CarsFragment);

        // Nothing listens on loopback port 1, so the connection is refused; withServerAt nulls the
        // cached client so it is rebuilt for this URL and the failure message can be checked.
        withServerAt("http://127.0.0.1:1/", () -> {
            activity.ShowCarsPage();
            idle();
            waitFor("the failure", () -> "ارتباط با سرور برقرار نشد".equals(((TextView) view(R.id.Empty_title)).getText().toString()));
        });
    }

    @Test
    public void showCarsPageAndShowShekayatPageOpenTheirPages() {
        signIn(NATIONAL_CODE, PHONE);
        waitFor("home's cars", () -> GlobalInfo.Cars != null);
        // Setting the page type before ShowCarsPage makes a tap on a car open the complaint form
        // rather than another page.
        GlobalInfo.Selected_PageType = GlobalInfo.PageType.Shekayat;
        activity.ShowCarsPage();
        idle();
        tapRow(R.id.list, 0, R.id.master_layout);
        Object form = currentPage();
        assertTrue(form instanceof Shekayat_Fragment);
        // ShowShekayatPage puts a new Shekayat_Fragment in place of the open one, hence
        // assertNotSame below.
        activity.ShowShekayatPage();
        idle();
        assertTrue(currentPage() instanceof Shekayat_Fragment);
        assertNotSame(form, currentPage());
        String subject = "از صفحه " + System.nanoTime();
        submit(subject, "متن");
        waitFor("the entry", () -> find(server.Grievances(), subject) != null);
        // The entry carries the serial of row 0's car, so the selected car survived the page being
        // rebuilt.
        assertEquals(60001, find(server.Grievances(), subject).get("STYC_SPAL_PRPS_RPS").getAsInt());
    }

    /**
     * Unlike tapRow it does not scroll, so it reads only rows already laid out; it waits because
     * holders exist only after the list binds.
     */
    private String text(int row, int id) {
        RecyclerView list = view(R.id.list);
        waitFor("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Picks the second car from a tile, files subject and text; the entry the stand-in holds. */
    private JsonObject file(int tile, String subject, Supplier<List<JsonObject>> entries) {
        // The tile chooses the page type; row 1 then picks the second car, whose serial is checked
        // below.
        tapRow(R.id.list, tile, R.id.layout);
        tapRow(R.id.list, 1, R.id.master_layout);
        String text = "شرح " + subject;
        submit(subject, text);
        waitFor("the entry", () -> find(entries.get(), subject) != null);
        JsonObject filed = find(entries.get(), subject);
        assertEquals(text, filed.get("STYC_DES_ONE").getAsString());
        assertEquals(60002, filed.get("STYC_SPAL_PRPS_RPS").getAsInt());
        return filed;
    }

    /** The success dialog's text once the reply is in and its 500 ms have passed. */
    private String successText() {
        // The submit button showing again means the loading state has ended and the reply is in.
        waitFor("the reply", () -> shows(R.id.submitComplaintButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View ok = view(R.id.btn_ok);
        // Searching from btn_ok's grandparent reads the description in the same layout as the OK
        // button instead of the first match in the whole activity.
        return ((TextView) ((View) ok.getParent().getParent()).findViewById(R.id.description)).getText().toString();
    }
}
