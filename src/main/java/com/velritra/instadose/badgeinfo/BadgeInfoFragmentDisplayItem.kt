package com.velritra.instadose.badgeinfo

/**The class object to display the dose accumulated for one badge.
 * Just a bunch of string fields that hold strings we display in the corresponding text views.
 * @property badgeId    The identifier of the badge
 * @property role   The role of the badge
 * @property badgeName  The name of the badge
 * @property assigneeUserId The user the badge is assigned to
 * @property versionHardware The hardware version of the badge
 * @property locationName The location the badge was assigned to
 * @property groupName The group the badge belongs to
 * @property bodyRegion The body region the badge is worn on
 * @property serialNumber The serial number of the badge
 * @property color  The color of the badge
 * @property unitOfMeasure The unit the dose values are given in
 * @property isReportShown Whether the report is shown for this badge
 * @property productName The product name of the badge
 */
data class BadgeInfoFragmentDisplayItem(
    val badgeId: String = "",
    val role: String = "",
    var badgeName: String = "",
    val assigneeUserId: String = "",
    val versionHardware: String = "",
    val locationName: String = "",
    val groupName: String = "",
    val bodyRegion: String = "",
    val serialNumber: String = "",
    val color: String = "",
    val deepDoseMonthToDate: String = "",
    val deepDoseQuarterToDate: String = "",
    val deepDoseYearToDate: String = "",
    val deepDoseLifetimeToDate: String = "",
    val shallowDoseMonthToDate: String = "",
    val shallowDoseQuarterToDate: String = "",
    val shallowDoseYearToDate: String = "",
    val shallowDoseLifetimeToDate: String = "",
    val eyeDoseMonthToDate: String = "",
    val eyeDoseQuarterToDate: String = "",
    val eyeDoseYearToDate: String = "",
    val eyeDoseLifetimeToDate: String = "",
    val unitOfMeasure: String = "",
    val isReportShown: Boolean = false,
    val productName: String = ""
)
