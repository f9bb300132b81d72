/*
 * Runnable that carries a path, an owner and an argument, with the constructor used deciding the
 * action. One action forwards two strings to the recorder's onTimerUpdate listener; the other runs
 * waveform extraction with a Context and a WaveformCallback. The fields are typed Object so that
 * one class serves both cases, and run casts them back.
 */
package com.torrano.Tools;

import android.content.Context;

public final class WaveformTaskRunnable implements Runnable {
    public final int opcode;
    public final String path;
    public final Object owner;
    public final Object argument;

    public WaveformTaskRunnable(AudioRecorderWithVisualizer owner, String path, String argument) {
        this.opcode = 0;
        this.owner = owner;
        this.path = path;
        this.argument = argument;
    }

    /**
     * Used by AudioWaveformExtractor.extractWaveformFromFile, so run performs the extraction on
     * the newly started thread.
     */
    public WaveformTaskRunnable(String path, Context owner, AudioWaveformExtractor.WaveformCallback argument) {
        this.opcode = 1;
        this.path = path;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                ((AudioRecorderWithVisualizer) owner).listener.onTimerUpdate(path, (String) argument);
                break;
            default:
                AudioWaveformExtractor.runWaveformExtraction(path, (Context) owner, (AudioWaveformExtractor.WaveformCallback) argument);
                break;
        }
    }
}
