/*
 * Focus listener for the two LoginFragment input fields. Kind 0 forwards each focus change to
 * handleNationalCodeFocusChange and every other kind to handlePhoneFocusChange, passing the view
 * and its new focus state.
 */
package com.torrano.Fragments;

import android.view.View;

public final class LoginFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final LoginFragment fragment;

    public LoginFocusListener(final LoginFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // Any kind other than 0 is treated as the phone field, so only 0 and one other value are
        // meaningful.
        switch (this.kind) {
            case 0:
                fragment.handleNationalCodeFocusChange(v, hasFocus);
                break;
            default:
                fragment.handlePhoneFocusChange(v, hasFocus);
                break;
        }
    }
}
