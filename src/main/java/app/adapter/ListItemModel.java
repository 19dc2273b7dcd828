package app.adapter;

/**
 * One row of a list shown through ListBindingAdapters: the row layout (a data-binding layout whose
 * item variable is bound to this object) and the row's selection index.
 */
public interface ListItemModel {
    int getLayoutId();

    int getSelectionIndex();
}
