/*
 * Runs a two-step sign-in screen: it checks a 10-digit national code against a weighted checksum
 * and an 11-digit mobile number, then posts both to the login API while opening a dialog that
 * collects a four-digit code. The code is typed into four single-character boxes or filled from an
 * incoming SMS through the static SmsReceiver listener. It is then sent to the verify API, and
 * only a reply containing "verification successful" leads to the home page through MainEvents. A
 * two-minute countdown in the dialog becomes a resend link that reruns Login(). The OTP boxes,
 * timer and dialog fields are shared by the dialog setup, the SMS callback and the network
 * callbacks, so ShowVerifyDialog must have run before anything fills the boxes.
 */
package com.torrano.Fragments;

import androidx.activity.OnBackPressedCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrano.ApiClient;
import com.torrano.CDialogPlus;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.LoginViewModel;
import com.torrano.Models.UserInfoModel;
import com.torrano.Models.VerifyModel;
import com.torrano.R;
import com.torrano.SmsReceiver;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also implements SmsReceiver.SmsListener, but the listener actually registered in onViewCreated
 * is a separate anonymous one that switches to the UI thread first.
 */
public class LoginFragment extends Fragment implements SmsReceiver.SmsListener {
    // UI Components
    private EditText national_code;
    private EditText phone_number;
    private RelativeLayout loadin_panel;
    private LinearLayout login_panel;
    private Button btnLogin;
    /**
     * Set only by GetFragment; when the fragment is built any other way it stays null and
     * ShowHomePage does nothing.
     */
    private MainEvents _events;
    
    // Verify Dialog
    private DialogPlus verify_Dialog;
    private CDialogPlus verify_CDialogPlus;
    /**
     * Assigned only inside ShowVerifyDialog, so they are null until the first verify dialog is
     * built.
     */
    private EditText etOtp1, etOtp2, etOtp3, etOtp4;
    private TextView timer_txt;
    /**
     * Holds the running countdown so the dialog's dismiss handler can cancel it; replaced each
     * time the dialog is shown.
     */
    private CountDownTimer VerifyDialogTimer;
    
    // Utils
    private LoginViewModel loginViewModel;
    private String sms_code = "";
    /**
     * Once a resend click sets this, later countdowns finish without attaching another click
     * handler, so the code can be resent only once per fragment instance.
     */
    private boolean Resend_CallBack_IsActived = false;
    private boolean Resend_IsPending = false;

