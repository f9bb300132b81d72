/*
 * A single Runnable type that chooses by opcode which static AudioRecorderWithVisualizer method to
 * invoke on target, so each posted task needs no class of its own. Opcode and target type must
 * match: 0 to 6 expect an AudioRecorderWithVisualizer, and any other value expects an
 * AudioRecorderWithVisualizer.AnonymousClass1. A mismatched pair throws ClassCastException when
 * run.
 */
package com.torrano.Tools;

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
                AudioRecorderWithVisualizer.clearWaveformView((AudioRecorderWithVisualizer) target);
                break;
            case 1:
                AudioRecorderWithVisualizer.dispatchRecordingStopped((AudioRecorderWithVisualizer) target);
                break;
            case 2:
                AudioRecorderWithVisualizer.runRecordingLoop((AudioRecorderWithVisualizer) target);
                break;
            case 3:
                AudioRecorderWithVisualizer.dispatchInitialTimerUpdate((AudioRecorderWithVisualizer) target);
                break;
            case 4:
                AudioRecorderWithVisualizer.dispatchBufferSizeError((AudioRecorderWithVisualizer) target);
                break;
            case 5:
                AudioRecorderWithVisualizer.dispatchMicrophoneError((AudioRecorderWithVisualizer) target);
                break;
            case 6:
                AudioRecorderWithVisualizer.dispatchRecordingStarted((AudioRecorderWithVisualizer) target);
                break;
            default:
                AudioRecorderWithVisualizer.AnonymousClass1.dispatchTimerComplete((AudioRecorderWithVisualizer.AnonymousClass1) target);
                break;
        }
    }
}
