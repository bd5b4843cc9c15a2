package app.locale

import java.util.Locale
import java.util.TimeZone

/**
 * The actual implementation of the [LocaleInfo] class.
 * Uses the [Locale.getDefault] and [TimeZone.getDefault] functions
 * to check the current device locale and time zone.
 */
class DeviceLocaleInfo : LocaleInfo {
    /**
     * Read on every access, so a later Locale.setDefault call is picked up.
     */
    override val language: String
        get() = Locale.getDefault().language
    override val timeZoneId: String
        get() = TimeZone.getDefault().id
}