    // Factory method to create fragment instance
    public static LoginFragment GetFragment(MainEvents events) {
        // Stores the event sink directly on the instance rather than in fragment arguments.
        LoginFragment fragment = new LoginFragment();
        fragment._events = events;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Initialize UI components
        national_code = view.findViewById(R.id.national_code);
        phone_number = view.findViewById(R.id.phone_number);
        loadin_panel = view.findViewById(R.id.loadin_panel);
        login_panel = view.findViewById(R.id.login_panel);
        // The loading overlay starts hidden; SendVerifyCode shows it and its failure paths set it
        // back to INVISIBLE.
        loadin_panel.setVisibility(View.GONE);

        // Display app version
        TextView txtVersion = view.findViewById(R.id.txt_version);
        txtVersion.setText("Version " + String.valueOf(GlobalInfo.CurrentVersion));

        // Setup login button
        btnLogin = view.findViewById(R.id.btn_go);

        // Setup SMS listener for auto-fill verification code
        SmsReceiver.mListener = new SmsReceiver.SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                // SMS delivery can arrive after the fragment is detached; without this check
                // getActivity() would be null on the next line.
                if (getActivity() == null) return;
                
                // Box updates are posted to the UI thread because views must not be touched from
                // the receiver's thread.
                getActivity().runOnUiThread(() -> {
                    sms_code = messageText;
                    // Only an exactly four-character message is split across the boxes; any other
                    // length is still stored in sms_code but leaves the boxes untouched.
                    if (messageText.length() == 4) {
                        etOtp1.setText(String.valueOf(messageText.charAt(0)));
                        etOtp2.setText(String.valueOf(messageText.charAt(1)));
                        etOtp3.setText(String.valueOf(messageText.charAt(2)));
                        etOtp4.setText(String.valueOf(messageText.charAt(3)));
                    }
                });
            }
        };

        // Setup listeners and validation
        setupTextWatchers();
        // Submitting first runs both validators; only when both pass does Login start the request
        // and open the verify dialog.
        btnLogin.setOnClickListener(v -> handleSubmit(v));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver's listener is static; clearing it lets this fragment and its views go.
        SmsReceiver.mListener = null;
    }

    private void setupTextWatchers() {
        // National Code TextWatcher
        national_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the red error state at once, so a message shown after losing
                // focus disappears as soon as the user types.
                setEditTextError(national_code, false);
            }
            
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Phone Number TextWatcher
        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEditTextError(phone_number, false);
            }
            
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Focus Change Listeners
        national_code.setOnFocusChangeListener((v, hasFocus) -> handleNationalCodeFocusChange(v, hasFocus));
        // Validation runs when a field loses focus, and the error style is cleared when it regains
        // focus.
        phone_number.setOnFocusChangeListener((v, hasFocus) -> handlePhoneFocusChange(v, hasFocus));
    }

    void handleNationalCodeFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateNationalCode();
        } else {
            setEditTextError(national_code, false);
        }
    }

    void handlePhoneFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validatePhoneNumber();
        } else {
            setEditTextError(phone_number, false);
        }
    }

    void handleSubmit(View v) {
        if (validateForm()) {
            Login();
        }
    }

    private boolean validateForm() {
        // Both validators are called into separate variables rather than joined with &&, so both
        // fields show their errors even when the first one fails.
        boolean isNationalCodeValid = validateNationalCode();
        boolean isPhoneNumberValid = validatePhoneNumber();
        return isNationalCodeValid && isPhoneNumberValid;
    }

    private boolean validateNationalCode() {
        String nationalCode = national_code.getText().toString().trim();
        
        // Checks run in order and stop at the first failure, so each input shows one message:
        // empty, then wrong length, then non-digits, then a bad checksum.
        if (nationalCode.isEmpty()) {
            setEditTextError(national_code, true, "کد ملی نمی‌تواند خالی باشد");
            return false;
        }
        if (nationalCode.length() != 10) {
            setEditTextError(national_code, true, "کد ملی باید 10 رقم باشد");
            return false;
        }
        // The length is already known to be 10 here, so this rejects inputs such as spaces or
        // letters inside the code.
        if (!nationalCode.matches("\\d+")) {
            setEditTextError(national_code, true, "کد ملی فقط می‌تواند شامل عدد باشد");
            return false;
        }
        // Checksum check of the national code
        if (!isValidNationalCode(nationalCode)) {
            setEditTextError(national_code, true, "کد ملی معتبر نیست");
            return false;
        }
        setEditTextError(national_code, false);
        return true;
    }

    /**
     * Weights the first nine digits from 10 down to 2 and compares the tenth digit with the sum
     * mod 11: a remainder below 2 must equal the digit itself, and otherwise 11 minus the
     * remainder must. For example, 123456789 gives 10+18+24+28+30+30+28+24+18 = 210, and 210 % 11
     * = 1, so 1234567891 is accepted.
     */
    private boolean isValidNationalCode(String nationalCode) {
        if (nationalCode.length() != 10) {
            return false;
        }
        try {
            // Character.getNumericValue returns -1 for non-digits, but validateNationalCode has
            // already checked that every character is a digit.
            int sum = 0;
            for (int i = 0; i < 9; i++) {
                int digit = Character.getNumericValue(nationalCode.charAt(i));
                sum += digit * (10 - i);
            }
            int lastDigit = Character.getNumericValue(nationalCode.charAt(9));
            int remainder = sum % 11;
            if (remainder < 2) {
                return lastDigit == remainder;
            } else {
                return lastDigit == (11 - remainder);
            }
        } catch (Exception e) {
            // Any exception from indexing or parsing counts as an invalid code instead of
            // propagating to the UI.
            return false;
        }
    }
    private boolean validatePhoneNumber() {
        String phoneNumber = phone_number.getText().toString().trim();
        
        if (phoneNumber.isEmpty()) {
            setEditTextError(phone_number, true, "شماره تلفن نمی‌تواند خالی باشد");
            return false;
        }
        // The length test comes before the prefix and digit tests; an 11-character value starting
        // with 09 but holding a letter fails only at the digit check.
        if (phoneNumber.length() != 11) {
            setEditTextError(phone_number, true, "شماره تلفن باید 11 رقم باشد");
            return false;
        }
        if (!phoneNumber.startsWith("09")) {
            setEditTextError(phone_number, true, "شماره تلفن باید با 09 شروع شود");
            return false;
        }
        if (!phoneNumber.matches("\\d+")) {
            setEditTextError(phone_number, true, "شماره تلفن فقط می‌تواند شامل عدد باشد");
            return false;
        }
        setEditTextError(phone_number, false);
        return true;
    }

    /**
     * Chooses a default message by view id, such as the one used when a field is cleared; a view
     * with any other id gets an empty message.
     */
    private void setEditTextError(EditText editText, boolean isError) {
        String errorMessage = "";
        if (editText.getId() == R.id.national_code) {
            errorMessage = "کد ملی معتبر نیست";
        } else if (editText.getId() == R.id.phone_number) {
            errorMessage = "شماره تلفن معتبر نیست";
        }
        setEditTextError(editText, isError, errorMessage);
    }

    /**
     * The error and normal states set border, error text, hint colour and text colour together, so
     * toggling either way fully restores the other state.
     */
    private void setEditTextError(EditText editText, boolean isError, String errorMessage) {
        if (isError) {
            editText.setBackgroundResource(R.drawable.edittext_red_border);
            editText.setError(errorMessage);
            editText.setHintTextColor(Color.parseColor("#FF8888"));
            editText.setTextColor(Color.parseColor("#FF8888"));
        } else {
            editText.setBackgroundResource(R.drawable.edittext_white_border);
            editText.setError(null);
            editText.setHintTextColor(Color.parseColor("#FFFFFF"));
            editText.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void Login() {
        // A fresh model per call keeps each resend from reusing values captured by an earlier
        // request.
        loginViewModel = new LoginViewModel();
        loginViewModel.Phone = phone_number.getText().toString().trim();
        loginViewModel.NationalCode = national_code.getText().toString().trim();
        loginViewModel.VIN = "1111";

        // The dialog opens before the request is even queued, so the code entry appears whatever
        // the login response turns out to be.
        ShowVerifyDialog();

        // enqueue is asynchronous; on Android, Retrofit delivers these callbacks on the main
        // thread, which the verify callbacks rely on when they change view visibility.
        Call<ResponseBody> call = ApiClient.getApiService().login(loginViewModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // The body is read as a string and passed with UserInfoModel.class to
                            // gson.fromJson; the result becomes the shared profile, and the request
                            // model is stored as the shared login info.
                            String info = response.body().string();
                            Gson gson = new Gson();
                            GlobalInfo.ProfileUserData = gson.fromJson(info, UserInfoModel.class);
                            GlobalInfo.LoginInfo = loginViewModel;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An unsuccessful or empty response is only logged; the verify dialog
                        // stays open and no global data is changed.
                        Log.e("LoginError", "Response not successful");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is likewise only logged, leaving the dialog and any earlier
                // global login data as they were.
                Log.e("LoginFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends the phone number, trimmed as the validator reads it, with the entered code, and swaps
     * the form for the loading overlay until the reply arrives.
     */
    private void SendVerifyCode(String code) {
        try {
            VerifyModel verifyModel = new VerifyModel();
            verifyModel.MobileNumber = phone_number.getText().toString().trim();
            verifyModel.Code = code;

            // Hides the form before the call; every non-success branch below restores it so the
            // user can try again.
            loadin_panel.setVisibility(View.VISIBLE);
            login_panel.setVisibility(View.INVISIBLE);

            Call<ResponseBody> call = ApiClient.getApiService().Verify(verifyModel);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                String message = response.body().string();
                                // Success is recognised only by this case-insensitive substring in
                                // the body; any other successful reply text is treated as a failed
                                // verification.
                                if (message.toLowerCase().contains("verification successful")) {
                                    ShowHomePage();
                                } else {
                                    // INVISIBLE rather than GONE keeps the overlay's layout space;
                                    // either way the form becomes usable again.
                                    loadin_panel.setVisibility(View.INVISIBLE);
                                    login_panel.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException e) {
                                loadin_panel.setVisibility(View.INVISIBLE);
                                login_panel.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                        } else {
                            loadin_panel.setVisibility(View.INVISIBLE);
                            login_panel.setVisibility(View.VISIBLE);
                            Log.e("LoginError", "Response not successful");
                        }
                    } catch (Exception ex) {
                        loadin_panel.setVisibility(View.INVISIBLE);
                        login_panel.setVisibility(View.VISIBLE);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    loadin_panel.setVisibility(View.INVISIBLE);
                    login_panel.setVisibility(View.VISIBLE);
                    Log.e("LoginFailure", String.valueOf(t.getMessage()));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skips navigation when no event sink was supplied through GetFragment.
     */
    private void ShowHomePage() {
        if (_events != null) {
            _events.ShowHomePage();
        }
    }

    /**
     * تایمر ارسال مجدد کد
     */
    public void startResendCodeTimer(final TextView timer_txt) {
        // Counts down two minutes, 120000 ms, ticking once per second.
        long total_second_formil = TimeUnit.MINUTES.toMillis(2L);
        VerifyDialogTimer = new CountDownTimer(total_second_formil, 1000L) {

            @Override
            public void onTick(long duration) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                // Splits the remaining time into minutes and leftover seconds; for example, 95000
                // ms gives 1 minute and 95 − 60 = 35 seconds, shown as "01:35".
                long seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                        - TimeUnit.MINUTES.toSeconds(minutes);
                String time_remaining = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

                // Writes through the captured parameter, not the timer_txt field, so clearing the
                // field on dismiss does not affect these ticks; cancel() does.
                if (timer_txt != null) {
                    timer_txt.setText(time_remaining);
                }
            }

            @Override
            public void onFinish() {
                if (timer_txt != null) {
                    timer_txt.setText("ارسال مجدد کد");
                    // When the countdown ends, the text becomes a resend prompt, and a click
                    // handler is attached only if no resend has happened yet.
                    if (!Resend_CallBack_IsActived) {
                        timer_txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks the resend as used and closes this dialog; once it is gone the
                                // dismiss handler calls Login, which opens a new dialog and countdown.
                                Resend_CallBack_IsActived = true;
                                Resend_IsPending = true;
                                verify_Dialog.dismiss();
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Builds the verify dialog, registers a back-press handler, wires the confirm and cancel
     * buttons, chains focus across the four code boxes, then calls show() and starts the countdown.
     */
    private void ShowVerifyDialog() {
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The override checks verify_Dialog and whether it is showing; when it is missing
                // or not showing it disables itself before forwarding the press
                // through the dispatcher, and otherwise calls dismiss() on the dialog.
                if (verify_Dialog == null || !verify_Dialog.isShowing()) {
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } else {
                    verify_Dialog.dismiss();
                }
            }
        };

        // Registered against the view lifecycle owner rather than the fragment, so it is tied to
        // the current view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);

        verify_CDialogPlus = new CDialogPlus(getContext(), new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                // On dismiss the countdown is cancelled and cleared, so a later dialog starts its
                // own timer instead of sharing a stale one.
                if (VerifyDialogTimer != null) {
                    VerifyDialogTimer.cancel();
                    VerifyDialogTimer = null;
                }
                timer_txt = null;
                if (Resend_IsPending) {
                    Resend_IsPending = false;
                    Login();
                }
            }
        });
        // The dialog view is fetched through getHolderView(), and the OTP fields are looked up from it; the
        // shared OTP fields are reassigned to this dialog's boxes.
        verify_Dialog = verify_CDialogPlus.VerifyDialog();
        View view = verify_Dialog.getHolderView();

        etOtp1 = view.findViewById(R.id.et_otp_1);
        etOtp2 = view.findViewById(R.id.et_otp_2);
        etOtp3 = view.findViewById(R.id.et_otp_3);
        etOtp4 = view.findViewById(R.id.et_otp_4);
        timer_txt = view.findViewById(R.id.resend_txt);

        TextView description = view.findViewById(R.id.description);
        description.setText("کد احراز هویت برای شماره " + phone_number.getText().toString() + " ارسال شد");

        Button btn_yes = view.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenates the four boxes; only a full four-digit code is sent, so a partial
                // entry such as "12" leaves the dialog open.
                String code = "" + etOtp1.getText() + etOtp2.getText() + etOtp3.getText() + etOtp4.getText();
                if (code.length() == 4) {
                    verify_Dialog.dismiss();
                    SendVerifyCode(code);
                }
            }
        });

        Button btn_no = view.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify_Dialog.dismiss();
            }
        });

        // Each watcher knows its box index: one character moves focus to the next box, and
        // clearing a box moves focus back; the last box never advances.
        final EditText[] otpInputs = new EditText[]{etOtp1, etOtp2, etOtp3, etOtp4};
        for (int i = 0; i < otpInputs.length; i++) {
            final int index = i;
            otpInputs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The SMS auto-fill's setText calls fire these watchers too, so focus walks
                    // forward box by box and ends on the last one.
                    if (s.length() == 1 && index < otpInputs.length - 1) {
                        otpInputs[index + 1].requestFocus();
                    } else if (s.length() == 0 && index > 0) {
                        otpInputs[index - 1].requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }

        // The countdown starts only after show() is called on the dialog and is given this dialog's
        // resend view.
        verify_Dialog.show();
        startResendCodeTimer(timer_txt);
    }

    @Override
    public void messageReceived(String messageText) {
        // Same four-character split as the registered listener, but with no thread switch or
        // detach check, so it must run on the UI thread after the dialog has been built.
        if (messageText.length() == 4) {
            etOtp1.setText(String.valueOf(messageText.charAt(0)));
            etOtp2.setText(String.valueOf(messageText.charAt(1)));
            etOtp3.setText(String.valueOf(messageText.charAt(2)));
            etOtp4.setText(String.valueOf(messageText.charAt(3)));
        }
    }
}
