/*
 * Shows a spinner dialog whose text travels in the fragment's arguments, so it survives
 * re-creation; nothing here closes it, and the caller dismisses the fragment.
 */
package com.galnono.poong.ring.social;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    private static final String TEXT = "text";

    public static ProgressDialogFragment newInstance(String text) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString(TEXT));
        // No progress value is ever set; the dialog spins until it is dismissed.
        dialog.setIndeterminate(true);
        return dialog;
    }
}
