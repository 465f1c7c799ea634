/*
 * Binds each category's name and image into a row and turns a tap into a category open on
 * PlayerFragment. The list belongs to the fragment, which refills it, so this adapter only reads
 * it.
 */
package app.radio.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Category;

import java.util.ArrayList;

import app.core.ActionRunnable;
import app.radio.ui.PlayerFragment;

/**
 * The home feed's categories. A tap opens the category through the fragment; clicked then drops
 * further taps until ActionRunnable kind 13 clears it 1000 ms later, as ClickUnlocker does for
 * RadioAdapter.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * The same list instance PlayerFragment passes in; HomeCallback clears and refills it and then
     * notifies, so it must not be replaced here.
     */
    public ArrayList<Category> categories;
    public PlayerFragment fragment;
    /**
     * One flag for the whole adapter, so a tap on any row blocks taps on every row until it is
     * cleared.
     */
    public boolean clicked;

    public CategoryAdapter(PlayerFragment fragment, ArrayList<Category> categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView imageView;

        public CategoryViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_category_name);
            imageView = view.findViewById(R.id.img_category);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (!clicked) {
                clicked = true;
                // A Handler built without a looper uses the calling thread's looper, which is the
                // main thread for click events.
                new Handler().postDelayed(new ActionRunnable(CategoryAdapter.this), 1000L);
                fragment.openCategory(categories.get(getAdapterPosition()));
            }
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        // Only spaces are escaped in the load below, so a path such as "a b.png" loads as
        // "a%20b.png"; Glide ties the request to the activity's lifecycle and keeps every cached
        // form on disk.
        holder.nameView.setText(category.category_name);
        // The image address is escaped like a radio's.
        Glide.with(fragment.getActivity())
                .load(category.category_image.replace(" ", "%20"))
                .placeholder(R.drawable.ic_thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Counts straight from the shared list, so a change to it shows only after a notify call.
        return categories.size();
    }
}
