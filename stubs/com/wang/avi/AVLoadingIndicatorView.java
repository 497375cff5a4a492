// Stand-in for com.wang.avi's AVLoadingIndicatorView (not served here): a plain indeterminate
// progress spinner, inflated from a layout.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
