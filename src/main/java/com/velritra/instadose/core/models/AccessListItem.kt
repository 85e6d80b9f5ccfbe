/*
 * Holds one account's access summary: its ID and name, wearer count, locations, and the active and
 * past-due flags.
 */
package com.velritra.instadose.core.models

/**
 * Every property is a var with a default, so an instance can be created empty and filled in one
 * field at a time.
 */
data class AccessListItem(
    var accountId: String = "",
    var accountName: String = "",
    var wearerCount: Int = 0,
    var locations: List<AccessLocationItem> = emptyList(),
    var isActive: Boolean = true,
    var hasPastDueInvoices: Boolean = false
)
