/*
 * Weekday codes run from Monday 2 to Saturday 7, then Sunday 8 and All 9.
 */
package com.torronex.bean

object DateOfWeek {
    const val Sunday=8;
    const val Monday=2;
    const val Tuesday=3;
    const val Wednesday=4;
    const val Thursday=5;
    const val Friday=6;
    const val Saturday=7;
    const val All=9;
}
