/*
 * Keeps one shared settings base URL and one parsed SettingUiData for the process, reached through
 * the lazily created getInstance. Both values stay null until their setters run.
 */
package com.telretra.netcloud.manager.model;

public class SettingUiSingleton {

    private static SettingUiSingleton instance;
    private String settingUrl;
    private SettingUiData settingUiDataList;

    private SettingUiSingleton() {}

    /**
     * Call on SettingUiSingleton class to get the instance object.
     *
     * @return return the object of SettingUiSingleton class.
     */
    public static SettingUiSingleton getInstance() {
        if (instance == null) {
            instance = new SettingUiSingleton();
        }
        return instance;
    }

    /**
     * Returns null until setSettingUiDataList has been called; a later call replaces the stored
     * object.
     */
    public SettingUiData getSettingUiData() {
        return settingUiDataList;
    }

    public String getSettingUrl() {
        return settingUrl;
    }

    public void setSettingBaseUrl(String settingUrl) {
        this.settingUrl = settingUrl;

    }

    public void setSettingUiDataList(SettingUiData settingUiDataList) {
        this.settingUiDataList = settingUiDataList;

    }

}
