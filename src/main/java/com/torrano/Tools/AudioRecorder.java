/*
 * Records microphone audio to a timestamped 3GP file in the public Music directory and returns the
 * file's path. startRecording configures and starts a MediaRecorder and stores the path.
 * stopRecording stops and frees the recorder and returns that same path, so the two are called in
 * pairs.
 */
package com.torrano.Tools;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioRecorder {

    private MediaRecorder mediaRecorder;
    private boolean isRecording = false;
    private String currentFilePath;

    public boolean isRecording() {
        return isRecording;
    }


    public String startRecording() throws IOException {
        // yyyyMMdd_HHmmss gives one-second resolution, so two starts within the same second target
        // the same file name.
        String audioFileName = "complaint_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date()) + ".3gp";

        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        if (!musicDir.exists()) musicDir.mkdirs();

        File audioFile = new File(musicDir, audioFileName);
        currentFilePath = audioFile.getAbsolutePath();

        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(currentFilePath);

        // Source, format, encoder and output are set in that order before prepare and start. If
        // prepare or start throws, the recorder is released and isRecording stays false.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            throw e;
        }
        isRecording = true;

        return currentFilePath; // مسیر فایل رو برمی‌گردونه
    }


    /**
     * Returns currentFilePath even when nothing is recording: null before any start, otherwise the
     * last started path.
     */
    public String stopRecording() {
        if (mediaRecorder != null && isRecording) {
            // stop throws when nothing was recorded; the recorder is released either way.
            try {
                mediaRecorder.stop();
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
            }
        }
        return currentFilePath;
    }
}
