/*
 * Event carrying a nullable integer code, a payload and a priority. Both factories set the code to
 * null and differ only in the priority they assign.
 */
package transport;

public abstract class Event {
    public static Event ofDefault(Object payload) {
        return new EventImpl(null, payload, Priority.DEFAULT);
    }

    public static Event ofVeryLow(Object payload) {
        return new EventImpl(null, payload, Priority.VERY_LOW);
    }

    public abstract Integer getCode();

    public abstract Object getPayload();

    public abstract Priority getPriority();
}
