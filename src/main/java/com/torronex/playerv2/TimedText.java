package com.torronex.playerv2;

import java.nio.charset.StandardCharsets;

/**
 * A text the native player sends while playing (MEDIA_TIMED_TEXT), carried as UTF-8 bytes.
 */
public class TimedText {
    private final String text;

    public TimedText(byte[] data) {
        text = data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public String getText() {
        return text;
    }
}
