/*
 * Pairs a name with a SKU name; both are set only in the constructor and read through getters.
 */
package com.telretra.netcloud.manager.model;

public class SkuModel {
    private String name;
    private String skuName;

    public SkuModel(String name, String skuName) {
        this.name = name;
        this.skuName = skuName;
    }

    public String getName() {
        return name;
    }

    public String getSkuName() {
        return skuName;
    }
}
