/*
 * Stand-in for the SpinKit library's loading indicator (com.github.ybq:Android-SpinKit), which no
 * package registry here serves. It is a plain indeterminate ProgressBar: the login layout shows it
 * while the sign-in request runs and FragmentLoginBinding binds it; nothing calls more of it.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
