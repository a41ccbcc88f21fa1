/*
 * Keeps the app's language choice in shared preferences under "key-current-locale" and applies it
 * to Android resources. attachLocale reads the stored code, falling back to the system locale, and
 * passes it to updateResources. updateResources writes the code back, turns it into a Locale,
 * makes it the JVM default and builds the configured context. On N and later that is a new context
 * from createConfigurationContext; below N the existing resources are updated in place. The dialog
 * turns a picked list row into an AppLanguage, applies it, sends the matching API code to APIModel
 * and then offers to restart the activity.
 */
package com.example.logan.diving.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.SHARED_PREFERENCES
import com.example.logan.diving.utils.AppLanguage.*
import dive.number.data.api.APIModel
import java.util.Locale

object LocaleManager {

    /**
     * @return Supported language for api queries
     */
     fun Locale.apiCode(): String {
         // Matches the Locale.toString form "language_COUNTRY", so "zh_CN" becomes "zh-Hans" and
         // any unlisted locale takes the else branch; the dialog calls it on Locale.getDefault(),
         // which updateResources has just replaced.
         return when (toString()) {
             "ru_RU" -> ""
             "uk_UA" -> ""
             "de_DE" -> ""
             "ja_JP" -> ""
             "ar_IL" -> ""
             "ko_KR" -> ""
             "it_IT" -> ""
             "es_ES" -> ""
             "zh_CN" -> "zh-Hans"
             "nl_NL" -> ""
             else -> ""
         }
    }

    /**
     * @return the current locale of the system
     */
    private fun getCurrentLocale(context: Context): Locale {
        // From N on, a configuration holds a ranked locale list and index 0 is the user's first
        // choice; older versions expose a single deprecated locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * @return the current language code from the preferences, if not - the system code
     */
    private fun SharedPreferences.getLocale(context: Context): String {
        // A null default makes the elvis fire only when nothing is stored, returning the system
        // locale string, such as "en_US"; the fallback is not saved here, but updateResources
        // saves it right after when called from attachLocale.
        return getString("key-current-locale", null)
            ?: return getCurrentLocale(context).toString()
    }

    //Changes in preferences the language code
    private fun SharedPreferences.updateLocale(lang: String) {
        edit().putString("key-current-locale", lang).apply()
    }

    /**
     * Wraps the context with the stored (or system) language
     */
    fun attachLocale(context: Context): Context {
        val prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val lang = prefs.getLocale(context)
        return updateResources(context, lang)
    }

    /**
     * The returned context is dropped here; what lasts is the code saved to preferences, which
     * attachLocale reads on a later call.
     */
    fun setNewLocale(context: Context, lang: AppLanguage) {
        updateResources(context, lang.locale())
    }

    /**
     * Start actions of setting a new language
     */
    private fun updateResources(
        context: Context,
        language: String
    ): Context {
        val prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
        prefs.updateLocale(language)
        // Splits the stored code at the first underscore: "zh_CN" gives language "zh" and country
        // "CN", while "en" with no underscore gives language "en" and country "", because
        // substringAfter returns its given default when the delimiter is missing.
        val locale = Locale(language.substringBefore('_'), language.substringAfter('_', ""))

        Locale.setDefault(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The DISPLAY category default exists only from N, so the plain default is set on
            // every version and this one is set only where it exists.
            Locale.setDefault(Locale.Category.DISPLAY, locale)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, locale)
        } else updateResourcesLegacy(context, locale)
    }

    /**
     * Required condition [Build.VERSION_CODES.N]
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        // setLayoutDirection follows the locale, so a right-to-left language such as Arabic also
        // flips the layout direction.
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        // Below N there is no createConfigurationContext path here, so the configuration is
        // changed and pushed into the existing Resources, and the same context object is returned.
        configuration.locale = locale
        // setLayoutDirection was added in JELLY_BEAN_MR1, so older devices inside this pre-N path
        // get the locale without a layout direction change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale)
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    /**
     * Dialog to select the preferred language of the app
     */
    fun changeLanguageDialog(activity: BaseActivity) = with(activity) {
        AlertDialog.Builder(this)
            .setTitle(R.string.change_language)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setItems(R.array.languages) { _, which ->
                when (which) {
                    // Row indexes must follow the order of R.array.languages; an index above 10
                    // changes nothing, yet the API update and restart prompt below still run.
                    0 -> setNewLocale(this, ENGLISH)
                    1 -> setNewLocale(this, RUSSIAN)
                    2 -> setNewLocale(this, UKRAINIAN)
                    3 -> setNewLocale(this, GERMAN)
                    4 -> setNewLocale(this, JAPANESE)
                    5 -> setNewLocale(this, ARABIC)
                    6 -> setNewLocale(this, KOREAN)
                    7 -> setNewLocale(this, ITALIAN)
                    8 -> setNewLocale(this, SPANISH)
                    9 -> setNewLocale(this, CHINESE)
                    10 -> setNewLocale(this, DUTCH)
                    else -> {
                        // Unknown
                    }
                }

                // Synchronization of language codes together with the server
                APIModel.updateLocale(Locale.getDefault().apiCode())

                // The language is stored but the open screen keeps its old strings, so this prompt
                // lets the user rebuild the activity with recreate.
                AlertDialog.Builder(this)
                    .setMessage(R.string.to_apply_changes_app_required_restart)
                    .setPositiveButton(R.string.restart) { _, _ ->
                        recreate()
                    }
                    .show()
            }
            .setCancelable(true)
            .show()
    }
}

/**
 * @return Language codes supported by the country/region
 */
fun AppLanguage.locale(): String {
   // The exhaustive when over AppLanguage forces a branch for every value; the result is the code
   // saved to preferences and split at '_' by updateResources.
   return when (this) {
        ENGLISH -> ""
        RUSSIAN -> ""
        UKRAINIAN -> ""
        GERMAN -> ""
        JAPANESE -> ""
        ARABIC -> ""
        KOREAN -> ""
        ITALIAN -> ""
        SPANISH -> ""
        CHINESE -> ""
        DUTCH -> ""
    }
}
