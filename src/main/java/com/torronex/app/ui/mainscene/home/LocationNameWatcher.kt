/*
 * Enables the confirm button only while the edit text holds a non-blank name that differs from the
 * location's current name. It reads editText.text on each change, not the s argument.
 */
package com.torronex.app.ui.mainscene.home

import android.text.Editable
import android.text.TextWatcher
import com.torronex.bean.Location
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton

class LocationNameWatcher(
    private val button: MaterialFancyButton,
    private val editText: CustomEditText,
    private val location: Location
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val name = editText.text
        // Example: location "Home": "Home" or "   " disable, "Home 2" enables.
        button.isEnabled = name != null && !name.isBlank() && name.toString() != location.name
    }
}
