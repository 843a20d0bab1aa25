/*
 * Pairs each provisioning mode with an integer code; fromValue maps 1 and 2 to their modes and any
 * other number, such as 0 or 7, to BLUE_FI.
 */
package provisioning

enum class ProvisionMode(val value: Int) {
   EZ_MODE(1),
   AP_MODE(2),
   BLUE_FI(3);

   companion object {
      fun fromValue(value: Int): ProvisionMode {
         return when(value) {
            1 -> {
               ProvisionMode.EZ_MODE
            }
            2 -> {
               ProvisionMode.AP_MODE
            }
            else -> {
               ProvisionMode.BLUE_FI
            }
         }
      }
   }
}
