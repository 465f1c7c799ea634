/*
 * A PopupWindow built from a context only, plus a static helper that turns a layout width or
 * height into a measure spec that never goes past a given maximum.
 */
package app.playback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The popup that holds the player panel's volume bar.
 */
public class VolumePopupWindow extends PopupWindow {
    public VolumePopupWindow(Context context) {
        super(context);
    }

    /**
     * Measure spec for the popup's content: WRAP_CONTENT may take up to maxSize, MATCH_PARENT takes
     * maxSize, a fixed size is kept but never beyond maxSize.
     */
    public static int makeDropDownMeasureSpec(int measureSpecOrSize, int maxSize) {
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so no real pixel size reaches
        // their cases; for example a fixed 300 with maxSize 200 falls to default and gives EXACTLY
        // 200.
        switch (measureSpecOrSize) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST);
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.EXACTLY);
            default:
                return View.MeasureSpec.makeMeasureSpec(Math.min(measureSpecOrSize, maxSize), View.MeasureSpec.EXACTLY);
        }
    }
}
