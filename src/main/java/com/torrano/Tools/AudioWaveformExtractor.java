/*
 * Reads an audio file or content URI on a new background thread and reduces it to 128 amplitude
 * values in 0..127 for drawing. extractWaveformFromFile wraps its arguments in a
 * WaveformTaskRunnable. That runnable's run calls runWaveformExtraction, which calls
 * processWaveformFile. processWaveformFile opens the stream, skips a 44-byte header, buffers up to
 * 2 MiB of 16-bit little-endian PCM and hands it to extractWaveformWithHighVariation. Results and
 * errors reach the WaveformCallback on that worker thread, not on the caller's thread.
 */
package com.torrano.Tools;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class AudioWaveformExtractor {
    private static final String TAG = "WaveformExtractor";
    private static final int WAVEFORM_POINTS = 128;

    /**
     * On success onWaveformData is called and then onComplete; on any failure only onError is
     * called, with a user-facing message.
     */
    public interface WaveformCallback {
        void onWaveformData(byte[] waveformData);
        void onError(String error);
        void onComplete();
    }

    /**
     * Returns at once, and the callbacks arrive later on the new thread, so a UI caller must
     * switch back to its own thread before touching views.
     */
    public static void extractWaveformFromFile(Context context, String audioPath, WaveformCallback callback) {
        new Thread(new WaveformTaskRunnable(audioPath, context, callback)).start();
    }

    private static void processWaveformFile(String audioPath, Context context, WaveformCallback callback) {
        InputStream inputStream = null;
        try {
            Log.d(TAG, "Extracting waveform from: " + audioPath);

            // Paths with the content scheme go through the ContentResolver; anything else is
            // opened as a file-system path.
            if (audioPath.startsWith("content://")) {
                inputStream = context.getContentResolver().openInputStream(Uri.parse(audioPath));
            } else {
                inputStream = new FileInputStream(audioPath);
            }

            if (inputStream == null) {
                callback.onError("خطا در باز کردن فایل");
                return;
            }

            // Skips the first 44 bytes, the size of a canonical WAV header, so that sample parsing
            // starts at the PCM data. Reads go on until the header is full, and a stream that ends
            // sooner is reported as an invalid format.
            byte[] header = new byte[44];
            int headerRead = 0;
            int n;
            while (headerRead < 44 && (n = inputStream.read(header, headerRead, 44 - headerRead)) > 0) {
                headerRead += n;
            }
            if (headerRead < 44) {
                inputStream.close();
                callback.onError("فرمت فایل نامعتبر است");
                return;
            }

            byte[] buffer = new byte[8192];
            int bytesRead;
            // Caps the buffered audio at 2 MiB: the loop stops at the first 8192-byte chunk that
            // would overflow it, so the rest of a longer file is ignored.
            ByteBuffer dataBuffer = ByteBuffer.allocate(2 * 1024 * 1024);
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                if (dataBuffer.position() + bytesRead > dataBuffer.capacity()) {
                    break;
                }
                dataBuffer.put(buffer, 0, bytesRead);
            }

            inputStream.close();

            byte[] audioData = new byte[dataBuffer.position()];
            dataBuffer.rewind();
            dataBuffer.get(audioData);

            byte[] waveformData = extractWaveformWithHighVariation(audioData);

            Log.d(TAG, "Waveform extracted, size: " + waveformData.length);
            callback.onWaveformData(waveformData);
            callback.onComplete();

        } catch (Exception e) {
            Log.e(TAG, "Error extracting waveform: " + e.getMessage());
            callback.onError("خطا در استخراج امواج: " + e.getMessage());
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] extractWaveformWithHighVariation(byte[] audioData) {
        byte[] waveform = new byte[WAVEFORM_POINTS];
        if (audioData.length < 4) {
            for (int i = 0; i < WAVEFORM_POINTS; i++) {
                waveform[i] = (byte) (20.0 + Math.random() * 100.0);
            }
            return waveform;
        }

        // Example: 256000 data bytes are 128000 samples, so each point covers 1000 samples and
        // starts at byte i*2000; below 256 bytes the window is 1 sample.
        int samplesPerPoint = Math.max(1, (audioData.length / 2) / WAVEFORM_POINTS);
        float[] rawValues = new float[WAVEFORM_POINTS];
        float maxValue = 0;

        for (int i = 0; i < WAVEFORM_POINTS; i++) {
            int startSample = i * samplesPerPoint * 2;
            float sum = 0;
            int count = 0;

            // Only the first 10 samples of each window are averaged, which keeps the cost per
            // point fixed on long files.
            for (int j = 0; j < Math.min(samplesPerPoint, 10); j++) {
                int sampleIndex = startSample + j * 2;
                if (sampleIndex + 1 < audioData.length) {
                    // 16-bit little-endian signed PCM sample
                    int sampleValue = (short) (((audioData[sampleIndex + 1] & 0xFF) << 8) | (audioData[sampleIndex] & 0xFF));
                    sum += Math.abs(sampleValue);
                    count++;
                }
            }

            float avgValue = count > 0 ? sum / count : 0;
            rawValues[i] = avgValue;
            if (avgValue > maxValue) {
                maxValue = avgValue;
            }
        }

        // When even the loudest point is below 100, values are scaled against 1000 so near-silence
        // stays low instead of filling the height; a maximum of 50 then ends up at about 15.
        if (maxValue < 100) {
            maxValue = 1000;
        }

        // Normalize with curve to enhance variation
        for (int i = 0; i < WAVEFORM_POINTS; i++) {
            float normalized = rawValues[i] / maxValue;
            // The 0.7 power lifts quiet points: 0.25 becomes about 0.38, which is 48 out of 127.
            float amplified = (float) Math.pow(normalized, 0.7);
            int value = (int) Math.min(amplified * 127, 127);
            waveform[i] = (byte) value;
        }

        // Add small random jitter to the louder points
        for (int i = 0; i < WAVEFORM_POINTS; i++) {
            if (waveform[i] > 10) {
                // The int cast truncates toward zero, so jitter is -3..3, and the clamp keeps the
                // result within 0..127.
                int jitter = (int) (Math.random() * 8 - 4);
                int newValue = Math.max(0, Math.min(127, waveform[i] + jitter));
                waveform[i] = (byte) newValue;
            }
        }

        return waveform;
    }

    /**
     * Worker-thread entry used by WaveformTaskRunnable; it runs synchronously on whatever thread
     * calls it.
     */
    public static void runWaveformExtraction(String audioPath, Context context, WaveformCallback callback) {
        processWaveformFile(audioPath, context, callback);
    }
}
