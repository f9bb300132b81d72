/*
 * Runs a form that sends a subject, a free text, the selected car's serial and an optional
 * recorded voice note to the server. The voice panel drives AudioRecorderWithVisualizer and
 * AudioPlayer around one shared value, currentAudioFilePath, which recording sets, deletion or a
 * new recording clears, and which playback and submission read. Playback first extracts a waveform
 * from the file, or generates one if extraction fails, and then a main-looper Handler scrolls the
 * WaveformView while audio plays. Submitting hides the keyboard and asks for confirmation, then
 * validates the fields. It posts either a multipart request with the audio or a JSON model through
 * ApiClient, and a delayed result dialog reports the tracking id or an error and restores the
 * form.
 */
package com.torrano.Fragments;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torrano.ApiClient;
import com.torrano.CDialogPlus;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.CarModel;
import com.torrano.Models.ShekayatModel;
import com.torrano.R;
import com.torrano.Tools.AudioPlayer;
import com.torrano.Tools.AudioRecorderWithVisualizer;
import com.torrano.Tools.AudioWaveformExtractor;
import com.torrano.Tools.WaveformView;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.orhanobut.dialogplus.DialogPlus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Built through GetFragment so that events is set; all view fields are bound in onViewCreated, and
 * every handler below assumes they are non-null.
 */
public class Enteghad_Fragment extends Fragment {

    /**
     * Assigned only by GetFragment and otherwise just held.
     */
    private MainEvents events;
    private CarModel data;

    private LinearLayout data_layout;
    private TextView Empty_title;
    private ContentLoadingProgressBar progressBar;
    private EditText subjectEditText;
    private Button submitComplaintButton;
    private TextView formTitleTextView;
    private EditText complaintTextEditText;

    private WaveformView waveformView;
    private Button btnRecord, btnStop, btnPlay, btnDelete;
    private AudioRecorderWithVisualizer audioRecorder;
    private AudioPlayer audioPlayer;

    // نوار وضعیت ضبط
    private TextView recordingStatusText;
    private TextView recordingTimerText;
    private TextView recordingRemainingText;
    private View recordingIndicator;
    private LinearLayout recordedFileLayout;
    private TextView recordedFileName;
    private Animation blinkAnimation;

    private String currentAudioFilePath = null;
    private ActivityResultLauncher<String> permissionLauncher;

    // متغیرهای Waveform
    private boolean isWaveformExtracting = false;
    /**
     * Last waveform returned by the extractor, replaced on every successful extraction and left
     * as it was when extraction fails.
     */
    private byte[] currentWaveformData = null;
    /**
     * Bound to the main looper so the scroll runnable always touches WaveformView on the UI
     * thread.
     */
    private Handler waveformHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts scroll steps since the current playback began; startWaveformAnimation resets it to 0.
     */
    private int waveformIndex = 0;
    /**
     * The one pending scroll task, or null when none is scheduled, which is what
     * stopWaveformAnimation checks.
     */
    private Runnable waveformRunnable;

    /**
     * Sets events directly on the new instance rather than through an arguments Bundle.
     */
    public static Enteghad_Fragment GetFragment(MainEvents events) {
        Enteghad_Fragment f = new Enteghad_Fragment();
        f.events = events;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_enteghad_pishnehad, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops an active recording and releases the player once the view is gone, and removes any
        // pending scroll runnable so it never calls into the destroyed WaveformView.
        super.onDestroyView();
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.stopRecording();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        stopWaveformAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every lookup below must succeed for the handlers to work, since none of them checks
        // these fields for null.
        submitComplaintButton = view.findViewById(R.id.submitComplaintButton);
        subjectEditText = view.findViewById(R.id.subjectEditText);
        data_layout = view.findViewById(R.id.data_layout);
        Empty_title = view.findViewById(R.id.Empty_title);
        progressBar = view.findViewById(R.id.progressBar);
        formTitleTextView = view.findViewById(R.id.formTitleTextView);
        complaintTextEditText = view.findViewById(R.id.complaintTextEditText);
        waveformView = view.findViewById(R.id.waveformView);
        btnRecord = view.findViewById(R.id.btn_record);
        btnStop = view.findViewById(R.id.btn_stop);
        btnPlay = view.findViewById(R.id.btn_play);
        btnDelete = view.findViewById(R.id.btn_delete);

        // نوار وضعیت ضبط
        recordingStatusText = view.findViewById(R.id.recordingStatusText);
        recordingTimerText = view.findViewById(R.id.recordingTimerText);
        recordingRemainingText = view.findViewById(R.id.recordingRemainingText);
        recordingIndicator = view.findViewById(R.id.recordingIndicator);
        recordedFileLayout = view.findViewById(R.id.recordedFileLayout);
        recordedFileName = view.findViewById(R.id.recordedFileName);

        // بارگذاری انیمیشن
        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // تنظیم listener برای دکمه ثبت درخواستی
        submitComplaintButton.setOnClickListener(v -> onSubmitClick(v));

        // Shows the form with the error title gone at start; ShowLoading hides these same fields
        // during a request.
        HideLoading(false);

        // The launcher is registered before InitVoicePanel wires the buttons whose handlers call
        // launch on it.
        InitPermission();
        InitVoicePanel();
    }

