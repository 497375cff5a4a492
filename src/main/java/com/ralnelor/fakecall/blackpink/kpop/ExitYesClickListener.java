package com.ralnelor.fakecall.blackpink.kpop;

import android.view.View;

/**
 * Yes on MainActivity's exit dialog: leaves the app.
 */
public class ExitYesClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ExitYesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
