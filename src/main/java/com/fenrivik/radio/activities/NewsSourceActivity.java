/*
 * Fetches the news-source list as a JSON array with Volley while a progress dialog is shown. Both
 * listeners get the activity and the dialog, and the success path calls showNewsSources, which
 * maps the array with Gson and sets a NewsSourceAdapter on the list. The activity itself is the
 * adapter's click listener.
 */
package com.fenrivik.radio.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.NewsSourceModel;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.Arrays;

import app.radio.adapters.NewsSourceAdapter;
import app.ui.NewsSourceErrorListener;
import app.ui.NewsSourceResponseListener;
import prefs.ConfigStore;

/**
 * Lists the news sources the backend gives; a tap opens NewsDetailWebviewActivity (NewsSourceAdapter).
 */
public class NewsSourceActivity extends AppCompatActivity implements NewsSourceAdapter.OnNewsSourceClickListener {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_source);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is handed to both the success and the error listener, so either outcome has
        // it at hand.
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.news_loading));
        // The base URL has no trailing slash, so the path starts with one.
        String url = new ConfigStore(this).getBaseUrl() + "/api/get_news_sources";
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, new NewsSourceResponseListener(this, dialog), new NewsSourceErrorListener(this, dialog)));
    }

    /** Called by NewsSourceResponseListener with the loaded array of {"name","imageurl","news_url"}. */
    public void showNewsSources(JSONArray array) {
        // The array is turned back into text because Gson parses a string here; a key missing from
        // an entry leaves that field at its empty-string default.
        NewsSourceModel[] items = new Gson().fromJson(array.toString(), NewsSourceModel[].class);
        recyclerView.setAdapter(new NewsSourceAdapter(this, Arrays.asList(items), this));
    }
}
