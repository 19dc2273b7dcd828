/*
 * Holds an error body that Gson reads from the JSON keys error, message, name and raw, with a
 * getter and setter for each. Only error is typed as text.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Declared as Object, so Gson fills it with a String, Double, Boolean, List, Map or null,
     * depending on the JSON value. The same applies to name and raw, so callers must check the
     * type before casting.
     */
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("name")
    @Expose
    private Object name;
    @SerializedName("raw")
    @Expose
    private Object raw;

    public String getError() {
        return error;
    }

    public Object getMessage() {
        return message;
    }

    public Object getName() {
        return name;
    }

    public Object getRaw() {
        return raw;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setRaw(Object raw) {
        this.raw = raw;
    }

}
