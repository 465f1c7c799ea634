package app.ui;

import android.app.ProgressDialog;

import com.fenrivik.radio.activities.NewsSourceActivity;

import org.json.JSONArray;

/**
 * Keeps the activity and progress dialog passed at construction for a JSONArray response.
 */
public class NewsSourceResponseListener implements z1.q_2.b_2<JSONArray> {
    public final NewsSourceActivity activity;
    public final ProgressDialog dialog;


    public NewsSourceResponseListener(NewsSourceActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;


    }


}
