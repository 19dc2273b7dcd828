/*
 * Shows overlay networks in a RecyclerView whose rows come from a SortedList tied to this adapter.
 * Every insert, removal or replacement is announced to the RecyclerView by the SortedList callback
 * rather than by manual notify calls. setNetworks, showNetworks and resetNetworks change the list.
 * filterNetworks only builds a new list of matches by calling named getters reflectively and
 * changes nothing in the adapter. Binding fills three text fields and opens OverlayDeviceActivity
 * on tap.
 */
package ui.overlay;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.OverlayNetworkData;
import com.telretra.netcloud.manager.ui.network.OverlayDeviceActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Overlay network rows, kept in a SortedList ordered by the comparator given to the constructor.
 * A row tap opens the network's devices.
 */
public class OverlayNetworkAdapter extends RecyclerView.Adapter<OverlayNetworkAdapter.NetworkViewHolder> {

    private final Context context;
    private final Comparator<OverlayNetworkData> comparator;
    /**
     * The list is built while fields initialise, before the constructor sets comparator. This
     * works only because nothing is inserted until the constructor has returned.
     */
    private final SortedList<OverlayNetworkData> items = new SortedList<OverlayNetworkData>(OverlayNetworkData.class, new SortedListAdapterCallback<OverlayNetworkData>(this) {

        @Override
        public int compare(OverlayNetworkData o1, OverlayNetworkData o2) {
            return comparator.compare(o1, o2);
        }

        @Override
        public boolean areContentsTheSame(OverlayNetworkData oldItem, OverlayNetworkData newItem) {
            // Decides whether a row kept across replaceAll is redrawn.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(OverlayNetworkData item1, OverlayNetworkData item2) {
            // Uses identity, not equals: an equal network in a new object counts as a different
            // item, so it is removed and inserted rather than updated in place.
            return item1 == item2;
        }
    });

    public OverlayNetworkAdapter(Context context, Comparator<OverlayNetworkData> comparator) {
        this.context = context;
        this.comparator = comparator;
    }

    public void setNetworks(ArrayList<OverlayNetworkData> networks) {
        // clear followed by addAll sends a removal for every row and then the insertions.
        // replaceAll, by contrast, keeps the rows whose instances stay.
        items.clear();
        items.addAll(networks);
    }

    /**
     * Shows exactly the given networks.
     */
    public void showNetworks(ArrayList<OverlayNetworkData> networks) {
        items.replaceAll(networks);
    }

    /**
     * Takes the given networks off the list, so nothing stale shows while a refresh runs.
     */
    public void resetNetworks(ArrayList<OverlayNetworkData> networks) {
        // Batching merges the removals into as few RecyclerView notifications as possible;
        // networks not in the list are skipped.
        items.beginBatchedUpdates();
        for (OverlayNetworkData network : networks) {
            items.remove(network);
        }
        items.endBatchedUpdates();
    }

    /**
     * A network matches when the value of any named getter (e.g. "getNetworkName") contains the
     * query, ignoring case.
     */
    public ArrayList<OverlayNetworkData> filterNetworks(ArrayList<OverlayNetworkData> networks, String query, ArrayList<String> properties) {
        ArrayList<OverlayNetworkData> matchedNetworks = new ArrayList<>();
        // Lower-casing uses the default locale. An empty query is contained in every string, so
        // each network with at least one non-null property value matches.
        String lowerCaseQuery = query.toLowerCase();
        for (OverlayNetworkData network : networks) {
            for (String property : properties) {
                String value = getStringProperty(network, property);
                if (value != null && value.toLowerCase().contains(lowerCaseQuery)) {
                    matchedNetworks.add(network);
                    // Stopping at the first matching property adds a network at most once.
                    break;
                }
            }
        }
        return matchedNetworks;
    }

    private String getStringProperty(OverlayNetworkData network, String property) {
        try {
            // getMethod finds only public methods with no parameters. An unknown name, a
            // non-String result or an exception from the getter lands in the catch and yields
            // null, so that property never matches.
            Method m = network.getClass().getMethod(property);
            return (String) m.invoke(network);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public NetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_overlaynetworkdata, parent, false);
        return new NetworkViewHolder(root);
    }

    @Override
    public void onBindViewHolder(NetworkViewHolder holder, int position) {
        // Positions index the sorted order, not the order the networks were passed in.
        OverlayNetworkData network = items.get(position);
        // The click listener reads the network from the holder at tap time.
        holder.network = network;
        holder.networkNameText.setText(network.getNetworkName());
        holder.domainText.setText(network.getDomain());
        holder.deviceCountText.setText(network.getDeviceCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OverlayDeviceActivity.class);
                // OverlayDeviceActivity has to read the network under this same key.
                intent.putExtra("network id", holder.network);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NetworkViewHolder extends RecyclerView.ViewHolder {
        final TextView networkNameText;
        final TextView domainText;
        final TextView deviceCountText;
        OverlayNetworkData network;

        NetworkViewHolder(View view) {
            super(view);
            // These ids must exist in fragment_overlaynetworkdata, or the matching field is null.
            networkNameText = view.findViewById(R.id.network_name);
            domainText = view.findViewById(R.id.network_domain);
            deviceCountText = view.findViewById(R.id.device_count);
        }
    }
}
