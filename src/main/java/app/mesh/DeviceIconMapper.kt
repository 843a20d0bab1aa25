/*
 * Maps numeric device type codes to icon resource names, returning an empty string for any code
 * not listed.
 */
package app.mesh

class DeviceIconMapper {

    companion object {

        fun getGtIconName(type: Long): String {
            // Only types 1 to 4 have a gt icon; for example 3 gives ic_gt_smart_remote.
            return when(type) {
                1L -> "ic_gt_smart_light"
                2L -> "ic_gt_smart_switch"
                3L -> "ic_gt_smart_remote"
                4L -> "ic_gt_smart_sensor"
                else -> ""
            }
        }

        fun getDtIconName(type: Long): String {
            // Types 1 to 31 map to dt light icons, and several ranges share one name (2 and 12
            // both give the bulb); the 10000, 20000 and 30000 blocks reuse the gt switch, remote
            // and sensor names.
            return when(type) {
                1L, 2L, 3L -> "ic_dt_smart_light_bulb"
                4L, 5L, 6L -> "ic_dt_smart_light_ceil"
                7L, 8L, 9L,  10L -> "ic_dt_smart_light_strip"
                11L, 12L, 13L, 14L, 15L, 16L -> "ic_dt_smart_light_bulb"
                17L, 18L, 19L, 20L -> "ic_dt_smart_light_corner"
                21L, 22L, 23L, 24L -> "ic_dt_smart_light_stand"
                25L, 26L, 27L, 28L -> "ic_dt_smart_light_strip"
                29L, 30L, 31L -> "ic_dt_smart_light_table_lamp"
                10000L, 10001L -> return "ic_gt_smart_switch"
                20000L, 20001L -> return "ic_gt_smart_remote"
                30000L, 30001L, 30002L -> return "ic_gt_smart_sensor"
                else -> return ""
            }
        }

    }

}
