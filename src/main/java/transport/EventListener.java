/*
 * Single-method sink that receives each Event passed to it.
 */
package transport;

public interface EventListener {
    void onEvent(Event event);
}
