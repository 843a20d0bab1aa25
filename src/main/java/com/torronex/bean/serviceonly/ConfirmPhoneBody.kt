/*
 * Gson request body that pairs a confirmation code with the phone number it is meant to confirm.
 */
package com.torronex.bean.serviceonly

import com.google.gson.annotations.SerializedName

class ConfirmPhoneBody(
    @field:SerializedName("confirmation_code") private var confirmationCode: String? = null,
    @field:SerializedName("phone_number") private var phoneNumber: String? = null
)
