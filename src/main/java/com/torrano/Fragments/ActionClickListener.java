/*
 * Shared click listener that dispatches on kind to code for different target types. The target's
 * runtime type must match the kind: 0 LoginFragment, 1 VerifyFragment, 2 h4.d_2, 3 h4.m_2 and any
 * other value h4.z_2. A mismatch throws ClassCastException only when the click happens.
 */
package com.torrano.Fragments;

import h4.m_2;

public final class ActionClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final java.lang.Object target;

    public ActionClickListener(final int kind, final java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final android.view.View v) {
        switch (this.kind) {
            case 0: {
                LoginFragment.invokeSubmitForm(((LoginFragment) target), v);
                break;
            }
            case 1: {
                VerifyFragment.handleGoClick(((VerifyFragment) target), v);
                break;
            }
            case 2: {
                h4.d_2 handle = ((h4.d_2) target);
                // When handle.i is set, requests focus on it if the clicked view held focus,
                // clears its text, and then calls p().
                if (handle.i != null) {
                    android.text.Editable text = handle.i.getText();
                    if (v.hasFocus()) {
                        handle.i.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    handle.p();
                }
                break;
            }
            case 3: {
                ((m_2) target).t();
                break;
            }
            default: {
                h4.z_2 handle = ((h4.z_2) target);
                if (handle.f != null) {
                    // getSelectionEnd returns -1 when there is no cursor, which is why only values
                    // of zero or more are restored at the end. Saving the position first keeps the
                    // cursor in the same place after the transformation changes.
                    int selectionEnd = handle.f.getSelectionEnd();
                    // Toggles visibility: an existing PasswordTransformationMethod is removed, and
                    // anything else, including no method at all, is replaced by one.
                    if(handle.f != null && handle.f.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {
                        handle.f.setTransformationMethod(null);
                    } else {
                        handle.f.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    }
                    if(selectionEnd >= 0) {
                        handle.f.setSelection(selectionEnd);
                    }
                    handle.p();
                }
            }
        }
    }
}
