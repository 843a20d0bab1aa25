/*
 * Pairs each login kind with an integer code; fromValue maps 2 to phone and any other number to
 * email.
 */
package provisioning

enum class LoginType(val value: Int) {
   EMAIL(1),
   PHONE_NUMBER(2);
   companion object {
      fun fromValue(value: Int): LoginType {
         return when(value) {
            2 -> {
               LoginType.PHONE_NUMBER
            }
            else -> {
               LoginType.EMAIL
            }
         }
      }
   }
}
