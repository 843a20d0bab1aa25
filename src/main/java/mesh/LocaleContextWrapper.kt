package mesh

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

/**
 * Wraps a context so that its resources use the stored language.
 */
object LocaleContextWrapper {

    fun wrap(context: Context, language: String?): ContextWrapper {
        // With no stored language the context keeps the system locale.
        if (language.isNullOrEmpty()) return ContextWrapper(context)
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
