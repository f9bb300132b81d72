/*
 * Shows a full-width dialog pinned to the bottom of the screen, with its layout picked from a
 * DialogType passed in through the fragment arguments. newInstance stores the type in the argument
 * bundle so it survives re-creation of the fragment. onCreateView reads the type back, inflates
 * the matching layout and keeps the view so callers can reach its children. onStart then sizes,
 * positions and animates the window.
 */
package com.torrano;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class CDialogFragment extends DialogFragment {

    private static final String ARG_DIALOG_TYPE = "dialog_type";
    public enum DialogType {
        SUCCESS,
        ERROR,
        VERIFY
    }

    private View dialogView;

    public static CDialogFragment newInstance(DialogType type) {
        CDialogFragment fragment = new CDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DIALOG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until onCreateView has run, so callers must wait until the fragment's view
     * exists.
     */
    public View getDialogView() {
        return dialogView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are only set by newInstance. A fragment built another way has no type, and
        // switching on a null enum throws NullPointerException.
        DialogType type = (DialogType) getArguments().getSerializable(ARG_DIALOG_TYPE);

        int layoutResId;
        switch (type) {
            case SUCCESS:
                layoutResId = R.layout.dialog_successed;
                break;
            case ERROR:
                layoutResId = R.layout.dialog_error;
                break;
            // VERIFY and any value not listed above fall through to the verify layout.
            case VERIFY:
            default:
                layoutResId = R.layout.dialog_verify;
                break;
        }

        dialogView = inflater.inflate(layoutResId, container, false);
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has been created, which is why these attributes
        // are applied here. The transparent background lets the inflated layout's own shape show
        // at the edges.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
    }
}
