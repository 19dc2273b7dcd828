/*
 * Fixed-size block of semaphore slots held in an AtomicReferenceArray. The array length comes from
 * SemaphoreKt's segment size, through getNumberOfSlots, when the segment is constructed. Every
 * cancelled slot ends up holding the same cancelled symbol from SemaphoreKt.
 */
package sync;

import coroutines.CoroutineContext;
import internal.Segment;
import internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        int size;
        size = getNumberOfSlots();
        this.slots = new AtomicReferenceArray(size);
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.getSegmentSize();
    }

    // Marks the slot as cancelled and reports it as cleaned.
    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol cancelled;
        cancelled = SemaphoreKt.getCancelledSymbol();
        // The write goes into the atomic array, so other threads reading the same index see the
        // cancelled marker.
        getSlots().set(index, cancelled);
        onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
