package app.ui;

import android.app.ProgressDialog;

import com.fenrivik.radio.activities.NewsSourceActivity;

/**
 * Keeps only the progress dialog; the activity is not stored.
 */
public class NewsSourceErrorListener implements z1.q_2.a_2 {
    public final ProgressDialog dialog;

    public NewsSourceErrorListener(NewsSourceActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }


}
