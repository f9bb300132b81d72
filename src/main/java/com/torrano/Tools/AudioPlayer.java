/*
 * Plays one audio source at a time through a single MediaPlayer and reports start, completion and
 * failure to an OnPlaybackListener. playAudio releases any previous player, builds a new one and
 * prepares it asynchronously; the prepared callback then starts playback. release always discards
 * the player, stopPlaying only while it plays. The isPlaying flag is shared state that callers
 * read and the player callbacks change.
 */
package com.torrano.Tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private MediaPlayer mediaPlayer;
    private OnPlaybackListener listener;
    /**
     * Set true only when the prepared callback starts playback, so it is still false while a
     * source is being prepared.
     */
    private boolean isPlaying = false;

    public interface OnPlaybackListener {
        void onStart();
        void onComplete();
        void onError(String error);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void playAudio(Context context, String audioSource, OnPlaybackListener listener) {
        this.listener = listener;

        // Releasing first means a new call replaces any playback still running instead of
        // overlapping it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }

        try {
            mediaPlayer = new MediaPlayer();

            // بررسی نوع ورودی (Uri یا مسیر فایل)
            if (audioSource != null && audioSource.startsWith("content://")) {
                Uri audioUri = Uri.parse(audioSource);
                mediaPlayer.setDataSource(context, audioUri);
                Log.d(TAG, "Playing from Uri: " + audioSource);
            } else {
                mediaPlayer.setDataSource(audioSource);
                Log.d(TAG, "Playing from file path: " + audioSource);
            }

            mediaPlayer.prepareAsync();

            // The callbacks notify the listener given to this call; a null listener only
            // suppresses the notifications.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                isPlaying = true;
                if (listener != null) {
                    listener.onStart();
                }
                Log.d(TAG, "Playback started");
            });

            mediaPlayer.setOnCompletionListener(mp -> {
                isPlaying = false;
                if (listener != null) {
                    listener.onComplete();
                }
                Log.d(TAG, "Playback completed");
            });

            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion callback.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                isPlaying = false;
                String errorMessage = "Error: " + what + ", " + extra;
                Log.e(TAG, errorMessage);
                if (listener != null) {
                    listener.onError(errorMessage);
                }
                return true;
            });

        } catch (IOException e) {
            Log.e(TAG, "Error setting data source: " + e.getMessage());
            if (listener != null) {
                listener.onError("خطا در پخش فایل: " + e.getMessage());
            }
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
            if (listener != null) {
                listener.onError("خطای غیرمنتظره: " + e.getMessage());
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }

    /**
     * Acts only while isPlaying is true, so it does nothing during preparation or after
     * completion, and the player stays allocated. release() frees it in every state.
     */
    public void stopPlaying() {
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.stop();
            isPlaying = false;
            mediaPlayer.release();
            mediaPlayer = null;
            Log.d(TAG, "Playback stopped");
        }
    }
}
