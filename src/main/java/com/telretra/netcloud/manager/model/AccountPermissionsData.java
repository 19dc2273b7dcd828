/*
 * Tracks one permission record, its id, its subject and the operations granted, and derives read
 * and write flags from those operations. The constructor stores the single "operation" value and
 * then scans the list; addPermission appends more operations later and updates the flags as it
 * goes. No code path sets either flag back to false.
 */
package com.telretra.netcloud.manager.model;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Class for AccountPermissionsData related data objects.
 */
public class AccountPermissionsData extends BaseDevice {

	private boolean mIsReadable;
	private boolean mIsWritable;
	private ArrayList<String> mOperations = new ArrayList<>();
	private String mPermissionId;
	private String mSubject;

	public AccountPermissionsData(JSONObject json) {
		mPermissionId = getJsonString(json, "id");
		mOperations.add(getJsonString(json, "operation"));
		mSubject = getJsonString(json, "subject");

		setReadable();
		setWritable();
	}

	private void setReadable() {
		for (String op : mOperations) {
			if (op.equalsIgnoreCase("get")) {
				mIsReadable = true;
				break;
			}
		}
	}

	/**
	 * Example: operations ["get", "POST"] set both flags, since the comparisons ignore case.
	 */
	private void setWritable() {
		for (String op : mOperations) {
			if (op.equalsIgnoreCase("put") || op.equalsIgnoreCase("post") || op.equalsIgnoreCase("delete")) {
				mIsWritable = true;
				break;
			}
		}
	}

	/**
	 * Unlike the constructor's scan, any operation other than put, post or delete counts as a read
	 * here, so "patch" makes the record readable.
	 */
	public void addPermission(String operation) {
		mOperations.add(operation);

		if (operation.equalsIgnoreCase("put") ||
				operation.equalsIgnoreCase("post") ||
				operation.equalsIgnoreCase("delete")) {
			mIsWritable = true;
		} else {
			mIsReadable = true;
		}
	}

	public String getPermissionId() { return mPermissionId; }

	public ArrayList<String> getPermissions() { return mOperations; }

	public String getSubject() { return mSubject; }

	public boolean isReadable() { return mIsReadable; }

	public boolean isWritable() { return mIsWritable; }

}
