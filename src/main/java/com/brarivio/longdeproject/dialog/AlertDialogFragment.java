/*
 * Shows a simple confirm dialog whose texts travel in the fragment arguments, so the system can
 * rebuild it after recreation. Callers build it with newInstance, attach a listener, then show it.
 * onCreateDialog reads the arguments back and wires the buttons, and only the confirm button
 * reaches the listener.
 */
package com.brarivio.longdeproject.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A title and message with a confirm button and, when a left button text is given, a cancel
 * button. Confirm calls the listener; cancel just closes.
 */
public class AlertDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String MSG = "msg";
    private static final String RIGHT_BTN = "rightBtn";
    private static final String LEFT_BTN = "leftBtn";

    /**
     * Kept only in memory, not in the arguments, so a dialog the system rebuilds has no listener
     * until one is set again; its confirm button then only closes it.
     */
    private AlertDialogListener mListener;

    public static AlertDialogFragment newInstance(String title, String msg) {
        // No left text is passed, so the dialog gets a single confirm button.
        return newInstance(title, msg, "确定", null);
    }

    public static AlertDialogFragment newInstance(String title, String msg, String rightBtn, String leftBtn) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MSG, msg);
        args.putString(RIGHT_BTN, rightBtn);
        args.putString(LEFT_BTN, leftBtn);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAlertDialogListener(AlertDialogListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String rightBtn = args.getString(RIGHT_BTN);
        // A null or empty right text falls back to the default confirm label. The AlertDialog
        // closes itself after a positive click, after the listener has been called.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MSG))
                .setPositiveButton(TextUtils.isEmpty(rightBtn) ? "确定" : rightBtn, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onConfirm();
                    }
                });
        String leftBtn = args.getString(LEFT_BTN);
        // A null or empty left text leaves out the cancel button entirely.
        if (!TextUtils.isEmpty(leftBtn)) {
            builder.setNegativeButton(leftBtn, (dialog, which) -> dismissAllowingStateLoss());
        }
        return builder.create();
    }

    public interface AlertDialogListener {
        void onConfirm();
    }
}
