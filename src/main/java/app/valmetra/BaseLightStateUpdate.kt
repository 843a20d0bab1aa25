package app.valmetra

/**
 * Common base of the light-state bodies (colour, temperature, power) that an owner sends to a
 * shared group.
 */
open class BaseLightStateUpdate
