/*
 * One click-listener class serving several buttons of Enteghad_Fragment. The kind value chosen at
 * construction picks which fragment method receives the clicked view: 0 record, 1
 * stop, 2 play and 3 delete. Any other value goes to onSubmitClick.
 */
package com.torrano.Fragments;

import android.view.View;

public final class EnteghadClickListener implements View.OnClickListener {

    public final int kind;
    public final Enteghad_Fragment fragment;

    public EnteghadClickListener(final Enteghad_Fragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Kinds outside 0–3 fall through to the default delegate rather than being ignored.
        switch (this.kind) {
            case 0:
                fragment.onRecordClick(view);
                break;
            case 1:
                fragment.onStopClick(view);
                break;
            case 2:
                fragment.onPlayClick(view);
                break;
            case 3:
                fragment.onDeleteClick(view);
                break;
            default:
                fragment.onSubmitClick(view);
                break;
        }
    }
}
