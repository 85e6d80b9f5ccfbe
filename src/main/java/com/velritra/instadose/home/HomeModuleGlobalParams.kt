package com.velritra.instadose.home

import com.velritra.instadose.carson.BuildInfo

/**
 * Shared, mutable error-reporting settings; the defaults are empty, and versionSdkInt -1 marks build
 * info not yet filled in.
 */
class HomeModuleGlobalParams {

	companion object {
		var errorReportingSubject: String = ""
		var errorReportingMessage: String = ""
		var errorReportingRecipients: Array<String> = arrayOf()
		var errorReportingBuildInfo: BuildInfo = BuildInfo(
				versionName = "",
				manufacturer = "",
				model = "",
				brand = "",
				versionRelease = "",
				versionSdkInt = -1
		)
	}
}
