/*
 * Broadcast receiver that pulls a 4 to 6 digit verification code out of an incoming SMS and passes
 * it to a listener. It joins the message parts in order. Only once the last part is in, and the
 * joined text holds a fixed phrase, does it search for a code after a code keyword. Persian digits
 * in the code are turned into ASCII digits before the static mListener, if set, receives it.
 */
package com.torrano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance shares it; if it is still null when an SMS arrives, the
     * code found in it is not delivered anywhere.
     */
    public static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) return;

        try {
            Object[] pdus = (Object[]) data.get("pdus");
            if (pdus == null) return;

            // The parts of a long message are joined and matched once the last is in, so the
            // phrase and the code may fall in different parts.
            StringBuilder body = new StringBuilder();
            for (Object pdu : pdus) {
                String format = data.getString("format");
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
                body.append(smsMessage.getDisplayMessageBody());
                String messageBody = body.toString();

                // The last part is found by comparing references, so the phrase check runs once,
                // on the full joined text.
                if (pdu == pdus[pdus.length - 1] && messageBody != null && messageBody.contains("نمونه خودرو")) {

                    // Extract only the 4-6 digit code after "کد تایید" or "کد"
                    String regex = "(?:\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f|\u06a9\u062f)[^0-9\\u06F0-\\u06F9]*(\\d{4,6}|[\\u06F0-\\u06F9]{4,6})";
                    // Group 1 takes the first run of 4 to 6 digits after the keyword, skipping any
                    // non-digit text in between; e.g. the keyword, then ": ۱۲۳۴" yields "۱۲۳۴".
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(messageBody);

                    if (matcher.find()) {
                        String code = matcher.group(1);

                        // Convert Persian digits if needed
                        code = persianDigitsToEnglish(code);

                        if (mListener != null) {
                            mListener.messageReceived(code);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed part, is printed and the broadcast is otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    private String persianDigitsToEnglish(String input) {
        if (input == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            // Persian digits U+06F0 to U+06F9 are mapped by offset: '۵' is U+06F5, 5 past U+06F0,
            // so it becomes '0' + 5, which is '5'.
            if (c >= '\u06F0' && c <= '\u06F9') {
                sb.append((char)('0' + (c - '\u06F0')));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public interface SmsListener {
        void messageReceived(String messageStr);
    }
}
