/*
 * Routes a click on a Shekayat_Fragment control to the click listener of one of its four buttons.
 * The method is chosen by an integer action code fixed at construction, so one listener class
 * serves several buttons.
 */
package com.torrano.Fragments;

import android.view.View;

public final class ShekayatClickListener implements View.OnClickListener {
    public final int action;
    public final Shekayat_Fragment fragment;

    public ShekayatClickListener(Shekayat_Fragment fragment,  int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0, 1 and 2 pick record, stop and play-toggle; any other value, such as 3 or -1,
        // falls through to delete.
        switch (action) {
            case 0:
                fragment.btnRecord.callOnClick();
                break;
            case 1:
                fragment.btnStop.callOnClick();
                break;
            case 2:
                fragment.btnPlay.callOnClick();
                break;
            default:
                fragment.btnDelete.callOnClick();
                break;
        }
    }
}
