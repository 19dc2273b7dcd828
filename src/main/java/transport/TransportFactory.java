/*
 * Creates named EventListener transports for a payload class and a transformer, optionally with an
 * explicit payload encoding.
 */
package transport;

public interface TransportFactory {
    EventListener createTransport(String name, Class payloadType, Encoding payloadEncoding, Transformer transformer);

    EventListener createTransport(String name, Class payloadType, Transformer transformer);
}
