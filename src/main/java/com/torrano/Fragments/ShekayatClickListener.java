/*
 * Routes a click on a Shekayat_Fragment control to one of that fragment's static trigger methods.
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
                Shekayat_Fragment.triggerRecordClick(fragment, v);
                break;
            case 1:
                Shekayat_Fragment.triggerStopClick(fragment, v);
                break;
            case 2:
                Shekayat_Fragment.triggerPlayToggleClick(fragment, v);
                break;
            default:
                Shekayat_Fragment.triggerDeleteClick(fragment, v);
                break;
        }
    }
}
