package filter;

import com.telretra.netcloud.manager.model.SelectableItem;

/**
 * Callbacks of the filter dialogs' lists.
 */
public final class FilterSelection {

    private FilterSelection() {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SelectableItem item, int position);
    }
}
