/*
 * Holds the coverage values as rows of untyped JSON values; Gson reads each element as a string,
 * Double, boolean, map or list.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CoverageAttributes {
    @SerializedName("values")
    ArrayList<List<Object>> values;

    public ArrayList<List<Object>> getValues() {
        return values;
    }
}
