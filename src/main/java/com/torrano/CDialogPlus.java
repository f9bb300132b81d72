/*
 * Builds the app's message dialogs from layout resources, fills a description text and optionally
 * an image, and lifts each one above the navigation bar by setting its root view's bottom margin.
 * Every factory follows the same sequence on p4 types: construct an e_2 with the stored context,
 * assign its f, call b(), set i, call a() to get a d_2, then look up views under holder.f.c().
 * Callers keep the d_2 and fetch its buttons through the helper methods, which search the same
 * view by id. Only Successed calls the holder's c() and b() itself, and only VerifyDialog uses
 * dismissListener.
 */
package com.torrano;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import p4.d_2;
import p4.e_2;
import p4.h;
import p4.i;

public class CDialogPlus {
    /**
     * Null when the one-argument constructor is used, in which case VerifyDialog assigns null to
     * h.
     */
    private h dismissListener;
    private Context ctx;
    public CDialogPlus(Context context){
        this.ctx = context;
    }
    public CDialogPlus(Context context, h dismissListener){
        this.ctx = context;
        this.dismissListener = dismissListener;
    }

    /**
     * The dialog_confirm layout must contain description and img views. Otherwise findViewById
     * returns null and the setText or setImageResource call throws.
     */
    public d_2 ConfirmDialog(String Msg, int ImageResource) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_confirm);
        Dialog.b();
        Dialog.i = true;
        d_2 holder = Dialog.a();
        View view = holder.f.c();
        TextView message = view.findViewById(R.id.description);
        message.setText(Msg);
        ImageView img = view.findViewById(R.id.img);
        img.setImageResource(ImageResource);

        // The bottom margin is in pixels, and the cast throws ClassCastException if the root's
        // layout params are not MarginLayoutParams. For example, a 126 px navigation bar gives a
        // 126 px margin. Every factory below repeats this block.
        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Same as the image variant, but the layout's image is left as the layout defines it.
     */
    public d_2 ConfirmDialog(String Msg) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_confirm);
        Dialog.b();
        Dialog.i = true;
        d_2 holder = Dialog.a();
        View view = holder.f.c();
        TextView message = view.findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Uses dialog_under_constraction and only sets the description text.
     */
    public d_2 UnderContractionDialog(String Msg) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_under_constraction);
        Dialog.b();
        Dialog.i = true;
        d_2 holder = Dialog.a();
        TextView message = holder.f.c().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Error variant that only sets text; any image in dialog_error keeps its layout default.
     */
    public d_2 ErrorDialog(String Msg) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_error);
        Dialog.b();
        Dialog.i = true;
        d_2 holder = Dialog.a();
        TextView message = holder.f.c().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Sets both the message and an image, so dialog_error must contain img as well as description.
     */
    public d_2 ErrorDialog(String Msg, int ImageResource) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_error);
        Dialog.b();
        Dialog.i = true;
        d_2 holder = Dialog.a();
        View view = holder.f.c();
        TextView message = view.findViewById(R.id.description);
        ImageView img = view.findViewById(R.id.img);
        message.setText(Msg);
        img.setImageResource(ImageResource);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Uses the dialog_exit layout; the caller wires its buttons through the helper methods.
     */
    public d_2 CloseDialog(String Msg) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_exit);
        Dialog.b();
        Dialog.i = true;
        d_2 holder = Dialog.a();
        TextView message = holder.f.c().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }
    /**
     * Uses dialog_successed_2 and, unlike the other factories, never assigns i, so e_2 keeps its
     * own value for it.
     */
    public d_2 SuccessedDialog(String Msg) {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_successed_2);
        Dialog.b();

        d_2 holder = Dialog.a();
        TextView message = holder.f.c().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }
    /**
     * Returns nothing, and every exception is printed and swallowed, so a failure leaves the
     * caller with no dialog and no signal.
     */
    public void Successed(String Msg) {
        try
        {
            e_2 Dialog = new e_2(ctx);
            Dialog.f = new i(R.layout.dialog_successed);
            Dialog.b();
            Dialog.i = true;
            d_2 holder = Dialog.a();
            TextView message = holder.f.c().findViewById(R.id.description);
            message.setText(Msg);

            int navHeight = getNavigationBarHeight(ctx);
            View parent = holder.f.c().getRootView();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            params.bottomMargin = navHeight; // shift up by nav height
            parent.setLayoutParams(params);

            holder.c();

            // Dismiss the dialog automatically after one second
            CountDownTimer timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    holder.b();
                }
            };

            timer.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
    /**
     * Sets no message text. Sets i to false where the other factories set true, and installs
     * dismissListener as h.
     */
    public d_2 VerifyDialog() {
        e_2 Dialog = new e_2(ctx);
        Dialog.f = new i(R.layout.dialog_verify);
        Dialog.b();

        Dialog.i = false;
        Dialog.h = dismissListener;

        d_2 holder = Dialog.a();
        // A clickable view consumes touches, so taps on the dialog content do not pass through to
        // what lies behind it.
        holder.f.c().setClickable(true);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.f.c().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * The index is stored as a boxed Integer tag, so a click handler can read it back with getTag
     * to tell which choice was made.
     */
    public void SetSecondButtonTitle(d_2 dialog, String title, int index) {
        final Button secondButton = dialog.f.c().findViewById(R.id.btn_second_dialog);
        secondButton.setTag(index);
        secondButton.setText(title);
    }

    /**
     * Each button getter returns null when the dialog's layout has no view with that id.
     */
    public Button ShowSecondDialog(d_2 dialog) {
        return dialog.f.c().findViewById(R.id.btn_second_dialog);
    }
    public Button PositiveButton(d_2 dialog) {
        return  dialog.f.c().findViewById(R.id.btn_yes);
    }

    public Button NegativeButton(d_2 dialog) {
        return dialog.f.c().findViewById(R.id.btn_no);
    }

    public Button OkButton(d_2 dialog) {
        return dialog.f.c().findViewById(R.id.btn_ok);
    }


    /**
     * Returns a height in pixels, and 0 when the window service is missing. On Android 11 and
     * above it takes the bottom inset of the navigation bars, so a bar along the side gives 0.
     * Older versions subtract the rectangle height from the display height, for example 1920 −
     * 1794 = 126, and any exception gives 0.
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            WindowInsets insets = windowManager.getCurrentWindowMetrics().getWindowInsets();
            return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else {
            // Older devices
            int realHeight;
            int usableHeight;
            try {
                realHeight = windowManager.getDefaultDisplay().getHeight();
                Rect rect = new Rect();
                windowManager.getDefaultDisplay().getRectSize(rect);
                usableHeight = rect.height();
                return realHeight - usableHeight;
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
