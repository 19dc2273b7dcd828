package app.chart2;

public abstract class ChartBuffer {
    /**
     * the buffer containing all coordinates
     */
    public final float[] buffer;
    /**
     * factors the entry count (x) and the values (y) are scaled by
     */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int minIndex = 0;
    protected int maxIndex = 0;
    /**
     * the current index of the buffer
     */
    protected int index = 0;

    public ChartBuffer(int size) {
        buffer = new float[size];
    }

    /**
     * Rewinds the write position only. The next build overwrites the array from the start, and the
     * coordinates already written stay in place.
     */
    public void reset() {
        index = 0;
    }

    public void setPhase(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public int getCapacity() {
        return buffer.length;
    }
}
