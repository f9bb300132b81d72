/*
 * Runnable that forwards a Serializable payload to an AudioRecorderWithVisualizer member
 * chosen by the opcode the caller passes. Opcodes 0 and 1 expect a byte[] payload, with an
 * AudioRecorderWithVisualizer target for both 0 and 1. Any other opcode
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
                ((AudioRecorderWithVisualizer) target).waveformView.updateWaveform((byte[]) payload);
                break;
            case 1:
                ((AudioRecorderWithVisualizer) target).waveformView.updateWaveform((byte[]) payload);
                break;
            default:
                ((AudioRecorderWithVisualizer) target).listener.onError("خطا در شروع ضبط: " + ((Exception) payload).getMessage());
                break;
        }
    }
}