    private void InitPermission() {
        // When the user grants the request, recording starts at once if it is not already running,
        // so the tap that raised the prompt still records; a refusal only shows a toast.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                if (audioRecorder != null && !audioRecorder.isRecording()) {
                    audioRecorder.startRecording();
                }
            } else {
                Toast.makeText(getContext(), "برای ضبط صدا به مجوز نیاز است", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void InitVoicePanel() {
        // The recorder draws its live visualisation into the same WaveformView that playback later
        // fills with a static waveform.
        audioRecorder = new AudioRecorderWithVisualizer(waveformView, getContext());
        audioPlayer = new AudioPlayer();

        audioRecorder.setOnRecordingListener(new AudioRecorderWithVisualizer.OnRecordingListener() {
            @Override
            public void onRecordingStarted() {
                // Resets the elapsed and remaining labels and their colour at the start of every
                // take, because onTimerComplete and the last-seconds blinking leave them red or
                // faded.
                updateRecordingUI(true);
                recordingTimerText.setText("00:00");
                recordingRemainingText.setText("00:30");
                recordingRemainingText.setTextColor(Color.parseColor("#FF5722"));
                recordingRemainingText.setAlpha(1.0f);
            }

            @Override
            public void onRecordingStopped(String filePath) {
                updateRecordingUI(false);
                // A null path leaves currentAudioFilePath and the recorded-file row as they were;
                // only a real path is stored and shown.
                if (filePath != null) {
                    currentAudioFilePath = filePath;
                    showRecordedFile(filePath);
                }
                recordingTimerText.setText("00:00");
                recordingRemainingText.setText("00:30");
            }

            @Override
            public void onTimerUpdate(String elapsedTime, String remainingTime) {
                recordingTimerText.setText(elapsedTime);
                recordingRemainingText.setText(remainingTime);

                // remainingTime is expected as "MM:SS"; for "00:04" the parts give 0 and 4, so 4
                // seconds remain, which is at most 5 and even, so the label turns red at alpha
                // 0.3, while "00:05" gives alpha 1.0, making the label blink once per second.
                try {
                    String[] parts = remainingTime.split(":");
                    int minutes = Integer.parseInt(parts[0]);
                    int seconds = Integer.parseInt(parts[1]);
                    int totalRemainingSeconds = minutes * 60 + seconds;

                    // Any parse failure, such as a string without a colon, lands in the empty
                    // catch and leaves the colours from the previous tick.
                    if (totalRemainingSeconds <= 5) {
                        recordingRemainingText.setTextColor(Color.parseColor("#FF0000"));
                        if (totalRemainingSeconds % 2 == 0) {
                            recordingRemainingText.setAlpha(0.3f);
                        } else {
                            recordingRemainingText.setAlpha(1.0f);
                        }
                    } else {
                        recordingRemainingText.setTextColor(Color.parseColor("#FF5722"));
                        recordingRemainingText.setAlpha(1.0f);
                    }
                } catch (Exception e) {
                    // خطا در پارس زمان
                }
            }

            @Override
            public void onTimerComplete() {
                Toast.makeText(getContext(), "⏱️ زمان ضبط به پایان رسید (۳۰ ثانیه)", Toast.LENGTH_LONG).show();
                // Stops the recorder only if it is still running, then sets the final labels
                // directly rather than through updateRecordingUI, so the status text reads as
                // finished and the remaining time stays red at zero.
                if (audioRecorder.isRecording()) {
                    audioRecorder.stopRecording();
                }
                btnRecord.setEnabled(true);
                btnStop.setEnabled(false);
                recordingStatusText.setText("زمان تمام شد");
                recordingIndicator.setVisibility(View.GONE);
                recordingIndicator.clearAnimation();
                btnRecord.setText("🎙️ شروع ضبط");
                recordingTimerText.setText("00:30");
                recordingRemainingText.setText("00:00");
                recordingRemainingText.setTextColor(Color.parseColor("#FF0000"));
            }

            @Override
            public void onError(String error) {
                // Returns the panel to the ready state and resets both timer labels so the next
                // take starts clean.
                Toast.makeText(getContext(), "خطا: " + error, Toast.LENGTH_SHORT).show();
                updateRecordingUI(false);
                recordingTimerText.setText("00:00");
                recordingRemainingText.setText("00:30");
            }
        });

        // btnPlay is wired to onPlayClick, which toggles playback of the recorded file.
        btnRecord.setOnClickListener(this::onRecordClick);
        btnStop.setOnClickListener(this::onStopClick);
        btnPlay.setOnClickListener(this::onPlayClick);
        btnDelete.setOnClickListener(this::onDeleteClick);

        // Stop stays disabled and the recorded-file row hidden until a recording actually starts
        // or finishes.
        btnStop.setEnabled(false);
        recordedFileLayout.setVisibility(View.GONE);
    }

    /**
     * The true branch also hides the recorded-file row because a new take replaces it; the false
     * branch leaves the row to showRecordedFile.
     */
    private void updateRecordingUI(boolean isRecording) {
        if (isRecording) {
            btnRecord.setEnabled(false);
            btnStop.setEnabled(true);
            recordingStatusText.setText("در حال ضبط...");
            recordingIndicator.setVisibility(View.VISIBLE);
            recordingIndicator.startAnimation(blinkAnimation);
            btnRecord.setText("🎙️ در حال ضبط...");
            recordedFileLayout.setVisibility(View.GONE);
        } else {
            btnRecord.setEnabled(true);
            btnStop.setEnabled(false);
            recordingStatusText.setText("آماده ضبط");
            recordingIndicator.setVisibility(View.GONE);
            recordingIndicator.clearAnimation();
            btnRecord.setText("🎙️ شروع ضبط");
        }
    }

    /**
     * The old file is deleted and playback stopped first; with permission granted recording then
     * starts, and without it checkAndRequestPermission asks once and returns false, and the
     * launcher callback starts recording instead.
     */
    void onRecordClick(View v) {
        if (currentAudioFilePath != null) {
            deleteCurrentAudioFile();
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaying();
            btnPlay.setText("▶️");
        }
        waveformView.clearWaveform();
        if (!audioRecorder.isRecording() && checkAndRequestPermission()) {
            audioRecorder.startRecording();
        }
    }

    /**
     * Stops whichever of recording or playback is running, and resets the play button label when
     * playback is stopped.
     */
    void onStopClick(View view) {
        requestMicrophonePermission();
        if (audioRecorder.isRecording()) {
            audioRecorder.stopRecording();
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaying();
            btnPlay.setText("▶️");
        }
    }

    // پخش یا توقف فایل صوتی ضبط شده
    void onPlayClick(View view) {
        // Does nothing without a recording; while playing it stops playback and the scroll,
        // otherwise it extracts the waveform before playing.
        if (currentAudioFilePath != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlaying();
                btnPlay.setText("▶️");
                stopWaveformAnimation();
            } else {
                showRealWaveformAndPlay();
            }
        }
    }

    // پخش فایل صوتی
    private void startPlayback() {
        // The listener ties the scroll loop to playback: onStart starts it, and both onComplete
        // and onError stop it and reset the button.
        if (currentAudioFilePath == null) return;

        audioPlayer.playAudio(getContext(), currentAudioFilePath, new AudioPlayer.OnPlaybackListener() {
            @Override
            public void onStart() {
                btnPlay.setText("⏹️");
                startWaveformAnimation();
            }

            @Override
            public void onComplete() {
                btnPlay.setText("▶️");
                stopWaveformAnimation();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getContext(), "خطا در پخش: " + error, Toast.LENGTH_SHORT).show();
                btnPlay.setText("▶️");
                stopWaveformAnimation();
            }
        });
    }

    private void showRealWaveformAndPlay() {
        // isWaveformExtracting makes a tap during extraction be ignored rather than queued;
        // onError and onComplete clear it, and each starts playback exactly once.
        if (currentAudioFilePath == null || isWaveformExtracting) return;

        isWaveformExtracting = true;
        waveformView.clearWaveform();

        AudioWaveformExtractor.extractWaveformFromFile(getContext(), currentAudioFilePath,
                new AudioWaveformExtractor.WaveformCallback() {
                    @Override
                    public void onWaveformData(byte[] waveformData) {
                        currentWaveformData = waveformData; // ذخیره Waveform
                        // The extracted data is drawn immediately, so it is visible before
                        // onComplete starts playback.
                        waveformView.setStaticWaveform(waveformData);
                        Log.d(TAG, "Waveform data received, size: " + waveformData.length);
                    }

                    @Override
                    public void onError(String error) {
                        // The flag is cleared before the fallback so a later tap can try
                        // extraction again.
                        isWaveformExtracting = false;
                        Log.e(TAG, "Waveform extraction error: " + error);
                        // در صورت خطا، Waveform فیک ثبت کن
                        startPlaybackWithFakeWaveform();
                    }

                    @Override
                    public void onComplete() {
                        // Playback waits for completion so the scroll loop always runs over a
                        // fully drawn waveform.
                        isWaveformExtracting = false;
                        // پخش با Waveform ثبت شده
                        startPlayback();
                    }
                });
    }

    /**
     * Returns 128 samples from five summed sine waves plus small random noise, so each call yields
     * a slightly different shape; without noise, sample 0 sums to about 0.383, giving (1.383 / 2)
     * × 127 ≈ 87.8.
     */
    private byte[] generateDiverseWaveform() {
        byte[] data = new byte[128];

        // ترکیبی از چند موج سینوسی با فرکانس‌های متفاوت
        for (int i = 0; i < data.length; i++) {
            // موج اول (فرکانس پایین)
            double wave1 = 0.3 * Math.sin(2 * Math.PI * (i / (double)data.length) * 2);

            // موج دوم (فرکانس متوسط)
            double wave2 = 0.25 * Math.sin(2 * Math.PI * (i / (double)data.length) * 3 + 0.5);

            // موج سوم (فرکانس بالا)
            double wave3 = 0.2 * Math.sin(2 * Math.PI * (i / (double)data.length) * 5 + 1.2);

            // موج چهارم (فرکانس خیلی بالا)
            double wave4 = 0.15 * Math.sin(2 * Math.PI * (i / (double)data.length) * 7 + 2.1);

            // موج پنجم (تغییرات سریع)
            double wave5 = 0.1 * Math.sin(2 * Math.PI * (i / (double)data.length) * 11 + 3.7);

            // ترکیب همه موج‌ها
            double combinedWave = wave1 + wave2 + wave3 + wave4 + wave5;

            // افزودن نویز تصادفی برای واقعی‌تر شدن
            double noise = (Math.random() - 0.5) * 0.1;

            // نرمال‌سازی به محدوده 0-127
            double normalizedWave = (combinedWave + noise + 1.0) / 2.0 * 127.0;

            // The cast truncates toward zero, so 87.8 is stored as 87.
            data[i] = (byte) normalizedWave;
        }

        return data;
    }

    /**
     * Used only when extraction fails: the generated waveform is drawn and then the file is played
     * with the same listener behaviour as startPlayback.
     */
    private void startPlaybackWithFakeWaveform() {
        if (currentAudioFilePath == null) return;

        byte[] fakeWaveform = generateDiverseWaveform();
        waveformView.setStaticWaveform(fakeWaveform);

        audioPlayer.playAudio(getContext(), currentAudioFilePath, new AudioPlayer.OnPlaybackListener() {
            @Override
            public void onStart() {
                btnPlay.setText("⏹️");
                startWaveformAnimation();
            }

            @Override
            public void onComplete() {
                btnPlay.setText("▶️");
                stopWaveformAnimation();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getContext(), "خطا در پخش: " + error, Toast.LENGTH_SHORT).show();
                btnPlay.setText("▶️");
                stopWaveformAnimation();
            }
        });
    }

    /**
     * The runnable is posted at once and then reposts itself every 50 ms, about 20 scroll steps
     * per second, for as long as the player reports playing and a file path exists; once either
     * stops holding it simply stops rescheduling.
     */
    private void startWaveformAnimation() {
        waveformIndex = 0;

        // Removing the previous runnable keeps two loops from running side by side and scrolling
        // twice as fast.
        if (waveformRunnable != null) {
            waveformHandler.removeCallbacks(waveformRunnable);
        }

        waveformRunnable = new Runnable() {
            @Override
            public void run() {
                if (audioPlayer.isPlaying() && currentAudioFilePath != null) {
                    waveformView.scrollWaveform();
                    waveformIndex++;
                    waveformHandler.postDelayed(this, 50);
                }
            }
        };
        waveformHandler.post(waveformRunnable);
    }

    /**
     * Clearing the field after removal lets its callers, onDestroyView among them, call this
     * repeatedly without effect.
     */
    private void stopWaveformAnimation() {
        if (waveformRunnable != null) {
            waveformHandler.removeCallbacks(waveformRunnable);
            waveformRunnable = null;
        }
    }

    /**
     * Playback and the scroll are stopped before the file is deleted, so the player never keeps
     * reading a file that was just removed.
     */
    void onDeleteClick(View view) {
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaying();
            btnPlay.setText("▶️");
        }
        stopWaveformAnimation();
        deleteCurrentAudioFile();
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted; otherwise it launches the request
     * and returns false, and the launcher callback does the starting; with no context it returns
     * false and asks nothing.
     */
    private boolean checkAndRequestPermission() {
        if (getContext() == null) return false;

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            return false;
        }
        return true;
    }

    /**
     * Unlike checkAndRequestPermission, this starts recording itself when permission is already
     * granted, and otherwise launches the same request, whose callback starts recording.
     */
    private void requestMicrophonePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            if (audioRecorder != null && !audioRecorder.isRecording()) {
                audioRecorder.startRecording();
            }
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * The keyboard is hidden first so it does not cover the confirmation dialog.
     */
    void onSubmitClick(View view) {
        hideKeyboard();
        ShowConfirmDialog();
    }

    private void hideKeyboard() {
        // Only the view that currently holds focus can supply a window token; with nothing focused
        // the keyboard is left alone.
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * SendData runs only from the positive button; any exception while building the dialog is
     * printed and swallowed, so the submission simply does not start.
     */
    private void ShowConfirmDialog() {
        try {
            CDialogPlus cDialogPlus = new CDialogPlus(getContext(), null);
            DialogPlus handle = cDialogPlus.ConfirmDialog("برای ثبت انتقاد مطمئن هستید ؟", R.drawable.warning2);

            cDialogPlus.PositiveButton(handle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handle.dismiss();
                    SendData();
                }
            });

            cDialogPlus.NegativeButton(handle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handle.dismiss();
                }
            });

            handle.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the form fields and shows the progress bar; the form comes back only through
     * HideLoading.
     */
    private void ShowLoading() {
        data_layout.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        submitComplaintButton.setVisibility(View.INVISIBLE);
        subjectEditText.setVisibility(View.INVISIBLE);
        formTitleTextView.setVisibility(View.INVISIBLE);
        complaintTextEditText.setVisibility(View.INVISIBLE);
    }

    /**
     * error true shows the error title above the restored form; false hides it, and both restore
     * every field ShowLoading hid.
     */
    private void HideLoading(boolean error) {
        if (error) {
            Empty_title.setVisibility(View.VISIBLE);
            Empty_title.setText("خطا در ارسال اطلاعات");
        } else {
            Empty_title.setVisibility(View.GONE);
        }

        data_layout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        submitComplaintButton.setVisibility(View.VISIBLE);
        formTitleTextView.setVisibility(View.VISIBLE);
        subjectEditText.setVisibility(View.VISIBLE);
        complaintTextEditText.setVisibility(View.VISIBLE);
    }

    /**
     * Both fields are trimmed, so input made only of spaces counts as empty.
     */
    private void SendData() {
        ShowLoading();

        String subject = subjectEditText.getText().toString().trim();
        String description = complaintTextEditText.getText().toString().trim();
        // GlobalInfo.Selected_Car is read without a null check, so a car must be selected before
        // submitting; its Serial is sent as text.
        String Spal_prps_rps = String.valueOf(GlobalInfo.Selected_Car.Serial);

        // Subject is always required, and the text may be empty only when a recording exists:
        // subject "x" with empty text and no audio fails, while the same input with audio
        // continues; the failure path restores the form through the delayed dialog's
        // HideLoading(true).
        if (subject.isEmpty() || (description.isEmpty() && currentAudioFilePath == null)) {
            ShowResultDialog("empty error", "");
            return;
        }

        // Fills the empty text with a fixed placeholder so the text/plain part of the voice upload
        // is never empty.
        if (description.isEmpty() && currentAudioFilePath != null) {
            description = "توضیحات خالی است";
        }

        if (currentAudioFilePath != null) {
            sendDataWithVoice(subject, description, Spal_prps_rps);
        } else {
            sendDataWithoutVoice(subject, description, Spal_prps_rps);
        }
    }

    /**
     * Sends three text/plain parts and the recording as an audio/wav part named "audioFile"; if
     * the file cannot be resolved or the body cannot be built, it falls back to
     * sendDataWithoutVoice, dropping the audio.
     */
    private void sendDataWithVoice(String subject, String description, String spalPrps) {
        try {
            File audioFile = getAudioFileFromPath(currentAudioFilePath);

            if (audioFile != null && audioFile.exists()) {
                RequestBody subjectPart = RequestBody.create(subject, MediaType.parse("text/plain"));
                RequestBody descriptionPart = RequestBody.create(description, MediaType.parse("text/plain"));
                RequestBody spalPrpsPart = RequestBody.create(spalPrps, MediaType.parse("text/plain"));

                RequestBody audioRequestBody = RequestBody.create(audioFile, MediaType.parse("audio/wav"));
                MultipartBody.Part audioPart = MultipartBody.Part.createFormData(
                        "audioFile",
                        audioFile.getName(),
                        audioRequestBody);

                Call<ResponseBody> call = ApiClient.getApiService().SetEnteghadWithVoice(
                        subjectPart, descriptionPart, spalPrpsPart, audioPart);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // The form is restored before parsing so that every later branch only has
                        // to show a result.
                        HideLoading(false);
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                String responseBody = response.body().string();

                                // شناسه داخل رشته JSON فیلد response قرار دارد
                                JSONObject jsonObject = new JSONObject(responseBody);
                                // For a body such as {"response":"{\"id\":\"57\"}"}, the response
                                // field is a string that is parsed a second time, giving id "57".
                                String innerResponse = jsonObject.getString("response");
                                String id = new JSONObject(innerResponse).getString("id");

                                ShowResultDialog("ok", id);

                            } catch (Exception e) {
                                e.printStackTrace();
                                ShowResultDialog("error", "");
                            }
                        } else {
                            try {
                                // The error text is handed to ShowResultDialog, but
                                // onResultDialog's error branch shows only a generic toast.
                                String errorBody = response.errorBody() != null ? response.errorBody().string() : "خطای ناشناخته";
                                ShowResultDialog("error", errorBody);
                            } catch (Exception e) {
                                ShowResultDialog("error", "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        HideLoading(false);
                        t.printStackTrace();
                        ShowResultDialog("error", "");
                    }
                });
            } else {
                Toast.makeText(getContext(), "فایل صوتی یافت نشد، ارسال بدون ویس", Toast.LENGTH_SHORT).show();
                sendDataWithoutVoice(subject, description, spalPrps);
            }
        } catch (Exception e) {
            HideLoading(false);
            e.printStackTrace();
            Toast.makeText(getContext(), "خطا در آماده‌سازی فایل صوتی: " + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
            sendDataWithoutVoice(subject, description, spalPrps);
        }
    }

    private File getAudioFileFromPath(String filePath) {
        if (filePath == null) return null;

        try {
            if (filePath.startsWith("content://")) {
                String realPath = getRealPathFromUri(Uri.parse(filePath));
                if (realPath != null) {
                    return new File(realPath);
                }
                return null;
            } else {
                return new File(filePath);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting audio file: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the DATA column for the URI; the cursor is closed in finally on every path, and null
     * comes back on any query failure or an empty result.
     */
    private String getRealPathFromUri(Uri uri) {
        if (uri == null) return null;

        String[] projection = {MediaStore.Audio.Media.DATA};
        Cursor cursor = null;

        try {
            cursor = getContext().getContentResolver().query(
                    uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting real path: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Sends the JSON model with empty strings in the type, date, status and voice fields; the
     * subject goes to STYC_TITLE and the text to STYC_DES_ONE, and this endpoint returns the id at
     * the top level of the body.
     */
    private void sendDataWithoutVoice(String subject, String description, String spalPrps) {
        ShekayatModel request = new ShekayatModel();

        request.STYC_TYC = "";
        request.STYC_DTE = "";
        request.STYC_TYP = "";
        request.STYC_STT = "";
        request.STYC_TITLE = subject;
        request.STYC_DES_ONE = description;
        request.STYC_SPAL_PRPS_RPS = spalPrps;
        request.STYC_VOICE_ADR = "";

        Gson gson = new Gson();
        gson.toJson(request, ShekayatModel.class);

        Call<ResponseBody> call = ApiClient.getApiService().SetEnteghad(request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                HideLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseBody = response.body().string();

                        JSONObject jsonObject = new JSONObject(responseBody);
                        // Unlike the voice endpoint, id is read directly from the outer object
                        // with no nested string.
                        String id = jsonObject.getString("id");

                        ShowResultDialog("ok", id);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowResultDialog("error", "");
                    }
                } else {
                    try {
                        String errorBody = response.errorBody() != null ? response.errorBody().string() : "خطای ناشناخته";
                        ShowResultDialog("error", errorBody);
                    } catch (Exception e) {
                        ShowResultDialog("error", "");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // The loading state is restored here by the delayed error dialog, which calls
                // HideLoading(true).
                t.printStackTrace();
                ShowResultDialog("error", "");
            }
        });
    }

    /**
     * Every result goes through a 500 ms post on the main looper, so callers on any thread end up
     * on the UI thread and the dialog appears after the form is restored.
     */
    private void ShowResultDialog(String result, String id) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> onResultDialog(result, id), 500);
    }

    /**
     * result selects the branch, while the second argument carries the tracking id for "ok" and is
     * ignored otherwise; a fragment detached during the delay makes requireContext throw, which
     * the catch turns into HideLoading(true).
     */
    private void onResultDialog(String result, String id) {
        try {
            switch (result) {
                case "ok": {
                    CDialogPlus cDialogPlus = new CDialogPlus(requireContext(), null);

                    String message = "انتقاد شما ثبت شد.";
                    // With id "57" the message includes the tracking code; an empty id falls back
                    // to the plain success message.
                    if (id != null && !id.isEmpty()) {
                        message = "انتقاد شما با کد پیگیری " + id + " ثبت شد.";
                    }

                    DialogPlus handle = cDialogPlus.SuccessedDialog(message);
                    cDialogPlus.OkButton(handle).setOnClickListener(view -> {
                        requireActivity().getSupportFragmentManager().popBackStack();
                        handle.dismiss();
                    });
                    handle.show();
                    break;
                }
                case "empty error":
                    HideLoading(true);
                    Toast.makeText(getContext(), "لطفا اطلاعات درخواستی را به صورت صحیح پر کنید", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    HideLoading(true);
                    Toast.makeText(getContext(), "خطا در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HideLoading(true);
        }
    }

    private void deleteCurrentAudioFile() {
        if (currentAudioFilePath != null) {
            try {
                if (currentAudioFilePath.startsWith("content://")) {
                    Uri uri = Uri.parse(currentAudioFilePath);
                    getContext().getContentResolver().delete(uri, null, null);
                    Log.d(TAG, "Deleted from MediaStore: " + currentAudioFilePath);
                } else {
                    File file = new File(currentAudioFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // State is reset only when deletion threw nothing, so after a failure the path is
                // kept and the delete button can try again.
                currentAudioFilePath = null;
                recordedFileLayout.setVisibility(View.GONE);
                recordedFileName.setText("");
                btnPlay.setText("▶️");
                waveformView.clearWaveform();
                Toast.makeText(getContext(), "فایل صوتی حذف شد", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                Log.e(TAG, "Error deleting file: " + e.getMessage());
                Toast.makeText(getContext(), "خطا در حذف فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showRecordedFile(String filePath) {
        recordedFileLayout.setVisibility(View.VISIBLE);

        String fileName;
        if (filePath != null && filePath.startsWith("content://")) {
            String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME};
            Cursor cursor = getContext().getContentResolver().query(
                    Uri.parse(filePath), projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the column is absent, and the lookup relies on
                // DISPLAY_NAME being in the projection above.
                fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            } else {
                fileName = "فایل صوتی";
            }
            if (cursor != null) cursor.close();
        } else {
            // A plain path such as "/data/rec/a.wav" shows only "a.wav".
            File file = new File(filePath);
            fileName = file.getName();
        }

        recordedFileName.setText("✅ فایل: " + fileName);
        btnPlay.setText("▶️");
    }
}
