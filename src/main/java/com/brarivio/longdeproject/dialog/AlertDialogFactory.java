/*
 * Keeps at most one alert dialog from this factory on screen. Each show call first dismisses the
 * dialog held in a static weak reference, then shows a new AlertDialogFragment tagged "alert" and
 * stores it. On confirm, the dialog is dismissed through the same reference before the caller's
 * listener runs.
 */
package com.brarivio.longdeproject.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public class AlertDialogFactory {
    /**
     * Weak, so a destroyed fragment can still be collected. get() can then return null, which
     * dismiss() handles.
     */
    private static WeakReference<DialogFragment> wrDialogFragment;

    public static void showAlertDialog(FragmentManager fragmentManager, String title, String msg, AlertDialogFragment.AlertDialogListener listener) {
        dismiss();
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(title, msg);
        // Wraps the caller's listener so the stored reference is cleared on confirm. A null
        // listener still closes the dialog.
        alertDialogFragment.setAlertDialogListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onConfirm() {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        wrDialogFragment = new WeakReference<DialogFragment>(alertDialogFragment);
        alertDialogFragment.show(fragmentManager, "alert");
    }

    /**
     * Same flow as the two-text overload, with the right and left button labels passed to the
     * fragment.
     */
    public static void showAlertDialog(FragmentManager fragmentManager, String title, String msg, String rightBtn, String leftBtn,
                                       AlertDialogFragment.AlertDialogListener listener) {
        dismiss();
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(title, msg, rightBtn, leftBtn);
        alertDialogFragment.setAlertDialogListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onConfirm() {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        wrDialogFragment = new WeakReference<DialogFragment>(alertDialogFragment);
        alertDialogFragment.show(fragmentManager, "alert");
    }

    public static void dismiss() {
        if (wrDialogFragment != null) {
            DialogFragment dialogFragment = wrDialogFragment.get();
            if (dialogFragment != null) {
                // Allows the dismissal after the host has saved its state, where a plain dismiss
                // throws IllegalStateException.
                dialogFragment.dismissAllowingStateLoss();
            }
            // Cleared even when the fragment was already collected, so a repeated dismiss() does
            // nothing.
            wrDialogFragment = null;
        }
    }
}
