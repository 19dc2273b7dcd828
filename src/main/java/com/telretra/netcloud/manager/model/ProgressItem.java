/*
 * Mutable holder for one progress entry: a signal strength label, a completion percentage and an
 * id count, set and read through plain accessors.
 */
package com.telretra.netcloud.manager.model;

public class ProgressItem {

    String signalStrength;
    float progressPercentage;
    Long idCount;


    /**
     * Ranks the label for sorting: excellent 3, good 2, fair 1, and poor or any unknown label 0; a
     * null label throws NullPointerException from the String switch.
     */
    public int getSignalPriority() {
        switch (signalStrength){
            case "excellent":return 3;
            case "good":return 2;
            case "fair" :return 1;
            case "poor":
            default:return 0;
        }
    }


    public Long getIdCount() {
        return idCount;
    }

    public float getProgressPercentage() {
        return progressPercentage;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setIdCount(Long idCount) {
        this.idCount = idCount;
    }

    public void setProgressPercentage(float progressPercentage){
        this.progressPercentage = progressPercentage;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

}
