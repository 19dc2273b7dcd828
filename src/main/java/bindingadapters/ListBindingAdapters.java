/*
 * Binds a list of ListItemModel to a RecyclerView through the items attribute. setItems keeps one
 * ItemsAdapter on the view and copies each new list into it. The adapter uses each item's layout
 * id as the view type, so onCreateViewHolder inflates that layout and onBindViewHolder sets the
 * item on the row's binding.
 */
package bindingadapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ListItemModel;

/**
 * Binding adapter that shows a list of ListItemModel rows in a RecyclerView. Each row inflates the
 * item's own layout and binds the item as that layout's item variable.
 */
public final class ListBindingAdapters {

    /**
     * Binding variable id of a row's item (itemViewModel).
     */
    private static final int ITEM_VARIABLE_ID = 7;

    private ListBindingAdapters() {
    }

    @BindingAdapter("items")
    public static void setItems(RecyclerView recyclerView, List<? extends ListItemModel> items) {
        ItemsAdapter adapter;
        // A later call reuses the adapter set earlier, and any other adapter is replaced.
        if (recyclerView.getAdapter() instanceof ItemsAdapter) {
            adapter = (ItemsAdapter) recyclerView.getAdapter();
        } else {
            adapter = new ItemsAdapter();
            // A layout manager that was already set is kept. A vertical linear list is used only
            // when there is none.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    private static final class ItemsAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final List<ListItemModel> items = new ArrayList<>();

        void setItems(List<? extends ListItemModel> newItems) {
            // The list is copied, so later changes to the caller's list show only after the next
            // setItems. A null list leaves the adapter empty.
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
            // Every row is redrawn, because the old and new lists are not compared.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // For example, items with layouts A, B and A give view types A, B and A, so the two A
            // rows can share recycled holders.
            return items.get(position).getLayoutId();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    viewType, parent, false);
            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.binding.setVariable(ITEM_VARIABLE_ID, items.get(position));
            // The item is bound now rather than on the next frame, so a recycled row does not
            // first draw its previous item.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
