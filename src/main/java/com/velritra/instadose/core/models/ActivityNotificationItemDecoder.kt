/*
 * Builds an ActivityNotificatioItem from a string-keyed property map, filling each field from its
 * server key and using an empty string or false wherever valueAs gives null.
 */
package com.velritra.instadose.core.models

class ActivityNotificationItemDecoder : Decoding<ActivityNotificatioItem> {
    override fun decode(properties: Map<String, Any?>): ActivityNotificatioItem {
        val formatter = DateFormatter("yyyy-MM-dd'T'HH:mm:ssZ")
        return ActivityNotificatioItem().apply {
            title = properties.valueAs("Title") ?: ""
            message = properties.valueAs("Notice") ?: ""
            // A missing CreatedDate is still passed as an empty string through
            // parseServerDateString and the formatter.
            createdOn = formatter.toDate(
                parseServerDateString(properties.valueAs("CreatedDate") ?: "")
            )
            creator = properties.valueAs("CreatedBy") ?: ""
            isHighlyImportant = properties.valueAs("HighImportance") ?: false
            noticeType = properties.valueAs("NoticeType") ?: ""
        }
    }
}
