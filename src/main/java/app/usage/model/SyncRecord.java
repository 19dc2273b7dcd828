/*
 * Abstract record holding a label, payload, version, start and end times, state and timestamp, all
 * set through a Builder. The factory builder() is private, so code outside this class starts a
 * record only through ofName or ofPayload. Each of these presets one field and returns the builder
 * for the public setters. setLabel and setPayload are package-private, so outside callers cannot
 * change the starting field afterwards.
 */
package app.usage.model;

public abstract class SyncRecord {
    public abstract String getLabel();

    public abstract byte[] getPayload();

    public abstract Integer getVersion();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract Attributes2 getState();

    public abstract long getTimestamp();

    public static abstract class Builder {
        public abstract SyncRecord build();

        abstract Builder setLabel(String label);

        abstract Builder setPayload(byte[] payload);

        public abstract Builder setVersion(Integer version);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setEndTime(long endTime);

        public abstract Builder setState(Attributes2 state);

        public abstract Builder setTimestamp(long timestamp);
    }

    private static Builder builder() {
        // The concrete builder comes from AddLicenseBindingBase, which implements the abstract
        // setters.
        return new AddLicenseBindingBase.Builder();
    }

    public static Builder ofName(String label) {
        return builder().setLabel(label);
    }

    public static Builder ofPayload(byte[] payload) {
        return builder().setPayload(payload);
    }
}
