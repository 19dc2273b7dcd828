package com.telretra.netcloud.manager.model;

/**
 * A row of a filter list that the user can pick, known by its name.
 */
public interface SelectableItem {
    String getName();
}
