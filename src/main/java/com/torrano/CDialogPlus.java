/*
 * Builds the app's message dialogs from layout resources, fills a description text and optionally
 * an image, and lifts each one above the navigation bar by setting its root view's bottom margin.
 * Every factory follows the same sequence on DialogPlus: get a builder from newDialog(ctx), set its
 * content holder, gravity and cancelable flag, call create(), then look up views under getHolderView().
 * Callers keep the DialogPlus and fetch its buttons through the helper methods, which search the same
 * view by id. Only Successed calls the dialog's show() and dismiss() itself, and only VerifyDialog uses
 * dismissListener.
 */
package com.torrano;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

public class CDialogPlus {
    /**
     * Null when the one-argument constructor is used, in which case VerifyDialog passes null to
     * setOnDismissListener.
     */
    private OnDismissListener dismissListener;
    private Context ctx;
    public CDialogPlus(Context context){
        this.ctx = context;
    }
    public CDialogPlus(Context context, OnDismissListener dismissListener){
        this.ctx = context;
        this.dismissListener = dismissListener;
    }

    /**
     * The dialog_confirm layout must contain description and img views. Otherwise findViewById
     * returns null and the setText or setImageResource call throws.
     */
    public DialogPlus ConfirmDialog(String Msg, int ImageResource) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_confirm));
        Dialog.setGravity(Gravity.BOTTOM);
        Dialog.setCancelable(true);
        DialogPlus holder = Dialog.create();
        View view = holder.getHolderView();
        TextView message = view.findViewById(R.id.description);
        message.setText(Msg);
        ImageView img = view.findViewById(R.id.img);
        img.setImageResource(ImageResource);

        // The bottom margin is in pixels, and the cast throws ClassCastException if the root's
        // layout params are not MarginLayoutParams. For example, a 126 px navigation bar gives a
        // 126 px margin. Every factory below repeats this block.
        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Same as the image variant, but the layout's image is left as the layout defines it.
     */
    public DialogPlus ConfirmDialog(String Msg) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_confirm));
        Dialog.setGravity(Gravity.BOTTOM);
        Dialog.setCancelable(true);
        DialogPlus holder = Dialog.create();
        View view = holder.getHolderView();
        TextView message = view.findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Uses dialog_under_constraction and only sets the description text.
     */
    public DialogPlus UnderContractionDialog(String Msg) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_under_constraction));
        Dialog.setGravity(Gravity.BOTTOM);
        Dialog.setCancelable(true);
        DialogPlus holder = Dialog.create();
        TextView message = holder.getHolderView().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Error variant that only sets text; any image in dialog_error keeps its layout default.
     */
    public DialogPlus ErrorDialog(String Msg) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_error));
        Dialog.setGravity(Gravity.BOTTOM);
        Dialog.setCancelable(true);
        DialogPlus holder = Dialog.create();
        TextView message = holder.getHolderView().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Sets both the message and an image, so dialog_error must contain img as well as description.
     */
    public DialogPlus ErrorDialog(String Msg, int ImageResource) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_error));
        Dialog.setGravity(Gravity.BOTTOM);
        Dialog.setCancelable(true);
        DialogPlus holder = Dialog.create();
        View view = holder.getHolderView();
        TextView message = view.findViewById(R.id.description);
        ImageView img = view.findViewById(R.id.img);
        message.setText(Msg);
        img.setImageResource(ImageResource);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * Uses the dialog_exit layout; the caller wires its buttons through the helper methods.
     */
    public DialogPlus CloseDialog(String Msg) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_exit));
        Dialog.setGravity(Gravity.BOTTOM);
        Dialog.setCancelable(true);
        DialogPlus holder = Dialog.create();
        TextView message = holder.getHolderView().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }
    /**
     * Uses dialog_successed_2 and, unlike the other factories, never calls setCancelable, so the
     * builder keeps its own default for it.
     */
    public DialogPlus SuccessedDialog(String Msg) {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_successed_2));
        Dialog.setGravity(Gravity.BOTTOM);

        DialogPlus holder = Dialog.create();
        TextView message = holder.getHolderView().findViewById(R.id.description);
        message.setText(Msg);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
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
            DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
            Dialog.setContentHolder(new ViewHolder(R.layout.dialog_successed));
            Dialog.setGravity(Gravity.BOTTOM);
            Dialog.setCancelable(true);
            DialogPlus holder = Dialog.create();
            TextView message = holder.getHolderView().findViewById(R.id.description);
            message.setText(Msg);

            int navHeight = getNavigationBarHeight(ctx);
            View parent = holder.getHolderView().getRootView();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            params.bottomMargin = navHeight; // shift up by nav height
            parent.setLayoutParams(params);

            holder.show();

            // Dismiss the dialog automatically after one second
            CountDownTimer timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    holder.dismiss();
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
     * Sets no message text. Passes false to setCancelable where the other factories pass true, and installs
     * dismissListener with setOnDismissListener.
     */
    public DialogPlus VerifyDialog() {
        DialogPlusBuilder Dialog = DialogPlus.newDialog(ctx);
        Dialog.setContentHolder(new ViewHolder(R.layout.dialog_verify));
        Dialog.setGravity(Gravity.BOTTOM);

        Dialog.setCancelable(false);
        Dialog.setOnDismissListener(dismissListener);

        DialogPlus holder = Dialog.create();
        // A clickable view consumes touches, so taps on the dialog content do not pass through to
        // what lies behind it.
        holder.getHolderView().setClickable(true);

        int navHeight = getNavigationBarHeight(ctx);
        View parent = holder.getHolderView().getRootView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        params.bottomMargin = navHeight; // shift up by nav height
        parent.setLayoutParams(params);

        return holder;
    }

    /**
     * The index is stored as a boxed Integer tag, so a click handler can read it back with getTag
     * to tell which choice was made.
     */
    public void SetSecondButtonTitle(DialogPlus dialog, String title, int index) {
        final Button secondButton = dialog.getHolderView().findViewById(R.id.btn_second_dialog);
        secondButton.setTag(index);
        secondButton.setText(title);
    }

    /**
     * Each button getter returns null when the dialog's layout has no view with that id.
     */
    public Button ShowSecondDialog(DialogPlus dialog) {
        return dialog.getHolderView().findViewById(R.id.btn_second_dialog);
    }
    public Button PositiveButton(DialogPlus dialog) {
        return  dialog.getHolderView().findViewById(R.id.btn_yes);
    }

    public Button NegativeButton(DialogPlus dialog) {
        return dialog.getHolderView().findViewById(R.id.btn_no);
    }

    public Button OkButton(DialogPlus dialog) {
        return dialog.getHolderView().findViewById(R.id.btn_ok);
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
                Point realSize = new Point();
                windowManager.getDefaultDisplay().getRealSize(realSize);
                realHeight = realSize.y;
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
