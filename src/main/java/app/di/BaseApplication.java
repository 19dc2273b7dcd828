package app.di;

import android.app.Application;

import com.telretra.netcloud.manager.LifecycleApplication;

public abstract class BaseApplication extends Application implements r8.b_2 {

    private boolean injected = false;

    /**
     * The holder is given a factory; each get() on it builds a whole new component for this
     * application.
     */
    private final o8.d_2 componentHolder =
            new o8.d_2(
                    new o8.e_2() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder().applicationModule(new p8.a_2(BaseApplication.this)).build();
                        }
                    });

    public final o8.d_2 getComponentHolder() {
        return this.componentHolder;
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so a re-entrant call made during inject does nothing.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.l()).inject((LifecycleApplication) r8.d_2.a(this));
        }
    }

    @Override
    public final Object l() {
        return getComponentHolder().l();
    }

    @Override
    public void onCreate() {
        // Injection happens first, so anything triggered from super.onCreate() already sees
        // injected members.
        this.injectIfNeeded();
        super.onCreate();
    }
}
