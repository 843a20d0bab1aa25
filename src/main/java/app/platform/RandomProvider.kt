package app.platform

import java.util.Random

/**
 * Supplies the platform's random generator; subclasses choose which one.
 */
abstract class RandomProvider {
    abstract fun createRandom(): Random
}
