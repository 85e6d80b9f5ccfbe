/*
 * One row of the wearers list, with the wearer id, ALARA classification and display name.
 */
package com.velritra.instadose.alara

import com.velritra.instadose.core.models.AlaraLevelClassification

data class AlaraWearerDisplayItem(

    val userId : String = "",

    val level: AlaraLevelClassification? = null,

    val wearerName : String = ""

)
