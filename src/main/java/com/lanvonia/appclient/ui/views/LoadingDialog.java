/*
 * Wraps one ProgressDialog with a count of pending loads so several tasks can share a single
 * spinner. Callers set the count to the number of tasks and call show(), and each finished task
 * calls notifyFinish(). The dialog is dismissed once the count reaches one or zero. showToastAlong
 * shows it and schedules a DismissTimerTask that calls cancel() after a delay. Two static helpers
 * show a vertically centred short or long toast, separate from the dialog.
 */
package com.lanvonia.appclient.ui.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 加载提示框。
 */
public class LoadingDialog {

    /** 用于判断 */
    private int count = 0;

    /**
     * Held weakly here and strongly in dialogHolder, so the dialog stays reachable while this
     * loader is.
     */
    private WeakReference<ProgressDialog> dialogRef;

    /**
     * Strong reference that keeps the dialog from being collected, so dialogRef.get() keeps
     * returning it.
     */
    private ProgressDialog dialogHolder;

    public LoadingDialog(Context context) {
        // dialogRef is always null in a fresh instance, so the dialog is always built here.
        if (dialogRef == null) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(true);
            dialog.setIndeterminate(false);
            dialog.setMessage("请稍侯...");
            dialogHolder = dialog;
            dialogRef = new WeakReference<ProgressDialog>(dialog);
        }
    }

    public LoadingDialog(Context context, String message) {
        if (dialogRef == null) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCancelable(true);
            dialog.setIndeterminate(false);
            dialog.setMessage(message);
            dialogHolder = dialog;
            dialogRef = new WeakReference<ProgressDialog>(dialog);
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSingleCount() {
        this.count = 1;
    }

    public void clearCount() {
        this.count = 0;
    }

    /**
     * Returns false when the dialog has been collected or is not on screen.
     */
    public boolean isRunning() {
        ProgressDialog dialog = dialogRef.get();
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * 关闭Loading
     * 
     */
    final void cancel() {
        ProgressDialog dialog = dialogRef.get();
        if (dialog != null) {
            // Any exception from isShowing or dismiss is printed and swallowed, so callers never
            // see it.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                System.out.println("Ignoring exception while dismissing dialog: " + e.toString());
            }
        }
    }

    /**
     * 完成加载，关闭Loading框。
     * 
     */
    public void notifyFinish() {
        // Example: after setCount(3), the first two calls drop count to 2 and then 1, and the
        // third dismisses. Count stays at 1 after dismissing. A negative count is left unchanged
        // and never dismisses.
        if (count == 0 || count == 1) {
            cancel();
        } else if (count > 0) {
            count--;
        }
    }

    public void show() {
        ProgressDialog dialog = dialogRef.get();
        // Showing only when not already on screen makes repeated show() calls no-ops.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示Loading框，并在指定毫秒后自动关闭
     */
    public void showToastAlong(long milliseconds) {
        show();
        // A new Timer is created on each call. Its task calls cancel() after the given
        // milliseconds, whatever the count is then.
        new Timer().schedule(new DismissTimerTask(this), milliseconds);
    }

    public static void showToast(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        // Centres the toast vertically with no x or y offset.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
