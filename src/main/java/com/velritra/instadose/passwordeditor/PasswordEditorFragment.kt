package com.velritra.instadose.passwordeditor

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import com.velritra.instadose.ui.BulletSpanWithRadius
import com.velritra.instadose.ui.CustomTypefaceSpan
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

fun isValid(password: String): Boolean {
    return (
            // Contains at least 8 characters
            password.count() >= 8 &&
            // Contains at least one uppercase
            password != password.lowercase(Locale.ROOT) &&
            // Contains at least one lowercase
            password != password.uppercase(Locale.ROOT) &&
            // Contains at least one digit
            Pattern.compile("[0-9]").matcher(password).find() &&
            // Contains at least one special character
            "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~".toCharArray().toSet().filter { password.contains(it, ignoreCase = true) }.count() > 0
    )
}

fun isNotValid(password: String): Boolean {
    return !isValid(password)
}

/**
 * Returns null without a context so callers can pass a detached fragment's context directly.
 */
fun invalidPasswordSpannableMessageWith(context: Context?, isPasswordHistoryErrorEncountered: Boolean = false): SpannableString? {
    if (context == null) {
        return null
    }

    val newPasswordMust = context.getString(R.string.new_password_must)
    val charactersMinimum = context.getString(R.string.characters_minimum)
    val containOneOfEach = context.getString(R.string.contain_one_of_each)
    val beDifferentFromLast = context.getString(R.string.be_different_from_last)
    // Requirements sit at indexes 3, 6 and 9
    val requirements = listOf(
        newPasswordMust, "\n", "",
        charactersMinimum, "\n", "",
        containOneOfEach, "\n", "",
        beDifferentFromLast, "\n"
    )
    val allMessages = requirements.joinToString(separator = "")
    val spannableString = SpannableString(allMessages)

    val bulletSpanConfigs = requirements
        .mapIndexedNotNull { index, requirement ->
            val shouldSpan = listOf(3, 6, 9).contains(index)
            // Always equals shouldSpan, so every bulleted line gets the 24 indent and a black
            // bullet.
            val hasIndent = listOf(3, 6, 9).contains(index)
            if (shouldSpan) {
                Triple(requirement, if (hasIndent) 24 else 0, if (hasIndent) Color.BLACK else 0)
            } else {
                null
            }
        }

    bulletSpanConfigs.forEach { config ->
        val start = allMessages.indexOf(config.first)
        val end = start + config.first.length
        val density = context.resources?.displayMetrics?.density ?: 1f
        // Values are dp scaled to pixels, for example a 2dp radius at density 2.5 rounds to 5px.
        spannableString.setSpan(BulletSpanWithRadius((2 * density).roundToInt(), (8 * density).roundToInt(), config.third, config.second * density), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (isPasswordHistoryErrorEncountered) {
        val boldTypeface = ResourcesCompat.getFont(context, com.velritra.instadose.ui.R.font.bold)
        // Bolds the last requirement so the password-history failure stands out.
        val index = allMessages.indexOf(beDifferentFromLast)
        spannableString.setSpan(CustomTypefaceSpan(boldTypeface), index, index + beDifferentFromLast.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    return spannableString
}
