/*
 * Singleton marker Capability with no state, identified only by the fixed name its toString
 * returns.
 */
package app.websocket;

import capability.Capability;

public final class WebSocketCapability implements Capability {

    public static final WebSocketCapability INSTANCE = new WebSocketCapability();

    private WebSocketCapability() {

    }

    @Override
    public String toString() {
        return "WebSocketCapability";
    }

}
