/*
 * Shared click listener that dispatches on kind to code for different target types. The target's
 * runtime type must match the kind: 0 LoginFragment, 1 VerifyFragment; any other kind does nothing.
 * A mismatch throws ClassCastException only when the click happens.
 */
package com.torrano.Fragments;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            case 0: {
                ((LoginFragment) target).handleSubmit(v);
                break;
            }
            case 1: {
                VerifyFragment.handleGoClick(((VerifyFragment) target), v);
                break;
            }
        }
    }
}
