/*
 * Shows social entries as rows with a name and an icon. The icon URL is built from the ConfigStore
 * base URL, the "/upload/social/" path and the icon file name with spaces encoded. Each row's
 * container gets an AdapterItemClickListener built from this adapter, the entry and its position.
 * The constructor does not set the listener field.
 */
package app.radio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.models.Social;

import java.util.ArrayList;

import prefs.ConfigStore;

public class SocialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Social> socials;
    public Context context;
    public OnSocialClickListener listener;
    /**
     * Created once in the constructor and read on every bind to build icon URLs.
     */
    public ConfigStore urlProvider;

    public SocialAdapter(Context context, ArrayList<Social> socials) {
        this.socials = socials;
        this.context = context;
        this.urlProvider = new ConfigStore(context);
    }

    public static class SocialViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public LinearLayout container;

        public SocialViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.lyt_parent);
            nameView = view.findViewById(R.id.txt_name);
            iconView = view.findViewById(R.id.img_icon);
        }
    }

    @Override
    public int getItemCount() {
        return this.socials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social, parent, false);
        return new SocialAdapter.SocialViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates SocialViewHolder, so this check passes for every holder
        // made by this adapter.
        if (holder instanceof SocialAdapter.SocialViewHolder) {
            final Social social = socials.get(position);
            ((SocialViewHolder)holder).nameView.setText(social.name);

            Glide.with(context)
                    .load(urlProvider.getBaseUrl() + "/upload/social/" + social.icon.replace(" ", "%20"))
                    .placeholder(R.drawable.ic_thumbnail)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((SocialAdapter.SocialViewHolder) holder).iconView);
            ((SocialAdapter.SocialViewHolder)holder).container.setOnClickListener(new AdapterItemClickListener(this, social, position));
        }
    }

    public interface OnSocialClickListener {
        void onItemClick(View view, Social social, int position);
    }
}
