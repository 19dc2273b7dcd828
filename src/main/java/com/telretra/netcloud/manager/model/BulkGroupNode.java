/*
 * Models a selectable tree of accounts and groups that Android can pass between components as a
 * Parcelable. Each node keeps child lists for sub-accounts and groups, a selection flag and a
 * type. selected() pushes one flag down through the whole subtree, and the two getAllSelected
 * methods walk the tree back to collect checked nodes. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them, and child lists travel recursively through CREATOR.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BulkGroupNode implements Parcelable {
    /**
     * Both lists start empty, so a freshly built node can be traversed at once.
     */
    private List<BulkGroupNode> subAccounts = new ArrayList<>();
    private List<BulkGroupNode> groups = new ArrayList<>();
    private int parentID;
    private int id;
    private String name;
    private boolean isSelected = false;
    private BulkGroupNodeType type;

    public static final Creator<BulkGroupNode> CREATOR = new Creator<BulkGroupNode>() {
        @Override
        public BulkGroupNode createFromParcel(Parcel in) {
            return new BulkGroupNode(in);
        }

        @Override
        public BulkGroupNode[] newArray(int size) {
            return new BulkGroupNode[size];
        }
    };

    protected BulkGroupNode(Parcel in) {
        subAccounts = in.createTypedArrayList(BulkGroupNode.CREATOR);
        groups = in.createTypedArrayList(BulkGroupNode.CREATOR);
        parentID = in.readInt();
        id = in.readInt();
        name = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as selected.
        isSelected = in.readByte() != 0;
        int enumIndex = in.readInt();
        // -1 is written for a null type
        type = enumIndex == -1 ? null : BulkGroupNode.BulkGroupNodeType.values()[enumIndex];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(subAccounts);
        dest.writeTypedList(groups);
        dest.writeInt(parentID);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // The type is stored by its ordinal, not by getValue(), so reordering or inserting
        // BulkGroupNodeType constants changes how an already parcelled node decodes.
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    public enum BulkGroupNodeType {
        ACCOUNT(0),
        Group(1);

        private final int value;

        BulkGroupNodeType(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A new node starts unselected with empty child lists, and children are attached afterwards
     * through setSubAccounts and setGroups.
     */
    public BulkGroupNode(BulkGroupNodeType type, int id, int parentID, String name) {
        this.type = type;
        this.id = id;
        this.parentID = parentID;
        this.name = name;
    }

    public List<BulkGroupNode> getSubAccounts() {
        return subAccounts;
    }

    public List<BulkGroupNode> getGroups() {
        return groups;
    }

    public int getParentID() {
        return parentID;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public BulkGroupNodeType getType() {
        return type;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up in
     * this node.
     */
    public void setSubAccounts(List<BulkGroupNode> subAccounts) {
        this.subAccounts = subAccounts;
    }

    public void setGroups(List<BulkGroupNode> groups) {
        this.groups = groups;
    }

    /**
     * Collects selected accounts depth-first, each parent before its sub-accounts; a Group node
     * returns an empty list and its children are not visited, and the groups lists are never
     * searched. Example: account A (selected) holding sub-account B (unselected), which holds C
     * (selected), yields [A, C].
     */
    public List<BulkGroupNode> getAllSelectedSubAccounts() {
        List<BulkGroupNode> accountList = new ArrayList<>();
        if (type.equals(BulkGroupNodeType.ACCOUNT)) {
            if (isSelected) {
                accountList.add(this);
            }
            for (BulkGroupNode subAccount : subAccounts) {
                accountList.addAll(subAccount.getAllSelectedSubAccounts());
            }
        }
        return accountList;
    }

    /**
     * A Group node returns itself if selected, without looking at its own children. An account
     * adds its directly held selected groups, then recurses into its sub-accounts. Example:
     * account A with groups G1 (selected) and G2, and sub-account B holding group G3 (selected),
     * yields [G1, G3].
     */
    public List<BulkGroupNode> getAllSelectedGroups() {
        List<BulkGroupNode> groupList = new ArrayList<>();
        if (type.equals(BulkGroupNodeType.Group)) {
            if (isSelected) {
                groupList.add(this);
            }
        } else {
            for (BulkGroupNode group : groups) {
                if (group.isSelected) {
                    groupList.add(group);
                }
            }
            for (BulkGroupNode subAccount : subAccounts) {
                groupList.addAll(subAccount.getAllSelectedGroups());
            }
        }
        return groupList;
    }

    /**
     * Sets the flag on this node and on every node below it through both child lists, so checking
     * an account also checks all its groups and nested accounts.
     */
    public void selected(boolean isSelected) {
        this.isSelected = isSelected;
        for (BulkGroupNode group : subAccounts) {
            group.selected(isSelected);
        }
        for (BulkGroupNode group : groups) {
            group.selected(isSelected);
        }
    }
}
