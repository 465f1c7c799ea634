/*
 * Volley error callback for the news source request. On any failure it shows the failed_text
 * message with an OK button whose handler does nothing, and the activity stays open behind the
 * alert.
 */
package app.ui;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.NewsSourceActivity;

/**
 * Keeps the activity and the progress dialog: a failed load closes the dialog and says so.
 */
public class NewsSourceErrorListener implements Response.ErrorListener {
    public final NewsSourceActivity activity;
    public final ProgressDialog dialog;

    public NewsSourceErrorListener(NewsSourceActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first so the loading spinner does not stay under the error
        // alert.
        dialog.dismiss();
        new AlertDialog.Builder(activity).setMessage(R.string.failed_text).setPositiveButton(R.string.option_ok, new EmptyDialogClickListener(activity)).show();
    }
}
