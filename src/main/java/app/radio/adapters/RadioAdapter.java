/*
 * Shows radios in a staggered grid, where a null list entry stands for a loading footer and
 * positions set in the "ads_setting" preferences show a native-ad row built from that position's
 * radio. Paging works through StaggeredScrollListener: it calls loadMoreListener when the last
 * item becomes visible and sets loading. The caller can add a footer with showLoadMore and later
 * pass the new page to appendRadios, which removes footers and clears loading before inserting.
 * Row clicks go through RadioClickListener, which shares clickLocked with ClickUnlocker to drop
 * repeated taps for one second.
 */
package app.radio.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

import ads.InterstitialAdHelper;

public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Radio> radios;
    public Context context;
    public OnItemClickListener itemClickListener;
    public OnItemMenuListener menuClickListener;
    /**
     * True while a page request is pending. showLoadMore and the scroll listener set it, and
     * removeNullItems clears it. While it is set, the scroll listener will not request another
     * page.
     */
    public boolean loading;
    public RadioAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * Set by RadioClickListener when it accepts a row tap, and cleared one second later by
     * ClickUnlocker.
     */
    public boolean clickLocked;

    public RadioAdapter(Context context, RecyclerView recyclerView, ArrayList<Radio> radios) {
        this.radios = radios;
        this.context = context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("setting", Context.MODE_PRIVATE);

        sharedPreferences.edit();
        // The paging listener is only attached for a staggered layout manager, so with any other
        // manager loadMoreListener is never called.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new StaggeredScrollListener(this, layoutManager));
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // No action is taken for these scroll states.
                }
            }
        });
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.load_more);
        }
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView categoryView;
        public ImageView imageView;
        public ImageButton overflowButton;
        public LinearLayout parentLayout;

        public RadioViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.lyt_parent);
            titleView = view.findViewById(R.id.txt_radio);
            categoryView = view.findViewById(R.id.txt_category);
            imageView = view.findViewById(R.id.img_radio);
            overflowButton = view.findViewById(R.id.img_overflow);
        }
    }

    // Positions from "native_ad_index" onwards, every "native_ad_interval" items, are shown as native ad rows.
    @Override
    public int getItemViewType(int position) {
        // A null entry is reported as type 0, the loading footer, before any ad position is
        // checked.
        if (radios.get(position) != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // Example: interval 5 and index 3 give adlimit 253, so positions 3, 8, 13 and so on up
            // to 248 are ad rows, which is 50 at most. With interval 0, adlimit equals the index,
            // the loop never runs and there are no ad rows.
            int adlimit = sharedPreferences.getInt("native_ad_interval", 0) * 50 + sharedPreferences.getInt("native_ad_index", 0);
            for (int i = sharedPreferences.getInt("native_ad_index", 0); i < adlimit; i += sharedPreferences.getInt("native_ad_interval", 0)) {
                if (position == i) {
                    return 2;
                }
            }
            return 1;
        }
        return 0;
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView categoryView;
        public ImageView imageView;
        public ImageButton overflowButton;
        public LinearLayout parentLayout;

        public NativeAdViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.lyt_parent);
            titleView = view.findViewById(R.id.txt_radio);
            categoryView = view.findViewById(R.id.txt_category);
            imageView = view.findViewById(R.id.img_radio);
            overflowButton = view.findViewById(R.id.img_overflow);
            InterstitialAdHelper.loadNativeAd(view);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RadioViewHolder) {
            // Radio rows use click kinds 0 and 1, while ad rows below use 2 and 3.
            // RadioClickListener maps the even kinds to the menu listener and the odd kinds to the
            // item listener.
            final Radio item = this.radios.get(position);
            ((RadioViewHolder) holder).titleView.setText(item.radio_name);
            ((RadioViewHolder)holder).categoryView.setText(item.category_name);

            Glide
                    .with(context)
                    .load(item.radio_image.replace(" ", "%20"))
                    .placeholder(R.drawable.ic_thumbnail)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((RadioViewHolder) holder).imageView);

            ((RadioViewHolder)holder).overflowButton.setOnClickListener(new RadioClickListener(this, item, position, 0));
            ((RadioViewHolder)holder).parentLayout.setOnClickListener(new RadioClickListener(this, item, position, 1));
        } else if (holder instanceof NativeAdViewHolder) {
            final Radio item = this.radios.get(position);
            ((NativeAdViewHolder) holder).titleView.setText(item.radio_name);
            ((NativeAdViewHolder)holder).categoryView.setText(item.category_name);

            Glide.with(context)
                    .load(item.radio_image.replace(" ", "%20"))
                    .placeholder(R.drawable.ic_thumbnail)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((NativeAdViewHolder)holder).imageView);

            ((NativeAdViewHolder)holder).overflowButton.setOnClickListener(new RadioClickListener(this, item, position, 2));
            ((NativeAdViewHolder)holder).parentLayout.setOnClickListener(new RadioClickListener(this, item, position, 3));

        } else {
            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
        }
        // This cast needs a StaggeredGridLayoutManager on the RecyclerView; any other layout
        // manager makes binding throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // The footer spans every column so the progress bar sits below the whole grid. Radio and
        // ad rows take one column each.
        if (getItemViewType(position) == 0) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false);
        }
    }

    public interface OnLoadMoreListener {
        public void onLoadMore(int currentPage);
    }

    /**
     * Footers are removed first so prevSize counts only real radios. Example: 20 radios plus a
     * footer become 20, ten new radios are added, and positions 20 to 29 are reported as inserted.
     * The parameter shadows the field of the same name.
     */
    public void appendRadios(ArrayList<Radio> radios) {
        removeNullItems();
        int prevSize = getItemCount();
        int size = radios.size();
        this.radios.addAll(radios);
        notifyItemRangeInserted(prevSize, size);
    }

    public void removeNullItems() {
        // Clearing loading here re-enables the scroll listener once the footer is gone.
        loading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (radios.get(i) == null) {
                radios.remove(i);
                // Each removal is reported at its own index so the RecyclerView can animate it.
                notifyItemRangeRemoved(i, 1);
            }
        }
    }

    public void showLoadMore() {
        // On an empty list no footer is added and loading keeps its value.
        if (getItemCount() != 0) {
            this.radios.add(null);
            // The footer is reported at the last index, after it has been added.
            notifyItemRangeInserted(getItemCount() - 1, 1);
            loading = true;
        }
    }

    @Override
    public int getItemCount() {
        return this.radios.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 inflates a radio row and type 2 a native-ad row. Any other type, which
        // getItemViewType only returns as 0, inflates the load-more footer.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
            holder = new RadioViewHolder(view);

        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);

            holder = new NativeAdViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        }
        return holder;
    }

    public void clearRadios() {
        // loading is not reset here, so a pending request still blocks further load-more calls.
        this.radios.clear();
        notifyDataSetChanged();
    }

    public interface OnItemMenuListener {
        void onMenuClick(View view, Radio radio, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Radio radio, int position);
    }

}
