/*
 * Converts a Unix time in seconds, given as text, into a local date string in the China locale.
 * Text that is not a whole number passes through unchanged, and null gives an empty result.
 */
package com.zendeza.fanli.sg.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Turns Unix timestamps (seconds, as text) into dates; other text is returned unchanged.
 */
class DateUtils {
    companion object {
        fun time(s: String?): String = format(s, "yyyy-MM-dd HH:mm:ss")

        fun timedate2(s: String?): String = format(s, "yyyy-MM-dd")

        private fun format(s: String?, pattern: String): String {
            val seconds = s?.trim()?.toLongOrNull() ?: return s ?: ""
            // Seconds are multiplied by 1000 because Date takes milliseconds, so " 0 " becomes the
            // epoch start in the device's time zone.
            return SimpleDateFormat(pattern, Locale.CHINA).format(Date(seconds * 1000))
        }
    }
}
