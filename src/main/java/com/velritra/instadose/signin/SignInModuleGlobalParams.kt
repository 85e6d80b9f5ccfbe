package com.velritra.instadose.signin

import com.velritra.instadose.carson.BuildInfo

/**
 * Provides a global OBJECT to configure the signin module in
 * the calling task for use in components embedded in the module
 */
class SignInModuleGlobalParams {
    /**
     * Mutable process-wide values; callers set them before the module's screens read them,
     * otherwise the empty defaults apply.
     */
    companion object {
        var errorReportingSubject : String = ""
        var errorReportingMessage : String = ""
        var errorReportingRecipients : Array<String> = arrayOf()
        var errorReportingBuildInfo : BuildInfo =
                BuildInfo("", "", "", "", "", "", -1)
    }
}
