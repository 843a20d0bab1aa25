/*
 * Maps the six tab types to integer codes 0 to 5 and back.
 */
package app.nav

enum class TabType(val code: Int) {
    ColorTab(0),
    TemperatureTab(1),
    EffectTab(2),
    DanceTab(3),
    DeviceTab(4),
    ScheduleTab(5);

    companion object {
        /**
         * Any code outside 0 to 4, such as 9 or -1, falls back to ScheduleTab.
         */
        fun fromCode(code: Int): TabType {
            return when (code) {
                0 -> ColorTab
                1 -> TemperatureTab
                2 -> EffectTab
                3 -> DanceTab
                4 -> DeviceTab
                else -> ScheduleTab
            }
        }
    }
}
