package com.torronex.security

import java.math.BigInteger
import java.security.SecureRandom

/**
 * Rabin cipher over single bytes: each byte m becomes m^2 mod n, with n = p * q and p, q primes
 * that are 3 mod 4. n stays below 2^31 so every cipher value fits an Int, and above 2^16 so the
 * one square root below 256 is the byte that was encrypted.
 */
class RabinCipher {
    private var p = BigInteger.ZERO
    private var q = BigInteger.ZERO
    private var n = BigInteger.ZERO

    fun generateKey() {
        val random = SecureRandom()
        p = prime3Mod4(random)
        do { q = prime3Mod4(random) } while (q == p)
        n = p.multiply(q)
    }

    private fun prime3Mod4(random: SecureRandom): BigInteger {
        while (true) {
            val candidate = BigInteger.probablePrime(15, random)
            if (candidate.testBit(0) && candidate.testBit(1)) return candidate
        }
    }

    fun encrypt(plain: ByteArray, cipher: IntArray) {
        for (i in plain.indices) {
            val m = BigInteger.valueOf((plain[i].toInt() and 0xFF).toLong())
            cipher[i] = m.multiply(m).mod(n).toInt()
        }
    }

    fun decrypt(cipher: IntArray, plain: ByteArray) {
        for (i in cipher.indices) {
            plain[i] = root(BigInteger.valueOf(cipher[i].toLong())).toByte()
        }
    }

    // The four square roots come from the roots mod p and mod q, joined by the Chinese
    // remainder theorem; the byte is the one below 256.
    private fun root(c: BigInteger): Int {
        val four = BigInteger.valueOf(4)
        val mp = c.modPow(p.add(BigInteger.ONE).divide(four), p)
        val mq = c.modPow(q.add(BigInteger.ONE).divide(four), q)
        val yp = p.modInverse(q)
        val yq = q.modInverse(p)
        val a = yq.multiply(q).multiply(mp)
        val b = yp.multiply(p).multiply(mq)
        val roots = listOf(a.add(b), a.subtract(b), b.subtract(a), a.negate().subtract(b)).map { it.mod(n) }
        return roots.first { it < BigInteger.valueOf(256) }.toInt()
    }
}
