/*
 * Serializable holder for one dashboard list row, described only by its item type, which can be
 * changed after construction.
 */
package com.telretra.netcloud.manager.model;

import app.di.AppConstants;

import java.io.Serializable;

/**
 * Holder class for item show in dashboard page
 */
public class DashboardListViewItem implements Serializable {

    private AppConstants.DashboardItemType itemType;

    public DashboardListViewItem(AppConstants.DashboardItemType type) {
        // This default is overwritten at once, so the stored type is whatever is passed, including
        // null.
        itemType = AppConstants.DashboardItemType.DASHBOARD_DEVICE_COUNT_ITEM;
        itemType = type;
    }

    public AppConstants.DashboardItemType getItemType() {
        return itemType;
    }

    public void setItemType(AppConstants.DashboardItemType itemType) {
        this.itemType = itemType;
    }
}
