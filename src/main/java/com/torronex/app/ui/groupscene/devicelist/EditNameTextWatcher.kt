/*
 * Enables the rename dialog's OK button only while the field holds a usable new name for the
 * device.
 */
package com.torronex.app.ui.groupscene.devicelist

import android.text.Editable
import android.text.TextWatcher
import com.torronex.bean.Device
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton

class EditNameTextWatcher(private val btnOk: MaterialFancyButton, private val editText: CustomEditText, private val device: Device) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads the field itself rather than s: "  " and the unchanged name "Lamp" disable OK,
        // while "Lamp2" enables it.
        btnOk.isEnabled = editText.text != null &&
                !editText.text.isNullOrBlank() &&
                editText.text.toString() != device.name
    }
}
