/*
 * Stores up to COUNT integer settings indexed by id, with a bitmask recording which ids were
 * assigned so the getters can fall back to defaults for unset ones.
 */
package app.http2

class Settings {

    /**
     * Reads the raw array without checking isSet, so an unset id returns 0.
     */
    operator fun get(id: Int): Int = values[id]

    // Setting ids: 1 = header table size, 4 = max concurrent streams, 5 = max frame size, 7 = initial window size
    fun getHeaderTableSize(): Int = if (isSet(1)) values[1] else -1

    fun getInitialWindowSize(): Int = if (isSet(7)) values[7] else 65535

    fun getMaxConcurrentStreams(): Int = if (isSet(4)) values[4] else Int.MAX_VALUE

    fun getMaxFrameSize(def: Int): Int = if (isSet(5)) values[5] else def

    /**
     * Tests bit id of the mask.
     */
    fun isSet(id: Int): Boolean = ((1 shl id) and set) != 0

    /**
     * Copies only the ids set in other, overwriting ours and leaving the rest untouched.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (other.isSet(i)) {
                setValue(i, other[i])
            }
        }
    }

    fun setValue(id: Int, value: Int): Settings {
        // Out-of-range ids are ignored, so the mask and the array stay in step.
        if (id in 0..<values.size) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Counts the assigned ids; for example, setting ids 1 and 7 gives 2.
     */
    fun size(): Int = Integer.bitCount(set)

    private var set = 0
    private val values = IntArray(COUNT)

    companion object {
        const val COUNT = 10
    }
}
