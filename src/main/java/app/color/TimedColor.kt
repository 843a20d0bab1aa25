package app.color

/**
 * One step of an effect as the light plays it: a colour (ColorState) or a white temperature
 * (KelvinTemp), reached at timestamp seconds from the start.
 */
class TimedColor(val color: Any, val timestamp: Int) {
    val isTemperature: Boolean get() = color is KelvinTemp
}
