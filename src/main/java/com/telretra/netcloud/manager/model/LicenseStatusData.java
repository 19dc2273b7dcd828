/*
 * Holds a single grade string, set only through the constructor.
 */
package com.telretra.netcloud.manager.model;

public class LicenseStatusData extends BaseDevice {

    private String grade;

    public LicenseStatusData(String _grade) {
        grade = _grade;
    }

    public String getGrade() {
        return grade;
    }

}
