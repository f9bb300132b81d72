/*
 * Sign in with national code, mobile and the SMS code; the code filled from an incoming
 * SMS; the resend countdown; MainEvents.ShowVerifyPage; the form's rules and the SMS code extraction.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torrano.Fragments.HomeFragment;
import com.torrano.Fragments.LoginFragment;
import com.torrano.Fragments.VerifyFragment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Each test starts on the login form with SmsReceiver.mListener cleared by startApp.
 */
public class SignInTest extends AppTestBase {
    @Test
    public void theCodeFromTheSmsOpensHome() {
        openVerifyDialog(NATIONAL_CODE, PHONE);
        // The verify dialog names the phone the code was sent to.
        assertEquals("کد احراز هویت برای شماره " + PHONE + " ارسال شد", text(R.id.description));
        waitFor("the login reply", () -> GlobalInfo.LoginInfo != null);
        // The login reply also brings the profile, whose mobile matches the form.
        assertEquals("09121234567", GlobalInfo.ProfileUserData.data.get(0).mobile);
        String code = lastSmsCode();
        ((EditText) view(R.id.et_otp_1)).setText(code.startsWith("0") ? "1" : "0");
        assertTrue(view(R.id.et_otp_2).hasFocus());
        type(R.id.et_otp_2, code.substring(1, 2));
        type(R.id.et_otp_3, code.substring(2, 3));
        type(R.id.et_otp_4, code.substring(3, 4));
        tap(R.id.btn_yes);
        // A wrong code brings back the login panel and ends the loading panel, leaving the user on
        // the form.
        waitFor("the form back", () -> shows(R.id.login_panel) && !shows(R.id.loadin_panel));
        assertTrue(currentPage() instanceof LoginFragment);

        // The same form then signs in normally with the right code.
        signIn(NATIONAL_CODE, PHONE);
        assertTrue(shows(R.id.toolbar_title));
        DrawerLayout drawer = view(R.id.drawer_layout);
        // Once signed in the toolbar shows and the drawer can be opened.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void theSmsFillsTheFourBoxes() {
        deliverSms(openVerifyDialog(NATIONAL_CODE, PHONE));
        assertEquals(lastSmsCode(), "" + text(R.id.et_otp_1) + text(R.id.et_otp_2) + text(R.id.et_otp_3) + text(R.id.et_otp_4));
        // Focus ends on the last box after the fill.
        assertTrue(view(R.id.et_otp_4).hasFocus());
        tap(R.id.btn_yes);
        waitFor("home", () -> currentPage() instanceof HomeFragment);
    }

