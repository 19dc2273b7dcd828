/*
 * Gson model of one JSON data item. Its attributes, id and type fields are filled from the
 * same-named keys and exposed through final setters and getters.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class Datum {
    public static final int $stable = 8;
    /**
     * Holds the PRAttributes object nested under the item's attributes key.
     */
    @SerializedName("attributes")
    private PRAttributes attributes;
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    
    public final void setAttributes(PRAttributes attributes) {
        this.attributes = attributes;
    }
    
    public final void setId(String id) {
        this.id = id;
    }
    
    public final void setType(String type) {
        this.type = type;
    }
    
    public final PRAttributes getAttributes() {
        return attributes;
    }
    
    public final String getId() {
        return id;
    }
    
    public final String getType() {
        return type;
    }
}
