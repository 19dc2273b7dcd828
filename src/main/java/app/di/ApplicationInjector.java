/*
 * Declares the single hook that injects members into the running LifecycleApplication.
 */
package app.di;

import com.telretra.netcloud.manager.LifecycleApplication;

public interface ApplicationInjector {
    void inject(LifecycleApplication lifecycleApplication);
}
