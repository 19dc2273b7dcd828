/*
 * Caches the first value returned by the wrapped provider. get() checks twice, outside and inside
 * the lock, so the provider runs once, and the provider reference is then dropped. Because the
 * UNSET sentinel rather than null marks the empty state, a null result is cached too.
 */
package app.sync;

import x6.SubAccountAdapter;

public class LazyProvider implements SubAccountAdapter {
    private static final Object UNSET = new Object();
    private volatile Object value = UNSET;
    private volatile SubAccountAdapter provider;

    public LazyProvider(SubAccountAdapter provider) {
        this.provider = provider;
    }

    @Override // x6.SubAccountAdapter
    public Object get() {
        Object value = this.value;
        Object UNSET2 = UNSET;
        if (value == UNSET2) {
            synchronized (this) {
                value = this.value;
                if (value == UNSET2) {
                    value = this.provider.get();
                    this.value = value;
                    this.provider = null;
                }
            }
        }
        return value;
    }
}
