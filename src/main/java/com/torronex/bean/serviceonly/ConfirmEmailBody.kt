package com.torronex.bean.serviceonly

import com.google.gson.annotations.SerializedName

/**
 * Gson request body that pairs a confirmation code with the email address it confirms.
 */
class ConfirmEmailBody(@field:SerializedName("confirmation_code") private var confirmationCode: String? = null, @field:SerializedName("email") private var email: String? = null)
