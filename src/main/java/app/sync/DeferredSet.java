/*
 * Gathers the values of several SubAccountAdapter providers into one set, putting off each
 * provider's get() until the set is first read. Providers passed to the constructor or to
 * addProvider before that read wait in pending. The first get() creates resolved, resolves them
 * all and drops pending, and later addProvider calls resolve at once.
 */
package app.sync;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import x6.SubAccountAdapter;

class DeferredSet implements SubAccountAdapter {
    private volatile Set resolved;
    private volatile Set pending = null;

    DeferredSet(Collection collection) {
        Set newSetFromMap = Collections.newSetFromMap(new ConcurrentHashMap());
        this.pending = newSetFromMap;
        newSetFromMap.addAll(collection);
    }

    private synchronized void resolvePending() {
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            this.resolved.add(((SubAccountAdapter) it.next()).get());
        }
        this.pending = null;
    }

    /**
     * The argument must be a Set; any other Collection fails the cast with ClassCastException.
     */
    static DeferredSet fromCollection(Collection collection) {
        return new DeferredSet((Set) collection);
    }

    synchronized void addProvider(SubAccountAdapter provider) {
        if (this.resolved == null) {
            this.pending.add(provider);
        } else {
            this.resolved.add(provider.get());
        }
    }

    @Override // x6.SubAccountAdapter
    public Set get() {
        if (this.resolved == null) {
            synchronized (this) {
                if (this.resolved == null) {
                    this.resolved = Collections.newSetFromMap(new ConcurrentHashMap());
                    resolvePending();
                }
            }
        }
        return Collections.unmodifiableSet(this.resolved);
    }
}
