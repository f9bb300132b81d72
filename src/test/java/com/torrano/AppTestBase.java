/*
 * Shared start for the app's tests: the stand-in CRM server on a free loopback port (once per
 * run), GlobalInfo.BaseURL pointed at it before the first request, MainActivity launched under
 * Robolectric, and helpers that act as a user does (type, tap, wait for the server's reply).
 */
package com.torrano;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.torrano.Fragments.HomeFragment;

import crm.CrmServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A customer of the stand-in's data file whose national code passes the checksum. */
    public static final String NATIONAL_CODE = "0071254684";
    public static final String PHONE = "09121234567";

    protected static CrmServer server;
    /** Requests the CRM in maintenance has answered with 503. */
    protected static final AtomicInteger refused = new AtomicInteger();
    private static String maintenance;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    static {
        // On the phone Retrofit hands its callbacks to the main thread; it tells the phone by
        // this property, which a desktop JVM names otherwise.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startApp() {
        if (server == null) {
            server = CrmServer.Start(0);
            GlobalInfo.BaseURL = server.BaseUrl();
        }
        GlobalInfo.LoginInfo = null;
        GlobalInfo.ProfileUserData = null;
        GlobalInfo.Cars = null;
        GlobalInfo.Selected_Car = null;
        GlobalInfo.Selected_PageType = null;
        GlobalInfo.QuestionsData = null;
        SmsReceiver.mListener = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopApp() {
        if (controller != null) controller.pause().stop().destroy();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stand-in. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends View> T view(int id) {
        T v = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected boolean shows(int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    protected void type(int id, String text) {
        EditText e = view(id);
        e.requestFocus();
        e.setText(text);
        idle();
    }

    protected void tap(int id) {
        View v = view(id);
        assertTrue("enabled: " + activity.getResources().getResourceEntryName(id), v.isEnabled());
        v.performClick();
        idle();
    }

    /**
     * Scrolls to the row at position of a list, as the user does, and taps its view partId (where
     * the adapter listens). The scroll is repeated while waiting, as a late reply resets the list.
     */
    protected void tapRow(int listId, int position, int partId) {
        RecyclerView list = view(listId);
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            return list.isShown() && list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(partId).performClick();
        idle();
    }

    protected Fragment currentPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Runs steps with the app's client rebuilt for url (a closed port, the CRM in maintenance),
     * then gives the shared client back.
     */
    protected static void withServerAt(String url, Runnable steps) throws Exception {
        Field cached = ApiClient.class.getDeclaredField("apiService");
        cached.setAccessible(true);
        Object shared = cached.get(null);
        String base = GlobalInfo.BaseURL;
        try {
            cached.set(null, null);
            GlobalInfo.BaseURL = url;
            steps.run();
        } finally {
            cached.set(null, shared);
            GlobalInfo.BaseURL = base;
        }
    }

    /** The address of a CRM in maintenance: every request is answered 503 with no body. */
    protected static String maintenance() throws IOException {
        if (maintenance == null) {
            HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            down.createContext("/", exchange -> {
                refused.incrementAndGet();
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            });
            down.start();
            maintenance = "http://127.0.0.1:" + down.getAddress().getPort() + "/";
        }
        return maintenance;
    }

    /** The code in the last SMS the stand-in sent, read from the text as a person reads it. */
    protected static String lastSmsCode() {
        List<String> sms = server.SentSms();
        String text = sms.get(sms.size() - 1);
        return text.replaceAll("[^0-9]", "");
    }

    /** Fills the complaint or critique form, submits it and confirms. */
    protected void submit(String subject, String text) {
        type(R.id.subjectEditText, subject);
        type(R.id.complaintTextEditText, text);
        tap(R.id.submitComplaintButton);
        tap(R.id.btn_yes);
    }

    /** The entry the stand-in holds under that subject, or null. */
    protected static JsonObject find(List<JsonObject> entries, String subject) {
        for (JsonObject e : entries)
            if (e.get("STYC_TITLE").getAsString().equals(subject)) return e;
        return null;
    }

    /** Signs in as a user does: the form, Go, the code from the SMS into the four boxes, yes. */
    protected void signIn(String nationalCode, String phone) {
        int sent = server.SentSms().size();
        type(R.id.national_code, nationalCode);
        type(R.id.phone_number, phone);
        tap(R.id.btn_go);
        waitFor("the SMS", () -> server.SentSms().size() > sent);
        waitFor("the login reply", () -> GlobalInfo.LoginInfo != null);
        String code = lastSmsCode();
        type(R.id.et_otp_1, code.substring(0, 1));
        type(R.id.et_otp_2, code.substring(1, 2));
        type(R.id.et_otp_3, code.substring(2, 3));
        type(R.id.et_otp_4, code.substring(3, 4));
        tap(R.id.btn_yes);
        waitFor("home", () -> currentPage() instanceof HomeFragment);
    }
}
