/*
 * Keeps one Meta value that any caller can read or replace through a single process-wide instance.
 */
package com.telretra.netcloud.manager.model;

/**
 * Shared memory holder for location bread crumbs data.
 */
public class LocationBreadCrumbsSingleton {

    private Meta meta;
    private static LocationBreadCrumbsSingleton instance = null;

    private LocationBreadCrumbsSingleton() {}

    /**
     * The first call creates the instance, and every later call returns that same object, so
     * setMeta is visible to all getMeta callers.
     */
    public static LocationBreadCrumbsSingleton getInstance() {
        if(instance == null){
            instance = new LocationBreadCrumbsSingleton();
        }

        return instance;
    }

    public Meta getMeta(){ return meta; }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
