/*
 * Supplies the calling thread's own ThreadLocalRandom rather than creating a new Random.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import app.platform.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {
  override fun createRandom(): Random {
    return ThreadLocalRandom.current()
  }
}
