package com.ralnelor.fakecall.blackpink.kpop;

import android.app.Dialog;
import android.view.View;

/**
 * No on MainActivity's exit dialog: closes the dialog and stays.
 */
public class ExitNoClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public ExitNoClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
