/*
 * Plain mutable holder for a record of an EULA acceptance, built from four values through its
 * constructor. It has no Gson annotations, and every field can be read and replaced through
 * matching getters and setters.
 */
package com.telretra.netcloud.manager.model;

/**
 * This object represents a Eula acceptance
 */
public class EulaInfo {

    private String mEmail;
    private String mUserId;
    private String mEulaFileName;
    /**
     * Boxed Long, so the constructor and setter accept null. The value is stored and returned
     * unchanged, with no unit conversion here.
     */
    private Long mAcceptDate;

    /**
     * Stores all four arguments as given, without validation.
     */
    public EulaInfo(String email, String userId, String eulaFileName, Long acceptDate) {
        mEmail = email;
        mUserId = userId;
        mEulaFileName = eulaFileName;
        mAcceptDate = acceptDate;
    }

    public Long getAcceptDate() {
        return mAcceptDate;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getEulaFileName() {
        return mEulaFileName;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAcceptDate(Long acceptDate) {
        mAcceptDate = acceptDate;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEulaFileName(String eulaFileName) {
        mEulaFileName = eulaFileName;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
