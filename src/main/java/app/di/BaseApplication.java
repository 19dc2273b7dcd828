/*
 * Application base that builds the application component on demand and injects the running app
 * into it once, during onCreate. The anonymous ComponentSupplier creates the component through
 * DaggerAppComponent.builder(), passing this application in an ApplicationContextModule.
 * generatedComponent() reaches that component through the component manager, and injectIfNeeded()
 * casts it to ApplicationInjector to inject.
 */
package app.di;

import android.app.Application;

import com.telretra.netcloud.manager.LifecycleApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    private boolean injected = false;

    private final ApplicationComponentManager componentHolder =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder().applicationModule(new ApplicationContextModule(BaseApplication.this)).build();
                        }
                    });

    public final ApplicationComponentManager getComponentHolder() {
        return this.componentHolder;
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a second call, including one made while
            // injection is still running, skips the work.
            this.injected = true;
            ((ApplicationInjector) this.generatedComponent()).inject((LifecycleApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes first so that injected members are in place before super.onCreate()
        // runs.
        this.injectIfNeeded();
        super.onCreate();
    }
}
