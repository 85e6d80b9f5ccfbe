package com.velritra.instadose.core.models

class ActivityNotificationItemDecoder : Decoding<ActivityNotificatioItem> {
    override fun decode(properties: Map<String, Any>): ActivityNotificatioItem {
        val formatter = DateFormatter("yyyy-MM-dd'T'HH:mm:ssZ")
        return ActivityNotificatioItem().apply {
            title = properties.field("Title") ?: ""
            message = properties.field("Notice") ?: ""
            // A missing CreatedDate becomes an empty string before parsing, so the date conversion
            // runs on every decode rather than being skipped.
            createdOn = formatter.toDate(
                (properties.field("CreatedDate") ?: "").parseServerDateString()
            )
            creator = properties.field("CreatedBy") ?: ""
            // HighImportance defaults to false when absent, so notifications are treated as normal
            // priority unless the server flags them.
            highlyImportant = properties.field("HighImportance") ?: false
            noticeType = properties.field("NoticeType") ?: ""
        }
    }
}
