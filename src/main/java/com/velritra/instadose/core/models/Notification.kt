/*
 * Holds one notice for display; fields default to empty strings and false.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * createdDate defaults to null when no creation time is known.
 */
data class Notification(var createdBy: String = "",
                        var createdDate: Date? = null,
                        var noticeMessage: String = "",
                        var isHighlyImportant: Boolean = false,
                        var noticeType: String = "",
                        var popupMessage: String = "")
