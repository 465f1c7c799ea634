/*
 * Volley success callback for the news source request: it closes the progress dialog, then hands
 * the whole JSON array to showNewsSources, which handles parsing and empty arrays.
 */
package app.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.fenrivik.radio.activities.NewsSourceActivity;

import org.json.JSONArray;

public class NewsSourceResponseListener implements Response.Listener<JSONArray> {
    public final NewsSourceActivity activity;
    public final ProgressDialog dialog;


    public NewsSourceResponseListener(NewsSourceActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;


    }

    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        activity.showNewsSources(response);
    }
}
