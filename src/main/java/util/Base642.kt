package util

import x9.b
import x9.c
import x9.d
import x9.l

// A table that points into this BASE64 alphabet. Entries are -1 for characters not in the BASE64
// alphabet, for example whitespace.
val decodeTable =
    IntArray(256) {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(it.toChar())
    }

/**
 * On any failure the partly filled result is released before rethrowing.
 */
fun x9.k_2.decode(): x9.n_2 {
    val result = x9.j_2()
    try {
        val data = ByteArray(4)
        while (H() > 0L) {
            val read = b(data)
            // Packs four 6-bit digits into one 24-bit group
            var chunk = 0
            for (index in 0 until 4) {
                // Characters outside the alphabet map to -1, which and 0x3f turns into 63.
                chunk = chunk or
                    ((decodeTable[data[index].toInt() and 0xff].toByte().toInt() and 0x3f) shl ((3 - index) * 6))
            }
            // Emits only the bytes covered by the digits actually read
            for (index in 2 downTo 4 - read) {
                // Digits read decide the bytes emitted: 4 give 3 bytes, 3 give 2, 2 give 1.
                result.z((chunk shr (index * 8) and 0xff).toByte())
            }
        }
        return result.E()
    } catch (throwable: Throwable) {
        result.release()
        throw throwable
    }
}

/**
 * Trailing '=' padding is dropped first, so only real digits reach the decoder.
 */
fun String.decode(): ByteArray {
    val builder = x9.j_2()
    val bytesSource =
        try {
            // Ignore padding
            val cleanSource = dropLastWhile { it == '=' }
            builder.l(cleanSource)
            builder.E()
        } catch (throwable: Throwable) {
            // The builder is released on failure before rethrowing.
            builder.release()
            throw throwable
        }

    return bytesSource.decode().c()
}

/**
 * Decoded bytes are read as UTF-8.
 */
fun String.decodeToString(): String {
    val bytesInArray = decode()
    return String(bytesInArray, 0, bytesInArray.size, Charsets.UTF_8)
}

fun String.encode(): String {
    val builder = x9.j_2()
    val bytesSource =
        try {
            builder.l(this)
            builder.E()
        } catch (throwable: Throwable) {
            builder.release()
            throw throwable
        }
    return bytesSource.encode()
}

fun x9.k_2.encode(): String {
    val bytes = d()
    return bytes.encodeBytes()
}

fun ByteArray.encodeBytes(): String {
    val base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    // Large enough for the encoded characters and their padding
    val result = CharArray(3 + size * 8 / 6)
    var resultIndex = 0
    var index = 0
    // Each full 3-byte group becomes 4 characters; "Man" gives "TWFu".
    while (index + 3 <= size) {
        val byte1 = this[index++].toInt() and 0xff
        val byte2 = this[index++].toInt() and 0xff
        val byte3 = this[index++].toInt() and 0xff
        val int24 = byte1.shl(16).or(byte2.shl(8)).or(byte3)
        // Enough bits for 4 base64 digits
        for (bitIndex in 3 downTo 0) {
            val base64Index = int24.shr(bitIndex * 6).and(0x3f)
            result[resultIndex++] = base64Alphabet[base64Index]
        }
    }
    val remainingBytes = size - index
    // A length that is a multiple of 3 needs no padding; empty input gives "".
    if (remainingBytes == 0) {
        return result.concatToString(0, resultIndex)
    }
    // The missing low bits of the last group are zero
    val int24 =
        if (remainingBytes == 1) {
            (this[index].toInt() and 0xff).shl(16)
        } else {
            val byte1 = (this[index].toInt() and 0xff).shl(16)
            (this[index + 1].toInt() and 0xff).shl(8).or(byte1)
        }

    // Number of '=' characters that complete the last group
    val padSize = (3 - remainingBytes) * 8 / 6
    // One leftover byte gives padSize 2, so 2 digits then "=="; two leftover bytes give 3 digits
    // then "=".
    for (bitIndex in 3 downTo padSize) {
        val base64Index = int24.shr(bitIndex * 6).and(0x3f)
        result[resultIndex++] = base64Alphabet[base64Index]
    }
    repeat(padSize) {
        result[resultIndex++] = '='
    }
    return result.concatToString(0, resultIndex)
}
