/*
 * Shows a list of news sources as rows, each with a logo loaded by Picasso and the source name.
 * Tapping a row shows an interstitial ad and opens NewsDetailWebviewActivity, passing the row's
 * image URL, name and news URL as extras. The listener passed to the constructor is cast to
 * NewsSourceActivity and used as the activity that starts the detail screen. Any other listener
 * type makes a click throw ClassCastException.
 */
package app.radio.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.NewsDetailWebviewActivity;
import com.fenrivik.radio.activities.NewsSourceActivity;
import com.fenrivik.radio.models.NewsSourceModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import ads.InterstitialAdHelper;

public class NewsSourceAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NewsSourceModel> items;
    /**
     * The interface declares no methods, so this field's only use is as the launching activity
     * through the cast in the click handler.
     */
    public OnNewsSourceClickListener listener;

    public NewsSourceAdapter(Context context, List<NewsSourceModel> items, OnNewsSourceClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class NewsSourceViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView sourceNameView;

        public NewsSourceViewHolder(View view) {
            super(view);

            logoView = view.findViewById(R.id.iv_news_logo);
            sourceNameView = view.findViewById(R.id.tv_news_source);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row being refreshed or removed has no position to read.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The model is looked up by the holder's current adapter position at click
                    // time, not by the position it was bound at, so it matches the list after any
                    // moves.
                    NewsSourceModel model = items.get(getAdapterPosition());
                    Activity activity = (NewsSourceActivity) listener;
                    InterstitialAdHelper.showInterstitialAd(activity);
                    model.getImageurl();
                    Intent intent = new Intent(activity, NewsDetailWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    // These three keys are the names the detail activity has to read its extras
                    // by.
                    bundle.putString("imageurl", model.getImageurl());
                    bundle.putString("newsportal", model.getName());
                    bundle.putString("fullurl", model.getNews_url());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_source, parent, false);
        return new NewsSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsSourceViewHolder viewHolder = (NewsSourceViewHolder) holder;
        NewsSourceModel item = items.get(position);

        // The null callback means no code runs when the logo load succeeds or fails.
        Picasso.get()
                .load(item.getImageurl())
                .into(viewHolder.logoView, null);
        viewHolder.sourceNameView.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // Every item is a source row; there are no footer or ad rows in this list.
        return items.size();
    }

    public interface OnNewsSourceClickListener {
    }
}
