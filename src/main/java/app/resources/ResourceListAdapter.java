/*
 * Lists resource entries, each with a title, a description and an icon looked up by drawable name,
 * and opens a web view screen for an entry when its row is tapped. The items list is kept by
 * reference as passed in, so the caller must notify the adapter after changing it. Each holder
 * registers its click listener once and finds its entry from its current adapter position at click
 * time.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ResourceModel;
import com.telretra.netcloud.manager.ui.resource.WebViewActivity;

import java.util.List;

public class ResourceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    public ResourceListAdapter(Context c, List items) {
        context = c;
        this.items = items;
    }

    /**
     * Passes the URL and title as bundle extras under the keys "resource_url" and
     * "resource_title", which is where the web view screen receives them.
     */
    public void openWebView(String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // To pass any data to next activity
        Bundle bundle = new Bundle();
        bundle.putString("resource_url", url);
        bundle.putString("resource_title", title);
        intent.putExtras(bundle);
        // start your next activity
        context.startActivity(intent);
    }

    public void bindResource(@NonNull ResourceViewHolder holder, final int position) {
        holder.titleView.setText(((ResourceModel.Datum) items.get(position)).getTitle());
        holder.descriptionView.setText(((ResourceModel.Datum) items.get(position)).getDescription());
        // getIdentifier returns 0 when no drawable of that name exists in this package; the icon
        // is then cleared to null so a recycled row does not keep the previous entry's icon.
        int imageResource = context.getResources().getIdentifier(((ResourceModel.Datum) items.get(position)).getIconName(), "drawable", context.getPackageName());
        holder.iconView.setImageDrawable(imageResource != 0 ? context.getDrawable(imageResource) : null);
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_resources, viewGroup, false);
        return new ResourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindResource((ResourceViewHolder) holder, position);
    }

    public class ResourceViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, descriptionView;
        private ImageView iconView;

        public ResourceViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            descriptionView = v.findViewById(R.id.title_desc);
            iconView = v.findViewById(R.id.icon);

            v.setOnClickListener(view -> onItemClick(view));
        }

        /**
         * The position is read at click time rather than bind time, so a tap reaches the entry now
         * shown; NO_POSITION means the holder's item was removed or is not laid out, and the tap
         * is ignored.
         */
        private void onItemClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            openWebView(((ResourceModel.Datum) items.get(position)).getUrl(), ((ResourceModel.Datum) items.get(position)).getTitle());
        }
    }
}
