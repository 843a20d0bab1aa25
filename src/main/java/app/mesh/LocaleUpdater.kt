/*
 * Applies the language saved in AppSettings to the application's resource configuration; a null or
 * empty saved language changes nothing.
 */
package app.mesh

import android.os.LocaleList
import app.core.ApplicationHolder
import java.util.Locale

object LocaleUpdater {

    fun applyLocale() {
        AppUtils.runSafely {
            val language = AppSettings.getInstance().language
            if (!language.isNullOrEmpty()) {
                val resources = ApplicationHolder.application.applicationContext.resources
                val configuration = resources.configuration
                // Skips the update when the current locale already has that language, for example
                // a saved "vi" with a Vietnamese configuration.
                if (configuration.locale.language != language) {

                    // Updates the default LocaleList, the configuration's locales and the
                    // resources, so later resource lookups use the saved language; any failure is
                    // swallowed by runSafely.
                    Locale(language).apply {
                        LocaleList(this).let { locales ->
                            LocaleList.setDefault(locales)
                            configuration.setLocale(this)
                            configuration.setLocales(locales)
                        }
                        resources.updateConfiguration(
                            configuration,
                            resources.displayMetrics
                        )
                    }
                }
            }
        }
    }
}
