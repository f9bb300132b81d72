/*
 * Records mono 16-bit PCM from the microphone at 44.1 kHz into a WAV file while driving a
 * WaveformView and a per-second countdown. startRecording does several things in order: it checks
 * the permission and opens a timestamped file with a provisional header under the app's external
 * files directory. It then starts AudioRecord, the main-thread timer, an optional Visualizer and a
 * background thread that streams buffers to disk. Clearing isRecording ends that loop, which then
 * patches the header sizes and copies the file into MediaStore; this happens either from
 * stopRecording or when the timer reaches GlobalInfo.MAX_RECORDING_DURATION_SECONDS. Listener
 * callbacks are posted to the main looper, and onRecordingStopped fires 500 ms after stopRecording,
 * once the thread has finished the file, with the MediaStore URI string or the local path.
 */
package com.torrano.Tools;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.torrano.GlobalInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioRecorderWithVisualizer {
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Minimum buffer in bytes the device reports for this rate, channel and encoding; it sizes the
     * AudioRecord buffer, each read chunk in the recording loop and the placeholder data length in
     * the initial header.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);

    private AudioRecord audioRecord;
    private Visualizer visualizer;
    /**
     * Written by the main thread and polled by the recording thread; clearing it is the only
     * signal that ends recordAudioLoop and starts file finalization.
     */
    private volatile boolean isRecording = false;
    /**
     * Chosen once per recording: true means Visualizer callbacks feed the waveform, false means
     * recordAudioLoop derives it from raw PCM.
     */
    private boolean isVisualizerWorking = false;
    WaveformView waveformView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    OnRecordingListener listener;
    private String currentFilePath;
    private File tempAudioFile;
    private FileOutputStream fileOutputStream;
    private Context ctx;
    private Thread recordingThread;

    /**
     * Runs on the main looper, so the timer runnable and any stopRecording it triggers execute on
     * the UI thread.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    private Runnable timerRunnable;
    private int elapsedSeconds = 0;
    private int remainingSeconds = GlobalInfo.MAX_RECORDING_DURATION_SECONDS;
    private boolean isTimerRunning = false;
    /**
     * Set by the recording thread after finalization; holds either a MediaStore content URI
     * string or the local file path, and is null until the current recording finishes.
     */
    private String finalFilePath;
    /**
     * Count of PCM bytes appended after the 44-byte header; becomes the data chunk size in
     * updateWavHeader.
     */
    private int totalBytesWritten = 0;
    private byte[] lastWaveformData = new byte[128];
    private int waveformSampleCounter = 0;

    public interface OnRecordingListener {
        void onRecordingStarted();
        void onRecordingStopped(String filePath);
        void onError(String error);
        void onTimerUpdate(String elapsedTime, String remainingTime);
        void onTimerComplete();
    }

    public AudioRecorderWithVisualizer(WaveformView waveformView, Context ctx) {
        this.waveformView = waveformView;
        this.ctx = ctx;
        Log.d(TAG, "AudioRecorderWithVisualizer created");
        Log.d(TAG, "Max recording duration: " + GlobalInfo.MAX_RECORDING_DURATION_SECONDS + " seconds");
    }

    public static int getMaxRecordingDuration() {
        return GlobalInfo.MAX_RECORDING_DURATION_SECONDS;
    }

    public void setOnRecordingListener(OnRecordingListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Creates the VoiceRecords folder on first use, opens the stream that recordAudioLoop writes
     * to, and writes the 44-byte header so PCM data starts at offset 44.
     */
    private void createTempAudioFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = "complaint_audio_" + timeStamp + ".wav";
        File storageDir = new File(ctx.getExternalFilesDir(null), "VoiceRecords");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        tempAudioFile = new File(storageDir, fileName);
        currentFilePath = tempAudioFile.getAbsolutePath();
        fileOutputStream = new FileOutputStream(tempAudioFile);
        writeWavHeader(fileOutputStream);
        Log.d(TAG, "Temp audio file created: " + currentFilePath);
    }

    // Provisional header; sizes are patched by updateWavHeader once recording ends
    private void writeWavHeader(FileOutputStream fos) throws IOException {
        // Writes the standard 44-byte PCM WAV header in little-endian order: RIFF size at offset
        // 4, the 16-byte fmt chunk from offset 12, and the data size at offset 40. Byte rate is
        // 44100 * 1 * 16 / 8 = 88200 and block align is 2 bytes per mono frame.
        int sampleRate = SAMPLE_RATE;
        int channels = 1;
        int bitsPerSample = 16;
        int totalAudioLen = BUFFER_SIZE;
        // The RIFF chunk size counts everything after its own 8-byte prefix, which is 36 header
        // bytes plus the audio data.
        int totalDataLen = totalAudioLen + 36;

        fos.write("RIFF".getBytes());
        fos.write(intToByteArray(totalDataLen));
        fos.write("WAVE".getBytes());
        fos.write("fmt ".getBytes());
        fos.write(intToByteArray(16));
        fos.write(shortToByteArray((short) 1));
        fos.write(shortToByteArray((short) channels));
        fos.write(intToByteArray(sampleRate));
        fos.write(intToByteArray(sampleRate * channels * bitsPerSample / 8));
        fos.write(shortToByteArray((short) (channels * bitsPerSample / 8)));
        fos.write(shortToByteArray((short) bitsPerSample));
        fos.write("data".getBytes());
        fos.write(intToByteArray(totalAudioLen));
    }

    /**
     * Rewrites only the two size fields once the real length is known. For example, 88200 bytes of
     * audio (one second) gives 88236 at offset 4 and 88200 at offset 40; a missing file is skipped
     * without error.
     */
    private void updateWavHeader(File file, int totalBytes) throws IOException {
        if (!file.exists()) return;
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.seek(4);
        int totalDataLen = totalBytes + 36;
        raf.write(intToByteArray(totalDataLen));
        raf.seek(40);
        raf.write(intToByteArray(totalBytes));
        raf.close();
        Log.d(TAG, "WAV header updated. Total bytes: " + totalBytes);
    }

    /**
     * Little-endian as WAV requires: 88200 (0x00015888) becomes bytes 0x88, 0x58, 0x01, 0x00.
     */
    private byte[] intToByteArray(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    private byte[] shortToByteArray(short value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF)
        };
    }

    /**
     * Ignores repeated calls while recording. Permission and AudioRecord initialization failures
     * report a localized message through onError and return without starting the timer or the
     * thread.
     */
    public void startRecording() {
        if (isRecording) {
            Log.w(TAG, "Already recording!");
            return;
        }
        try {
            Log.d(TAG, "startRecording() called");
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "RECORD_AUDIO permission not granted!");
                if (listener != null) {
                    mainHandler.post(() -> listener.onError("مجوز ضبط صدا داده نشده است"));
                }
                return;
            }
            // The output stream must be open before the loop starts, because recordAudioLoop
            // writes to fileOutputStream from the first buffer.
            createTempAudioFile();

            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    CHANNEL_CONFIG,
                    AUDIO_FORMAT,
                    BUFFER_SIZE
            );
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord initialization failed! State: " + audioRecord.getState());
                audioRecord.release();
                audioRecord = null;
                fileOutputStream.close();
                fileOutputStream = null;
                tempAudioFile.delete();
                if (listener != null) {
                    mainHandler.post(() -> listener.onError("خطا در راه\u200cاندازی میکروفون"));
                }
                return;
            }
            Log.d(TAG, "AudioRecord initialized successfully");
            audioRecord.startRecording();
            // Counters are reset before the timer and the thread start, so neither sees values
            // left from a previous recording.
            isRecording = true;
            elapsedSeconds = 0;
            remainingSeconds = GlobalInfo.MAX_RECORDING_DURATION_SECONDS;
            totalBytesWritten = 0;
            waveformSampleCounter = 0;
            finalFilePath = null;

            startTimer();
            Log.d(TAG, "Recording started");
            if (listener != null) {
                mainHandler.post(() -> listener.onRecordingStarted());
            }
            // The Visualizer is attached after recording starts because it needs the live session
            // id; its result decides which waveform source the loop uses.
            isVisualizerWorking = setupVisualizer();
            if (!isVisualizerWorking) {
                Log.d(TAG, "Visualizer not working, using audio data extraction for waveform");
            }
            startRecordingThread();
        } catch (Exception e) {
            Log.e(TAG, "Error starting recording: " + e.getMessage(), e);
            e.printStackTrace();
            if (listener != null) {
                mainHandler.post(() -> listener.onError("خطا در شروع ضبط: " + e.getMessage()));
            }
        }
    }

    /**
     * Posts an initial update showing 00:00 and the full duration, then ticks on timerHandler a
     * second later, then every second. Each tick recomputes remainingSeconds from elapsedSeconds
     * rather than decrementing, and formats both as mm:ss; for example, 90 seconds shows as 01:30.
     */
    void startTimer() {
        isTimerRunning = true;
        if (listener != null) {
            mainHandler.post(() -> listener.onTimerUpdate("00:00", String.format(Locale.getDefault(), "%02d:%02d", GlobalInfo.MAX_RECORDING_DURATION_SECONDS / 60, GlobalInfo.MAX_RECORDING_DURATION_SECONDS % 60)));
        }
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops rescheduling once recording has been cleared elsewhere, so a tick that
                // still runs after a stop does nothing.
                if (!isRecording) return;
                elapsedSeconds++;
                remainingSeconds = GlobalInfo.MAX_RECORDING_DURATION_SECONDS - elapsedSeconds;
                String elapsedTime = String.format(Locale.getDefault(), "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60);
                String remainingTime = String.format(Locale.getDefault(), "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60);
                if (listener != null) {
                    mainHandler.post(() -> listener.onTimerUpdate(elapsedTime, remainingTime));
                }
                // At the limit the tick reports completion, stops the recording itself and does
                // not reschedule.
                if (elapsedSeconds >= GlobalInfo.MAX_RECORDING_DURATION_SECONDS) {
                    Log.d(TAG, "Timer complete! Stopping recording...");
                    if (listener != null) {
                        mainHandler.post(() -> listener.onTimerComplete());
                    }
                    isRecording = false;
                    stopRecording();
                    return;
                }
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    /**
     * Removes any pending tick so no further onTimerUpdate is posted after a stop.
     */
    private void stopTimer() {
        isTimerRunning = false;
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
    }

    private void startRecordingThread() {
        recordingThread = new Thread(this::recordAudioLoop);
        recordingThread.start();
    }

    /**
     * Runs on a background thread: it blocks in AudioRecord.read for up to BUFFER_SIZE bytes,
     * appends them to the file and counts them, until isRecording turns false. Read errors are
     * logged and the loop continues; a write failure skips only that buffer.
     */
    void recordAudioLoop() {
        byte[] audioData = new byte[BUFFER_SIZE];
        int bytesRead;
        int frameCount = 0;
        // stopRecording nulls the field; this thread keeps reading its own recorder, which after
        // release returns an error code until the loop sees the flag.
        AudioRecord record = audioRecord;
        Log.d(TAG, "Recording thread started");
        while (isRecording) {
            bytesRead = record.read(audioData, 0, audioData.length);
            if (bytesRead > 0) {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.write(audioData, 0, bytesRead);
                        totalBytesWritten += bytesRead;
                    }
                    // Fallback waveform from raw PCM, every third buffer
                    if (!isVisualizerWorking) {
                        frameCount++;
                        if (frameCount % 3 == 0) {
                            extractWaveformFromAudioData(audioData, bytesRead);
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Error writing to file: " + e.getMessage());
                }
            } else if (bytesRead < 0) {
                Log.e(TAG, "Error reading audio: " + bytesRead);
            }
        }
        // Finalization order matters: the stream is closed before the header is patched through
        // RandomAccessFile, and the patched file is copied to MediaStore before the local copy is
        // deleted.
        try {
            if (fileOutputStream != null) {
                fileOutputStream.close();
                fileOutputStream = null;
                updateWavHeader(tempAudioFile, totalBytesWritten);
                String newPath = saveToMediaStore(tempAudioFile);
                // With a MediaStore URI the temporary file is removed, so listeners receive a
                // content URI string rather than a filesystem path; otherwise the local path is
                // kept.
                if (newPath != null) {
                    finalFilePath = newPath;
                    if (tempAudioFile.exists()) {
                        tempAudioFile.delete();
                    }
                } else {
                    finalFilePath = currentFilePath;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error finalizing file: " + e.getMessage());
            finalFilePath = currentFilePath;
        }
        Log.d(TAG, "Recording thread stopped. Total bytes: " + totalBytesWritten);
    }

    /**
     * Samples 128 points evenly across the buffer, each one a little-endian 16-bit sample scaled
     * down to a byte. With 3584 bytes the step is 28, so points are read at offsets 0, 28, … 3556;
     * an amplitude of 32767 maps to 32767 / 512 = 63, so values stay within 0 to 64.
     */
    private void extractWaveformFromAudioData(byte[] audioData, int length) {
        try {
            byte[] waveform = new byte[128];
            // The step is kept even so each point starts on a sample. For buffers shorter than 256
            // bytes the step is 2 and the loop breaks at the end of the data, leaving the
            // remaining points at zero.
            int step = Math.max(2, length / 256 * 2);
            for (int i = 0; i < 128; i++) {
                int pos = i * step;
                if (pos < length) {
                    if (pos + 1 < length) {
                        // The high byte keeps its sign while the low byte is masked to 0..255,
                        // which rebuilds the signed sample.
                        short sample = (short) ((audioData[pos + 1] << 8) | audioData[pos] & 0xFF);
                        int waveformValue = Math.abs(sample) / 512;
                        waveform[i] = (byte) Math.min(waveformValue, 127);
                    } else {
                        waveform[i] = 0;
                    }
                } else {
                    break;
                }
            }
            // A fresh array is posted each time, so the UI thread never reads a buffer that this
            // thread is overwriting; the isRecording check drops updates that arrive after a stop.
            mainHandler.post(() -> {
                if (waveformView != null && isRecording) {
                    waveformView.updateWaveform(waveform);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Error extracting waveform: " + e.getMessage());
        }
    }

    /**
     * Attaches a Visualizer to the recorder's session and asks for waveform data only, at half the
     * maximum capture rate. A session id of 0 or any exception returns false, so the caller falls
     * back to PCM extraction.
     */
    private boolean setupVisualizer() {
        try {
            int audioSessionId = audioRecord.getAudioSessionId();
            Log.d(TAG, "AudioSessionId: " + audioSessionId);
            if (audioSessionId == 0) {
                Log.e(TAG, "AudioSessionId is 0! Visualizer will not work.");
                return false;
            }
            visualizer = new Visualizer(audioSessionId);
            visualizer.setEnabled(true);
            Log.d(TAG, "Visualizer enabled");
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {
                    mainHandler.post(() -> {
                        if (waveformView != null && isRecording) {
                            waveformView.updateWaveform(data);
                        }
                    });
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] data, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            Log.d(TAG, "DataCaptureListener set successfully");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error setting up Visualizer: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Clearing isRecording first makes the recording thread leave its loop and finalize the file.
     * The recorder and visualizer are then stopped, released and nulled, so a later startRecording
     * creates new ones. Also reached from the timer when it hits the limit.
     */
    public void stopRecording() {
        Log.d(TAG, "stopRecording() called");
        isRecording = false;
        stopTimer();
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
                Log.d(TAG, "AudioRecord released");
            } catch (Exception e) {
                Log.e(TAG, "Error releasing AudioRecord: " + e.getMessage());
            }
            audioRecord = null;
        }
        if (visualizer != null) {
            try {
                visualizer.setEnabled(false);
                visualizer.release();
                Log.d(TAG, "Visualizer released");
            } catch (Exception e) {
                Log.e(TAG, "Error releasing Visualizer: " + e.getMessage());
            }
            visualizer = null;
        }
        if (waveformView != null) {
            mainHandler.post(() -> {
                waveformView.clearWaveform();
                Log.d(TAG, "Waveform cleared");
            });
        }
        // Delay gives the recording thread time to finalize the file; the join waits for the rest
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                recordingThread.join();
            } catch (InterruptedException ignored) {
            }
            if (listener != null) {
                // Falls back to the local path if the thread set no finalFilePath.
                String pathToUse = (finalFilePath != null) ? finalFilePath : currentFilePath;
                Log.d(TAG, "Final file path: " + pathToUse);
                listener.onRecordingStopped(pathToUse);
            }
        }, 500);
    }

    /**
     * Inserts an audio entry under Music/VoiceRecords with a new timestamped name, then copies the
     * source file into it in 4 KB chunks through a write descriptor. Returns the content URI
     * string on success, or null when the insert yields no URI, no descriptor opens, or any
     * exception occurs.
     */
    private String saveToMediaStore(File sourceFile) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = "complaint_audio_" + timeStamp + ".wav";
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/VoiceRecords");
            Uri uri = ctx.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                ParcelFileDescriptor pfd = ctx.getContentResolver().openFileDescriptor(uri, "w");
                if (pfd != null) {
                    FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
                    FileInputStream in = new FileInputStream(sourceFile);
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();
                    pfd.close();
                    Log.d(TAG, "File saved to MediaStore: " + uri.toString());
                    return uri.toString();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error saving to MediaStore: " + e.getMessage());
        }
        return null;
    }

    /**
     * Uses the same fallback as the stop callback: the finalized URI or path when available,
     * otherwise the file being recorded.
     */
    public String getCurrentFilePath() {
        return (finalFilePath != null) ? finalFilePath : currentFilePath;
    }
}
