/*
 * Wraps a list of items: of() creates a ChildNodesAdapter over the list, and defaultConfig builds
 * a configuration object from SubAccountAdapter.CONFIG.
 */
package app.usage.model;

import java.util.List;

public abstract class UsageSnapshot {

    public static UsageSnapshot of(List list) {
        return new ChildNodesAdapter(list);
    }

    public static s6.a_2 defaultConfig() {
        return new u6.d_2().i(SubAccountAdapter.CONFIG).j(true).h();
    }

    public abstract List getItems();
}
