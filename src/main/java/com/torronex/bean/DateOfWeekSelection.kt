/*
 * Pairs a weekday code with a mutable checked flag for selection lists.
 */
package com.torronex.bean

class DateOfWeekSelection(var checked:Boolean,val dateOfWeek:Int)
