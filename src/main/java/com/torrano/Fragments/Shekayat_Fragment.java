/*
 * A form screen that collects a subject, a description and an optional voice clip, and sends them
 * to the server along with the serial of GlobalInfo.Selected_Car. The submit button hides the
 * keyboard and opens a confirmation dialog. Confirming runs SendData, which validates the input
 * and chooses either a multipart upload with the audio or a plain model upload. Both paths end in
 * ShowResultDialog, which acts after 500 ms. The record, stop, play and delete buttons drive
 * AudioRecorderWithVisualizer, AudioPlayer and WaveformView, and currentAudioFilePath is the one
 * piece of state that ties recording, playback, deletion and upload together.
 */
package com.torrano.Fragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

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

import androidx.core.content.ContextCompat;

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
 * All view references and audio objects are fields that are assigned in onViewCreated and released
 * in onDestroyView, so they are only valid between those two calls; create instances through
 * GetFragment so that events is set.
 */
public class Shekayat_Fragment extends Fragment {

    Button submitComplaintButton, btnPlay, btnRecord, btnStop, btnDelete;
    private EditText subjectEditText, complaintTextEditText;
    private TextView recordingStatusText, recordingTimerText, recordingRemainingText, recordedFileName, formTitleTextView;

    private View recordingIndicator;
    private LinearLayout recordedFileLayout;
    private ContentLoadingProgressBar progressBar;
    private LinearLayout data_layout;
    private TextView Empty_title;
    /**
     * Loaded once in onViewCreated; started on recordingIndicator while recording and cleared when
     * recording stops.
     */
    private Animation blinkAnimation;

    private AudioRecorderWithVisualizer audioRecorder;
    private AudioPlayer audioPlayer;
    private WaveformView waveformView;

    private String currentAudioFilePath = null;
    /**
     * Set while a waveform extraction is pending, so a second play tap cannot start another one;
     * both the completion callback and the error callback reset it.
     */
    private boolean isWaveformExtracting = false;
    /**
     * Last waveform bytes delivered by AudioWaveformExtractor for the current clip.
     */
    private byte[] currentWaveformData = null;

    /**
     * Assigned in InitPermission; calling launch(...) on it with the record-audio permission delivers a
     * Boolean to the callback registered there.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    /**
     * Bound to the main looper, so the waveform runnable can touch waveformView directly.
     */
    private Handler waveformHandler = new Handler(Looper.getMainLooper());

    /**
     * The scroll loop that is currently scheduled, or null when none is; waveformIndex counts its
     * ticks and is reset on each start.
     */
    private Runnable waveformRunnable;
    private int waveformIndex = 0;

    private CarModel data;
    private MainEvents events;

