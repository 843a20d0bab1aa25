package com.torronex.app.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateSyncJsonSerializer : JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Converts a [Date] into a format with timezone
     */
    private fun formatWithZone(date: Date?): String? {
        if (date == null) {
            return null
        }
        val locale = Locale.US
        var result = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale).format(date)
        return try {
            // ZZZZZ gives the default zone's offset at the given date, e.g. "+07:00". If this
            // formatting throws, the string is returned without the suffix.
            val sign = SimpleDateFormat("ZZZZZ", locale).format(date)
            result + sign
        } catch (e: Exception) {
            result
        }
    }

    /**
     * converts a [Date] into a human-readable format of day/month/year
     */
    fun formatDisplay(date: Date): String {
        // HH is the 24-hour clock, e.g. 14:05 shows as "14:05".
        return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        return try {
            val dateString = json.asString
            // Empty strings, non-string elements and unparsable text all yield null rather than an
            // exception.
            if (dateString != null && dateString.isNotEmpty()) {
                // Text without its own offset is read in the device's default zone.
                ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault())
                    .parseDateTime(dateString)
                    .toDate()
            } else null
        } catch (e: Exception) {
            null
        }
    }

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(formatWithZone(src))
    }
}
