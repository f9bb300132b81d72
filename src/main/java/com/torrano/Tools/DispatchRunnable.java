/*
 * A single Runnable type that chooses by opcode which AudioRecorderWithVisualizer member to
 * invoke on target, so each posted task needs no class of its own. Opcode and target type must
 * match: 0 to 6 and any other value all expect an
 * AudioRecorderWithVisualizer. A mismatched pair throws ClassCastException when
 * run.
 */
package com.torrano.Tools;

import com.torrano.GlobalInfo;

import java.util.Locale;

public final class DispatchRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public DispatchRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The chosen method runs on whichever thread executes run, so the poster decides the
        // thread by where it posts or starts this task.
        switch (opcode) {
            case 0:
                ((AudioRecorderWithVisualizer) target).waveformView.clearWaveform();
                break;
            case 1:
                ((AudioRecorderWithVisualizer) target).listener.onRecordingStopped(((AudioRecorderWithVisualizer) target).getCurrentFilePath());
                break;
            case 2:
                ((AudioRecorderWithVisualizer) target).recordAudioLoop();
                break;
            case 3:
                ((AudioRecorderWithVisualizer) target).listener.onTimerUpdate("00:00", String.format(Locale.getDefault(), "%02d:%02d", GlobalInfo.MAX_RECORDING_DURATION_SECONDS / 60, GlobalInfo.MAX_RECORDING_DURATION_SECONDS % 60));
                break;
            case 4:
                ((AudioRecorderWithVisualizer) target).listener.onError("مجوز ضبط صدا داده نشده است");
                break;
            case 5:
                ((AudioRecorderWithVisualizer) target).listener.onError("خطا در راه\u200cاندازی میکروفون");
                break;
            case 6:
                ((AudioRecorderWithVisualizer) target).listener.onRecordingStarted();
                break;
            default:
                ((AudioRecorderWithVisualizer) target).listener.onTimerComplete();
                break;
        }
    }
}
