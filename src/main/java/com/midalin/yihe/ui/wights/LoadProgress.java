/*
 * Progress dialog built entirely in code. show creates the dialog, removes its title, stacks a
 * ProgressBar above a message TextView, applies the cancel settings, shows it and returns it.
 */
package com.midalin.yihe.ui.wights;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载进度框：转圈和提示文字
 */
public class LoadProgress extends Dialog {

    public LoadProgress(Context context) {
        super(context);
    }

    /**
     * indeterminate goes straight to the ProgressBar. cancelable decides whether the back key can
     * close the dialog, and cancelListener runs when it is cancelled.
     */
    public static LoadProgress show(Context context, String message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadProgress dialog = new LoadProgress(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // These are plain pixels, not dp, so the margin looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(indeterminate);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText(message);
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // The dialog is already showing on return; the caller keeps the instance so it can dismiss
        // it.
        dialog.show();
        return dialog;
    }
}
