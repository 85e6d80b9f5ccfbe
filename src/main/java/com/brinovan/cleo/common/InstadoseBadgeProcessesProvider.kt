/*
 * Provider for the instadose processor; its authority comes from the shared companion Info.
 */
package com.brinovan.cleo.common

class InstadoseBadgeProcessesProvider: BadgeProcessesProvider() {
    companion object {
        val info by lazy { Info("instadose") }
    }

    override fun authority(): String {
        return info.auth
    }
}
