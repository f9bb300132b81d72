/*
 * Runnable that forwards a Serializable payload to a static AudioRecorderWithVisualizer method
 * chosen by the opcode the caller passes. Opcodes 0 and 1 expect a byte[] payload, with an
 * AnonymousClass2 target for 0 and an AudioRecorderWithVisualizer target for 1. Any other opcode
 * expects an Exception payload and an AudioRecorderWithVisualizer target.
 */
package com.torrano.Tools;

import java.io.Serializable;

public final class RecorderCallbackRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Serializable payload;

    /**
     * The arguments come in the order target, payload, opcode, which differs from the field order.
     */
    public RecorderCallbackRunnable(Object target, Serializable payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                AudioRecorderWithVisualizer.AnonymousClass2.dispatchWaveformData((AudioRecorderWithVisualizer.AnonymousClass2) target, (byte[]) payload);
                break;
            case 1:
                AudioRecorderWithVisualizer.pushWaveformUpdate((AudioRecorderWithVisualizer) target, (byte[]) payload);
                break;
            default:
                AudioRecorderWithVisualizer.dispatchStartError((AudioRecorderWithVisualizer) target, (Exception) payload);
                break;
        }
    }
}