    /**
     * A fragment built by this constructor alone, for example when the system recreates it, keeps
     * events null, because only GetFragment assigns it.
     */
    public Shekayat_Fragment(){}
    public static Shekayat_Fragment GetFragment(MainEvents events){
        Shekayat_Fragment fragment = new Shekayat_Fragment();
        fragment.events = events;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_shekayat, container, false);
    }

    /**
     * Stops an active recording, releases the player and cancels pending waveform callbacks, so
     * nothing keeps running against views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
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

        submitComplaintButton = view.findViewById(R.id.submitComplaintButton);
        subjectEditText = view.findViewById(R.id.subjectEditText);
        Empty_title = view.findViewById(R.id.Empty_title);
        data_layout = view.findViewById(R.id.data_layout);
        progressBar = view.findViewById(R.id.progressBar);
        formTitleTextView = view.findViewById(R.id.formTitleTextView);
        complaintTextEditText = view.findViewById(R.id.complaintTextEditText);

        waveformView = view.findViewById(R.id.waveformView);

        btnRecord = view.findViewById(R.id.btn_record);
        btnStop = view.findViewById(R.id.btn_stop);
        btnPlay = view.findViewById(R.id.btn_play);
        btnDelete = view.findViewById(R.id.btn_delete);

        recordingStatusText = view.findViewById(R.id.recordingStatusText);
        recordingTimerText = view.findViewById(R.id.recordingTimerText);
        recordingRemainingText = view.findViewById(R.id.recordingRemainingText);

        recordingIndicator = view.findViewById(R.id.recordingIndicator);
        recordedFileLayout = view.findViewById(R.id.recordedFileLayout);
        recordedFileName = view.findViewById(R.id.recordedFileName);

        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // The keyboard is hidden before the confirmation dialog opens, so the dialog is not drawn
        // behind it.
        submitComplaintButton.setOnClickListener(v -> {
            hideKeyboard();
            ShowConfirmDialog();
        });

        // Starts the screen in its normal state: the form is visible, the progress bar is gone and
        // no error banner is shown.
        HideLoading(false);
        // The launcher must be registered before InitVoicePanel wires the buttons that call it.
        InitPermission();
        InitVoicePanel();
    }

    /**
     * The grant branch starts recording only when the recorder exists and is idle, so the tap that
     * triggered the request goes on to record without a second tap; the denial branch only shows a
     * toast.
     */
    private void InitPermission() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean result) {
                        boolean isGranted = result;
                        if (isGranted) {
                            // دسترسی داده شد، می‌تونی عملیات ضبط رو شروع کنی
                            if (audioRecorder != null && !audioRecorder.isRecording()) {
                                audioRecorder.startRecording();
                            }
                        } else {
                            // دسترسی رد شد
                            Toast.makeText(getContext(), "برای ضبط صدا به مجوز نیاز است", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    // صدا
    private void InitVoicePanel() {
        // The recorder receives waveformView so it can draw while recording; the single player
        // instance is reused for every playback and released in onDestroyView.
        audioRecorder = new AudioRecorderWithVisualizer(waveformView, getContext());
        audioPlayer = new AudioPlayer();

        audioRecorder.setOnRecordingListener(new AudioRecorderWithVisualizer.OnRecordingListener() {
            @Override
            public void onRecordingStarted() {
                requestMicrophonePermission();

                updateRecordingUI(true);
                recordingTimerText.setText("00:00");
                recordingRemainingText.setText("00:30");
                recordingRemainingText.setTextColor(Color.parseColor("#FF5722"));
                recordingRemainingText.setAlpha(1.0f);
            }

            @Override
            public void onRecordingStopped(String audioFilePath) {
                updateRecordingUI(false);
                if (audioFilePath != null) {
                    currentAudioFilePath = audioFilePath;
                    showRecordedFile(audioFilePath);
                }
                recordingTimerText.setText("00:00");
                recordingRemainingText.setText("00:30");
            }

            @Override
            public void onTimerUpdate(String elapsedTime, String remainingTime) {
                recordingTimerText.setText(elapsedTime);
                recordingRemainingText.setText(remainingTime);

                try {
                    // Expects "mm:ss". For "00:04", totalSeconds is 0*60+4 = 4, which is at most
                    // 5, so the text turns red, and because 4 is even its alpha drops to 0.3. The
                    // next value, "00:03", is odd and restores alpha 1.0, so the label blinks
                    // during the last five seconds. Malformed text lands in the empty catch and
                    // keeps its previous colour.
                    String[] parts = remainingTime.split(":");
                    int totalSeconds = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);

                    if (totalSeconds <= 5) {
                        recordingRemainingText.setTextColor(Color.parseColor("#FF0000"));
                        if (totalSeconds % 2 == 0) {
                            recordingRemainingText.setAlpha(0.3f);
                        } else {
                            recordingRemainingText.setAlpha(1.0f);
                        }
                    } else {
                        recordingRemainingText.setTextColor(Color.parseColor("#FF5722"));
                        recordingRemainingText.setAlpha(1.0f);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTimerComplete() {
                Toast.makeText(getContext(), "⏱️ زمان ضبط به پایان رسید (۳۰ ثانیه)", Toast.LENGTH_LONG).show();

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
                Toast.makeText(getContext(), "خطا: " + error, Toast.LENGTH_SHORT).show();
                updateRecordingUI(false);
                recordingTimerText.setText("00:00");
                recordingRemainingText.setText("00:30");
            }
        });

        // رویداد کلیک دکمه ضبط
        btnRecord.setOnClickListener(v -> {

            // The record tap first discards any existing clip and playback, so at most one clip
            // exists at a time.

            if (currentAudioFilePath != null) {
                deleteCurrentAudioFile();
            }
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlaying();
                btnPlay.setText("▶️");
            }
            // Cleared so the new recording draws on an empty view.
            waveformView.clearWaveform();

            // checkAndRequestPermission returns false while the permission is missing; recording
            // then begins in the launcher callback once the user grants it.
            if (!audioRecorder.isRecording()) {
                // چک کردن مجوز قبل از شروع
                if (checkAndRequestPermission()) {
                    audioRecorder.startRecording();
                }
            }
        });

        // Stop ends whichever of recording or playback is active; it is only enabled while
        // recording, because updateRecordingUI toggles it.
        btnStop.setOnClickListener(v -> {
            if (audioRecorder.isRecording()) {
                audioRecorder.stopRecording();
            }
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlaying();
                btnPlay.setText("▶️");
            }
        });

        // Does nothing without a clip. While playing it stops playback and the scroll loop;
        // otherwise it extracts the real waveform first and plays once extraction ends.
        btnPlay.setOnClickListener(v -> {
            if (currentAudioFilePath != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stopPlaying();
                    btnPlay.setText("▶️");
                    stopWaveformAnimation();
                } else {
                    showRealWaveformAndPlay();
                }
            }
        });

        // Playback and the scroll loop are stopped before the file is removed, so neither keeps
        // using the deleted clip.
        btnDelete.setOnClickListener(v -> {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlaying();
                btnPlay.setText("▶️");
            }
            stopWaveformAnimation();
            deleteCurrentAudioFile();
        });

        // Initial state: stop is disabled and the file row stays hidden until a recording
        // finishes.
        btnStop.setEnabled(false);
        recordedFileLayout.setVisibility(View.GONE);
    }

    /**
     * Used when waveform extraction fails: it draws a synthetic waveform and then plays, with the
     * same listener behaviour as startPlayback.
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
     * Builds 128 samples over one period. For example, i = 32 gives x = 32/128*2π = π/2.
     */
    private byte[] generateDiverseWaveform() {
        byte[] data = new byte[128];
        for (int i = 0; i < data.length; i++) {
            double x = (double)i / data.length * 2 * Math.PI;

            // ترکیب چند سینوسی برای شکل طبیعی‌تر
            double value = 0.3 * Math.sin(2 * x) +
                    0.25 * Math.sin(3 * x + 0.5) +
                    0.2 * Math.sin(5 * x + 1.2) +
                    0.15 * Math.sin(7 * x + 2.1) +
                    0.1 * Math.sin(11 * x + 3.7);

            // اضافه کردن نویز کم
            value += (Math.random() - 0.5) * 0.1;

            // نرمالایزه
            double normalized = (value + 1) / 2;
            // The five sine amplitudes add up to 1.0, so value stays within -1..1 before the ±0.05
            // noise. (value+1)/2 maps that to roughly 0..1, and the product with 127 is truncated
            // by the cast; value 0 gives 0.5*127 = 63.5, which becomes 63.
            data[i] = (byte)(normalized * 127);
        }
        return data;
    }

    /**
     * Cancels any previous loop first so two never run together. The runnable scrolls the view and
     * reposts itself every 50 ms only while the player is playing and a clip exists, so the loop
     * ends by itself once either condition fails.
     */
    private void startWaveformAnimation() {
        waveformIndex = 0;
        if (waveformRunnable != null) {
            waveformHandler.removeCallbacks(waveformRunnable);
        }

        waveformRunnable = new Runnable() {
            @Override
            public void run() {
                if (audioPlayer.isPlaying() && currentAudioFilePath != null) {
                    // استفاده از متد اسکرول
                    waveformView.scrollWaveform();

                    waveformIndex++;
                    waveformHandler.postDelayed(this, 50);
                }
            }
        };
        waveformHandler.post(waveformRunnable);
    }

    /**
     * Removes pending ticks and clears the field; calling it when nothing is scheduled has no
     * effect.
     */
    private void stopWaveformAnimation() {
        if (waveformRunnable != null) {
            waveformHandler.removeCallbacks(waveformRunnable);
            waveformRunnable = null;
        }
    }

    /**
     * Recording state disables record, enables stop, starts the blink and hides the file row. Idle
     * state reverses the buttons and indicator, but leaves the file row to showRecordedFile and
     * deleteCurrentAudioFile.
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

    private void showRecordedFile(String path) {
        recordedFileLayout.setVisibility(View.VISIBLE);

        String fileName;
        if (path != null && path.startsWith("content://")) {
            String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME};
            Cursor cursor = getContext().getContentResolver().query(
                    Uri.parse(path), projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            } else {
                fileName = "فایل صوتی";
            }
            if (cursor != null) cursor.close();
        } else {
            File file = new File(path);
            fileName = file.getName();
        }

        recordedFileName.setText("✅ فایل: " + fileName);
        btnPlay.setText("▶️");
    }

    /**
     * Plays the clip over whatever waveform is already drawn. onStart switches the button label
     * and starts the scroll loop; completion or error restores the label and stops the loop.
     */
    private void startPlayback() {
        if (currentAudioFilePath == null) return;

        audioPlayer.playAudio(getContext(), currentAudioFilePath, new AudioPlayer.OnPlaybackListener() {
            @Override
            public void onStart() {
                btnPlay.setText("⏹️");
                startWaveformAnimation(); // اجرای انیمیشن موج
            }

            @Override
            public void onComplete() {
                btnPlay.setText("▶️");
                stopWaveformAnimation(); // توقف انیمیشن موج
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
     * Returns early when there is no clip or an extraction is still pending. Otherwise each data
     * chunk is drawn as a static waveform. On completion the flag is cleared and real playback
     * starts; on error the flag is cleared and the synthetic waveform path plays instead. Either
     * way, playback begins only after extraction has finished.
     */
    private void showRealWaveformAndPlay() {
        if (currentAudioFilePath == null || isWaveformExtracting) return;
        isWaveformExtracting = true;

        waveformView.clearWaveform();

        AudioWaveformExtractor.extractWaveformFromFile(getContext(), currentAudioFilePath,
                new AudioWaveformExtractor.WaveformCallback() {
                    @Override
                    public void onWaveformData(byte[] data) {
                        currentWaveformData = data;
                        waveformView.setStaticWaveform(data);
                        Log.d(TAG, "Waveform data received, size: " + data.length);
                    }

                    @Override
                    public void onComplete() {
                        isWaveformExtracting = false;
                        startPlayback();
                    }

                    @Override
                    public void onError(String error) {
                        isWaveformExtracting = false;
                        Log.e(TAG, "Waveform extraction error: " + error);
                        startPlaybackWithFakeWaveform();
                    }
                });
    }

    /**
     * No-op when there is no clip. A content URI is deleted through the content resolver and a
     * plain file through File.delete. The state and UI are reset only when no exception is thrown;
     * on an exception the path is kept and an error toast is shown.
     */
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

    /**
     * Turns the current clip into a File for upload. A content URI is resolved through
     * getRealPathFromUri, and null is returned when it cannot be resolved or an exception occurs;
     * that null makes sendDataWithVoice fall back to the text-only upload.
     */
    private File getAudioFileFromPath(String path) {
        if (path == null) return null;
        try {
            if (path.startsWith("content://")) {
                Uri uri = Uri.parse(path);
                String realPath = getRealPathFromUri(uri);
                if (realPath != null) {
                    return new File(realPath);
                }
                return null;
            }
            return new File(path);
        } catch (Exception e) {
            Log.e(TAG, "Error getting audio file: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it launches the request
     * and returns false so the caller does not record yet. When detached it returns false without
     * requesting anything.
     */
    private boolean checkAndRequestPermission() {
        if (getContext() == null) return false;

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // درخواست دسترسی جدید
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            return false; // دسترسی هنوز داده نشده
        }
        return true; // دسترسی داده شده
    }


    /**  ارسال داده ها */
    private void SendData() {
        // The form is hidden before validation, so every early return must go through
        // ShowResultDialog, which restores it.
        ShowLoading();

        String subject = subjectEditText.getText().toString().trim();
        String complaint = complaintTextEditText.getText().toString().trim();
        // The serial of the globally selected car is sent as a text value in both upload paths.
        String serial = String.valueOf(GlobalInfo.Selected_Car.Serial);

        // The subject is required, plus at least a description or a clip. For example, subject "A"
        // with an empty description and a recorded clip passes, while the same subject with
        // neither fails with "empty error".
        if (subject.isEmpty() || (complaint.isEmpty() && currentAudioFilePath == null)) {
            ShowResultDialog("empty error", "");
            return;
        }

        // With only a clip present, a fixed placeholder replaces the empty description so the
        // server still receives text.
        if (complaint.isEmpty() && currentAudioFilePath != null) {
            complaint = "توضیحات خالی است";
        }

        if (currentAudioFilePath != null) {
            sendDataWithVoice(subject, complaint, serial);
        } else {
            sendDataWithoutVoice(subject, complaint, serial);

        }
    }
    /**
     * Sends three text/plain parts and the audio as a form-data part named "audioFile", typed
     * audio/wav. A missing file or an exception while preparing the request falls back to the
     * text-only upload and shows a toast first.
     */
    private void sendDataWithVoice(String subject, String complaint, String serial) {
        try {
            File audioFile = getAudioFileFromPath(currentAudioFilePath);
            if (audioFile != null && audioFile.exists()) {
                RequestBody subjectRequest = RequestBody.create(subject, MediaType.parse("text/plain"));
                RequestBody complaintRequest = RequestBody.create(complaint, MediaType.parse("text/plain"));
                RequestBody serialRequest = RequestBody.create(serial, MediaType.parse("text/plain"));
                RequestBody audioRequest = RequestBody.create(audioFile, MediaType.parse("audio/wav"));

                MultipartBody.Part audioPart = MultipartBody.Part.createFormData(
                        "audioFile",
                        audioFile.getName(),
                        audioRequest
                );

                Call<ResponseBody> call = ApiClient.getApiService().SetGrievanceWithVoice(
                        subjectRequest,
                        complaintRequest,
                        serialRequest,
                        audioPart
                );

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        HideLoading(false);

                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                String responseData = response.body().string();
                                // The "response" field holds a JSON string that is parsed a second
                                // time to read "id"; {"response":"{\"id\":\"12\"}"} yields "12".
                                // Any parse failure is reported as an error.
                                String innerResponse = new JSONObject(responseData).getString("response");
                                String id = new JSONObject(innerResponse).getString("id");
                                ShowResultDialog("ok", id);
                            } catch (Exception e) {
                                Log.e("VOICE_UPLOAD", "Response parse error", e);
                                ShowResultDialog("error", "");
                            }
                        } else {
                            try {
                                // A non-successful reply passes the error body text as the id, but
                                // the error branch of ShowResultDialog only shows a generic toast.
                                String errorJson = response.errorBody() != null
                                        ? response.errorBody().string()
                                        : "خطای ناشناخته";
                                ShowResultDialog("error", errorJson);
                            } catch (Exception ex){
                                ShowResultDialog("error", "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        HideLoading(false);
                        ShowResultDialog("error", t.getMessage() != null ? t.getMessage() : "خطا در ارسال فایل صوتی");

                    }
                });
            } else {
                Toast.makeText(getContext(), "فایل صوتی یافت نشد، ارسال بدون ویس", Toast.LENGTH_SHORT).show();
                sendDataWithoutVoice(subject, complaint, serial);
            }
        } catch (Exception e) {
            HideLoading(false);
            Toast.makeText(getContext(), "خطا در آماده\u200cسازی فایل صوتی: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            sendDataWithoutVoice(subject, complaint, serial);
        }
    }
    /**
     * All other model fields are sent as empty strings. Unlike the voice endpoint, "id" is read
     * from the top level of the reply. The failure callback leaves restoring the form to
     * ShowResultDialog's error branch.
     */
    private void sendDataWithoutVoice(String subject, String complaint, String serial) {
        ShekayatModel model = new ShekayatModel();
        model.STYC_TYC = "";
        model.STYC_DTE = "";
        model.STYC_TYP = "";
        model.STYC_STT = "";
        model.STYC_TITLE = subject;
        model.STYC_DES_ONE = complaint;
        model.STYC_SPAL_PRPS_RPS = serial;
        model.STYC_VOICE_ADR = "";

        Call<ResponseBody> call = ApiClient.getApiService().SetGrievance(model);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                HideLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseData = response.body().string();
                        String id = new JSONObject(responseData).getString("id");
                        ShowResultDialog("ok", id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowResultDialog("error", "");
                    }
                } else {
                    try {
                        String errorJson = response.errorBody() != null
                                ? response.errorBody().string()
                                : "خطای ناشناخته";
                        ShowResultDialog("error", errorJson);
                    } catch (Exception ex) {
                        ShowResultDialog("error", "");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                ShowResultDialog("error", "");
            }
        });
    }

    /**
     * Reads the DATA column of the first row, or returns null when there is no row or the query
     * throws; the cursor is closed in finally on every path.
     */
    private String getRealPathFromUri(Uri uri) {
        if (uri == null) return null;

        String[] projection = {MediaStore.Audio.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                return cursor.getString(columnIndex);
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
     * Shared log tag for the Log calls in this class.
     */
    private static final String TAG = "ContentValues";

    /**
     * The positive button calls dismiss() on the dialog and then SendData; the negative button only
     * calls dismiss(). show() is called after both listeners are attached. A construction exception is
     * printed and no dialog appears.
     */
    private void ShowConfirmDialog() {
        try{
            CDialogPlus dialog = new CDialogPlus(getContext(), null);
            DialogPlus confirmDialog = dialog.ConfirmDialog("برای ثبت شکایت مطمئن هستید ؟", R.drawable.warning2);
            Button positiveButton = dialog.PositiveButton(confirmDialog);
            Button negativeButton = dialog.NegativeButton(confirmDialog);

            positiveButton.setOnClickListener(v -> {
                confirmDialog.dismiss();
                SendData();
            });
            negativeButton.setOnClickListener(v -> confirmDialog.dismiss());
            confirmDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Every outcome runs 500 ms later on the main looper. "ok" shows the success dialog, whose OK
     * button calls popBackStack() on the activity's support fragment manager and then dismiss(). "empty error" and
     * any other status restore the form with the error banner plus a toast. An exception,
     * including requireContext failing once the fragment has detached, also restores the form with
     * the banner.
     */
    private void ShowResultDialog(String status,String id) {
        // تاخیر فقط در زمان اجرای متد ShowResultDialog
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                switch (status) {
                    case "ok":
                        CDialogPlus dialog = new CDialogPlus(requireContext(), null);
                        String msg="";

                        // An id of "12" produces a message that includes the tracking code 12; a
                        // null or empty id produces the message without a code.
                        if (id!= null && !id.isEmpty()) {
                            msg = "شکایت شما با کد پیگیری "+ id+" ثبت شد.";
                        }else{
                            msg = "شکایت شما ثبت شد.";
                        }


                        DialogPlus SuccessedDialog = dialog.SuccessedDialog(msg);
                        Button ok = dialog.OkButton(SuccessedDialog);
                        ok.setOnClickListener(v -> {
                            requireActivity().getSupportFragmentManager().popBackStack();
                            SuccessedDialog.dismiss();
                        });
                        SuccessedDialog.show();
                        break;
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
        }, 500);
    }
    /**
     * INVISIBLE keeps the hidden fields' layout space, so the form does not jump when HideLoading
     * brings them back.
     */
    private void ShowLoading(){
        data_layout.setVisibility(View.INVISIBLE);
        Empty_title.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        submitComplaintButton.setVisibility(View.INVISIBLE);
        subjectEditText.setVisibility(View.INVISIBLE);
        formTitleTextView.setVisibility(View.INVISIBLE);
        complaintTextEditText.setVisibility(View.INVISIBLE);
    }
    /**
     * With err set, the banner shows a fixed error text; otherwise the banner is GONE. In both
     * cases the form fields, the button and data_layout become visible again and the progress bar
     * is hidden.
     */
    private void HideLoading(boolean err){
        if(err){
            Empty_title.setVisibility(View.VISIBLE);
            Empty_title.setText("خطا در ارسال اطلاعات");
        }else{
            Empty_title.setVisibility(View.GONE);
        }
        data_layout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        submitComplaintButton.setVisibility(View.VISIBLE);
        formTitleTextView.setVisibility(View.VISIBLE);
        subjectEditText.setVisibility(View.VISIBLE);
        complaintTextEditText.setVisibility(View.VISIBLE);
    }
    private void hideKeyboard() {
        // The soft keyboard is closed through the window token of the focused view, and nothing
        // happens when no view has focus; requireActivity throws if the fragment is detached.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * If the permission is granted and the recorder exists and is idle, recording starts
     * immediately; otherwise the launcher requests the permission and its callback starts
     * recording on grant.
     */
    private void requestMicrophonePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            // دسترسی داده شده
            if (audioRecorder != null && !audioRecorder.isRecording()) {
                audioRecorder.startRecording();
            }
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }
}
