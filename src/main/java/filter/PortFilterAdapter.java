/*
 * Drives a RecyclerView of filter choices from a list of AlertItems, choosing one of three Android
 * built-in row layouts for each item. The adapter keeps its own copy of the selection map and the
 * current sort option. A row tap changes them in place, redraws every row and then reports the
 * tapped item and position to the listener. Callers read the result back through getStatusFilters
 * and getSortOption.
 */
package filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.model.AlertItem;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The filter dialog's list: title rows, then multi-select rows (the checked names kept in the
 * selections map) and single-select rows (the picked name kept as the sort option), as each item
 * says. Rows from firstOptionIndex up to itemCount belong to the single-select section.
 */
public class PortFilterAdapter extends RecyclerView.Adapter<PortFilterAdapter.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_MULTI = 1;
    private static final int TYPE_SINGLE = 2;

    private final FilterSelection.OnItemSelectedListener listener;
    private final List<AlertItem> items;
    private final LinkedHashMap<String, Boolean> selections;
    private String sortOption;
    private final int firstOptionIndex;
    private final int itemCount;

    public PortFilterAdapter(FilterSelection.OnItemSelectedListener listener, List items, LinkedHashMap selections,
                             String sortOption, int firstOptionIndex, int itemCount) {
        this.listener = listener;
        this.items = items;
        // Because the map is copied, taps never touch the caller's map; the edited copy is only
        // seen through getStatusFilters.
        this.selections = new LinkedHashMap<>(selections);
        this.sortOption = sortOption;
        this.firstOptionIndex = firstOptionIndex;
        this.itemCount = itemCount;
    }

    public LinkedHashMap getStatusFilters() {
        return selections;
    }

    public String getSortOption() {
        return sortOption;
    }

    @Override
    public int getItemViewType(int position) {
        AlertItem item = items.get(position);
        if (item.isTitle()) {
            return TYPE_TITLE;
        }
        // Any non-title item that is not multi-select is treated as single-select.
        return item.isMultiSelect() ? TYPE_MULTI : TYPE_SINGLE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the multiple-choice and single-choice layouts hold a CheckedTextView at text1. The
        // title layout holds a plain TextView, and onBindViewHolder relies on that difference to
        // skip title rows.
        int layout = viewType == TYPE_TITLE ? android.R.layout.simple_list_item_1
                : viewType == TYPE_MULTI ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlertItem item = items.get(position);
        holder.textView.setText(item.getName());
        if (!(holder.textView instanceof CheckedTextView)) {
            // Title rows get no check mark and no tap handler.
            holder.itemView.setOnClickListener(null);
            return;
        }
        CheckedTextView checkedView = (CheckedTextView) holder.textView;
        int viewType = getItemViewType(position);
        boolean picked = Boolean.TRUE.equals(selections.get(item.getName()));
        // A single-select row shows as checked if its name is the sort option or is still marked
        // in selections.
        checkedView.setChecked(viewType == TYPE_MULTI ? picked
                : picked || item.getName().equals(sortOption));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, since the row may have moved after it was bound.
            int at = holder.getAdapterPosition();
            if (viewType == TYPE_MULTI) {
                if (Boolean.TRUE.equals(selections.get(item.getName()))) selections.remove(item.getName());
                else selections.put(item.getName(), true);
            } else {
                // One pick in the single-select section: earlier marks there are cleared.
                for (int i = firstOptionIndex; i < itemCount; i++) {
                    // Example: with items [title, Up, Down, title, Name, Date], firstOptionIndex 4
                    // and itemCount 6, tapping Date removes Name and Date from selections and sets
                    // sortOption to Date.
                    selections.remove(items.get(i).getName());
                }
                sortOption = item.getName();
            }
            // All rows are redrawn so that a previously picked single-select row loses its check.
            notifyDataSetChanged();
            listener.onItemSelected(item, at);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
