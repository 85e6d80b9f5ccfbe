/*
 * Provider for the instalink processor; its authority comes from the shared companion Info.
 */
package com.brinovan.cleo.common

class InstalinkBadgeProcessesProvider: BadgeProcessesProvider() {
    companion object {
        val info by lazy { Info("instalink") }
    }

    override fun authority(): String {
        return info.auth
    }
}
