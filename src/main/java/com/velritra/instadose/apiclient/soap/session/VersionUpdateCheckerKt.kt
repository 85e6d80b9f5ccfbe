/*
 * Runs the version check off the main thread and reports on the main thread. The current version
 * is cut to its first x.y.z part, and the reply becomes a Boolean stored in
 * currentIsVersionUpdateRequired before completion gets it. Errors reach completion unchanged.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.concurrency.background
import com.velritra.instadose.concurrency.main
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentIsVersionUpdateRequired
import com.velritra.instadose.core.models.currentVersion

import java.util.regex.Pattern

fun checkVersionUpdate(completion: (Result<Boolean>) -> Unit) {
    background {
        val version = extractVersionFrom(currentVersion)
        val checker = VersionUpdateChecker(version)
        when (val result = checker.checkVersionUpdate()) {
            is Err -> main {
                completion(result)
            }
            is Okay -> main {
                // toBoolean is true only for "true" in any letter case, so any other reply means
                // no update required.
                val isVersionUpdateRequired = result.data.toBoolean()
                currentIsVersionUpdateRequired = isVersionUpdateRequired
                completion(Okay(isVersionUpdateRequired))
            }
        }
    }
}

fun extractVersionFrom(string: String = ""): String = Pattern.compile("((\\d)+(\\.)(\\d)+(\\.)(\\d)+)")
    .matcher(string)
    .run {
        // For "2.14.3-beta (57)" the first match is "2.14.3". For "2.14" nothing matches, so the
        // result is an empty string.
        if (find()) {
            group(1)
        } else {
            ""
        }
    }