    @Test
    public void afterTwoMinutesTheCodeCanBeSentAgainOnce() {
        openVerifyDialog(NATIONAL_CODE, PHONE);
        int sent = server.SentSms().size();
        // From a two-minute countdown, 25 s leave 95 s, shown as 01:35, or 01:34 depending on
        // where the one-second tick falls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(text(R.id.resend_txt).matches("01:3[45]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("ارسال مجدد کد", text(R.id.resend_txt));
        tap(R.id.resend_txt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the second SMS", () -> server.SentSms().size() == sent + 1);
        // The countdown restarts, so it again reads below or at two minutes.
        assertTrue(text(R.id.resend_txt).matches("0[12]:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        TextView resend = view(R.id.resend_txt);
        assertEquals("ارسال مجدد کد", resend.getText().toString());
        resend.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the second countdown the tap leaves the same resend view in place.
        assertSame(resend, view(R.id.resend_txt));
    }

    @Test
    public void showVerifyPageSignsInWithItsFixedCustomer() {
        ((MainEvents) activity).ShowVerifyPage();
        idle();
        assertTrue(currentPage() instanceof VerifyFragment);
        // The button is looked up in the page's own view.
        currentPage().getView().findViewById(R.id.btn_go).performClick();
        waitFor("home", () -> currentPage() instanceof HomeFragment);
        waitFor("the fixed customer's cars", () -> GlobalInfo.Cars != null);
        // ShowVerifyPage signs in a fixed customer whose first car has this serial, not the one
        // typed anywhere.
        assertEquals(50001, GlobalInfo.Cars.data.get(0).Serial);
    }

    @Test
    public void wrongNationalCodeOrMobileIsRefusedBeforeSending() {
        // Each case types both fields, taps Go and checks the error on the field named first.
        refused(R.id.national_code, "", PHONE, "کد ملی نمی‌تواند خالی باشد");
        refused(R.id.national_code, "007125468", PHONE, "کد ملی باید 10 رقم باشد");
        refused(R.id.national_code, "00712546a4", PHONE, "کد ملی فقط می‌تواند شامل عدد باشد");
        // Ten digits in the right form, but the last digit differs from the valid code's, so only
        // the checksum fails.
        refused(R.id.national_code, "0071254685", PHONE, "کد ملی معتبر نیست");
        refused(R.id.phone_number, NATIONAL_CODE, "", "شماره تلفن نمی‌تواند خالی باشد");
        refused(R.id.phone_number, NATIONAL_CODE, "0912123456", "شماره تلفن باید 11 رقم باشد");
        refused(R.id.phone_number, NATIONAL_CODE, "19121234567", "شماره تلفن باید با 09 شروع شود");
        refused(R.id.phone_number, NATIONAL_CODE, "0912123456a", "شماره تلفن فقط می‌تواند شامل عدد باشد");
        // After the phone cases the national code is valid, so its earlier error has been cleared.
        assertNull(((EditText) view(R.id.national_code)).getError());
    }

    @Test
    public void theReceiverTakesTheCodeInAsciiOrPersianDigitsAfterTheAppsMarkerOnly() {
        String sms = openVerifyDialog(NATIONAL_CODE, PHONE);
        StringBuilder persian = new StringBuilder();
        // Maps each ASCII digit to the Persian digit at the same offset from '۰', e.g. '7' becomes
        // '۷'.
        for (char c : sms.toCharArray()) persian.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        List<String> codes = new ArrayList<>();
        SmsReceiver.mListener = codes::add;
        deliverSms(sms);
        deliverSms(persian.toString());
        // With the app's marker altered the code must not be taken, so only two codes are
        // collected.
        deliverSms(sms.replace("نمونه خودرو", "خودرو"));
        assertEquals(List.of(lastSmsCode(), lastSmsCode()), codes);
    }

    /** The form filled, Go tapped; returns the SMS the stand-in sent. */
    private String openVerifyDialog(String nationalCode, String phone) {
        int sent = server.SentSms().size();
        type(R.id.national_code, nationalCode);
        type(R.id.phone_number, phone);
        tap(R.id.btn_go);
        // The code boxes show right after Go, before the SMS arrives.
        assertTrue(shows(R.id.otp_container));
        waitFor("the SMS", () -> server.SentSms().size() > sent);
        // The first SMS sent after the tap, not simply the last one in the list.
        return server.SentSms().get(sent);
    }

    private void refused(int field, String nationalCode, String phone, String message) {
        type(R.id.national_code, nationalCode);
        type(R.id.phone_number, phone);
        tap(R.id.btn_go);
        EditText e = view(field);
        assertEquals(message, String.valueOf(e.getError()));
        // A refused field also turns its text to this color.
        assertEquals(0xFFFF8888, e.getCurrentTextColor());
        // No code dialog opens, so nothing was sent.
        assertFalse(shows(R.id.otp_container));
    }

    /** Delivers text as the phone does: an SMS-DELIVER PDU (UCS2) in an SMS_RECEIVED broadcast. */
    private void deliverSms(String text) {
        // UCS2 text, written as big-endian UTF-16.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // A fixed header is written first, then the body.
        pdu.writeBytes(new byte[] {0, 4, 4, (byte) 0x81, 0x01, 0, 0, 8, 0x52, 0x20, 0x11, 0x21, 0, 0, 0, (byte) body.length});
        pdu.writeBytes(body);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The PDUs go in the "pdus" extra with the "3gpp" format.
        intent.putExtra("pdus", new byte[][] {pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        // Sent through the application context so any registered receiver gets it; idle delivers
        // it on the main looper.
        activity.getApplicationContext().sendBroadcast(intent);
        idle();
    }
}
