/*
 * Selectable list entry holding a display name plus multi-select and title flags; equality and
 * hashing rest on the name alone.
 */
package com.telretra.netcloud.manager.model;

public class AlertItem implements SelectableItem {

	private String name;
	private boolean isMultiSelect;
	private boolean isTitle;

	public AlertItem(String name, boolean isMultiSelect, boolean isTitle) {
		this.name = name;
		this.isMultiSelect = isMultiSelect;
		this.isTitle = isTitle;
	}
	
	/**
	 * Two items are equal when their names match. An argument that is not an AlertItem is never
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof AlertItem)) {
			return false;
		} else {
			AlertItem other = (AlertItem) obj;
			return other.getName().equals(getName());
		}
	}

	/**
	 * Hashes only the name so that equal items hash alike; a null name hashes to 0.
	 */
	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
	
	public String getName() {
		return name;
	}

	public boolean isMultiSelect() {
		return isMultiSelect;
	}
	
	public boolean isTitle() {
		return isTitle;
	}

	public void setMultiSelect(boolean isMultiSelect) {
		this.isMultiSelect = isMultiSelect;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Sets the title flag, not the name.
	 */
	public void setTitle(boolean isHeader) {
		this.isTitle = isHeader;
	}

}
