/*
 * Mutable notification record in which every field has a default, with createdOn staying null
 * until a Date is assigned.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class ActivityNotificatioItem (
    var title:String = "",
    var message:String = "",
    var createdOn:Date? = null  ,
    var creator:String = "",
    var isHighlyImportant:Boolean = false,
    var noticeType:String = ""
)
