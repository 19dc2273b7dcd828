/*
 * Shows a list of TroubleShootingModel entries, each as a title with an icon, and passes the
 * tapped entry to the OnModelClickListener supplied by the caller. Rows are inflated through
 * MoreListItemBinding, and each bind reads the title and icon from the model at that position.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.model.TroubleShootingModel;

import java.util.List;

import app.databinding2.MoreListItemBinding;

/**
 * {@link RecyclerView.Adapter} that can display a {@link TroubleShootingModel}.
 */
public class TroubleShootingAdapter extends RecyclerView.Adapter<TroubleShootingAdapter.TroubleShootingViewHolder> {



    /**
     * Raw list kept by reference, whose elements are cast to TroubleShootingModel.
     */
    List items;
    MoreFragment.OnModelClickListener listener;

    public TroubleShootingAdapter(
            MoreFragment.OnModelClickListener listener, List items) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TroubleShootingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MoreListItemBinding moreListItemBinding = MoreListItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TroubleShootingViewHolder(moreListItemBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull TroubleShootingViewHolder holder, int position) {

        bindItem(holder, position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks the model up by the position captured at bind time. The list must not change without
     * notifying the adapter, or a tap may deliver a different entry or go out of range.
     */
    private void handleItemClick(int position, View view) {
        TroubleShootingModel itemToClick = (TroubleShootingModel) items.get(position);
        listener.onModelClick(itemToClick);

    }

    public void bindItem(TroubleShootingViewHolder holder, final int position) {

        holder.binding.titleText.setText(((TroubleShootingModel) items.get(position)).getTitle());
        // getIcon is used as a drawable resource id for the icon view's background.
        holder.binding.iconView.setBackgroundResource(((TroubleShootingModel) items.get(position)).getIcon());
        holder.binding.rootLayout.setOnClickListener(view -> handleItemClick(position, view));

    }

    public class TroubleShootingViewHolder extends RecyclerView.ViewHolder {

        MoreListItemBinding binding;

        public TroubleShootingViewHolder(MoreListItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

    }

}
