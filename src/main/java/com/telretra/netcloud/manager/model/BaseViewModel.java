/*
 * Chooses between a mocked and a live repository for subclasses. Once setMockUrl is called, each
 * network call goes to the mock URL and runs on the main thread instead of the IO scheduler.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.ViewModel;

import com.telretra.netcloud.manager.retrofit.NetCloudRepository;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseViewModel<Event, State> extends ViewModel {
    protected String mDevUrl;
    protected String mMockUrl;
    protected boolean mIsMocked;

    public NetCloudRepository getNetworkDataManager() {
        // Builds a new repository on every call rather than caching one.
        return mIsMocked? new NetCloudRepository(mMockUrl) : new NetCloudRepository();
    }

    public Scheduler getSchedulerThread() {
        return mIsMocked?  AndroidSchedulers.mainThread() : Schedulers.io();
    }

    public String getDevUrl() {
        return mDevUrl;
    }

    public void setDevUrl(String DevUrl) {
        mDevUrl = DevUrl;
    }

    public void setMockUrl(String mMockUrl) {
        this.mMockUrl = mMockUrl;
        // Nothing in this class sets the flag back to false.
        this.mIsMocked = true;
    }
}
