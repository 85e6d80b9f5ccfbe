// Stand-in for the app's SOAP API server (not reachable here): its tables (accounts, locations,
// groups, users, badges, readings) and the answers computed from them. Dates are relative to the
// moment the data is made, so periods and "overdue" hold whenever it runs.
package stubs.soap

import java.util.Calendar
import java.util.Date

class SoapData(private val now: Long = System.currentTimeMillis()) {
    class Account(val id: Int, val name: String, val company: String)
    class Location(val id: Int, val accountId: Int, val name: String, val code: String)
    class Group(val id: Int, val locationId: Int, val name: String)
    class User(
        val id: Int, val accountId: Int, val locationId: Int, val groupId: Int, var userName: String,
        var password: String, var email: String, val firstName: String, val lastName: String,
        val isAdmin: Boolean, var action: String = ""
    ) {
        val name get() = "$firstName $lastName"
    }
    class Device(
        val id: Int, val serialNo: String, val hardwareVersion: Int, val productName: String, val bodyRegion: String,
        val locationId: Int, val groupId: Int, val assigneeId: Int?, val initialized: Boolean = true, val battery: Int = 90,
        val assignedDaysAgo: Int = 365
    )
    /** A dose reading (mrem) of a badge, [daysAgo] days before now; it belongs to the badge's wearer. */
    class Read(
        val id: Int, val deviceId: Int, val daysAgo: Int, val deep: Double, val shallow: Double, val eye: Double,
        val calendarRead: Boolean = true, val anomaly: String = ""
    )

    val requiredVersion = "1.0.0"
    val accounts = listOf(Account(1, "Velritra Demo Clinic", "Velritra Health"))
    val locations = listOf(Location(10, 1, "Main Hospital", "MH"), Location(11, 1, "North Clinic", "NC"))
    val groups = listOf(Group(100, 10, "Radiology"), Group(101, 10, "Cardiology"), Group(110, 11, "Dental"))
    val users = listOf(
        User(1, 1, 10, 100, "admin", "Admin#2024", "admin@example.com", "Alex", "Admin", true),
        User(2, 1, 10, 100, "wearer", "Wearer#2024", "wearer@example.com", "Wendy", "Wearer", false),
        User(3, 1, 10, 101, "cardio", "Cardio#2024", "cardio@example.com", "Carl", "Cardio", false),
        User(4, 1, 11, 110, "dental", "Dental#2024", "dental@example.com", "Dana", "Dental", false),
        User(5, 1, 11, 110, "newhire", "Welcome1", "newhire@example.com", "Nina", "New", false, "MustChangePassword"),
    )

    val devices = listOf(
        Device(1, "1100001", 2, "Instadose2", "Chest", 10, 100, 2),
        Device(2, "1100002", 2, "Instadose2", "Collar", 10, 101, 3, battery = 40),
        Device(3, "3100003", 3, "Instadose3", "Chest", 11, 110, 4),
        Device(4, "1100004", 2, "Instadose2", "Chest", 10, 100, null),
        Device(5, "3100005", 3, "Instadose3", "Chest", 10, 100, null, initialized = false),
        Device(6, "1100006", 2, "Instadose2", "Waist", 11, 110, 5, assignedDaysAgo = 20),
    )
    val reads = listOf(
        Read(1, 1, 160, 20.0, 22.0, 21.0), Read(2, 1, 100, 30.0, 33.0, 31.0), Read(3, 1, 40, 25.0, 27.0, 26.0),
        Read(4, 1, 10, 15.0, 16.0, 15.0, calendarRead = false), Read(5, 1, 2, 5.0, 6.0, 5.0),
        Read(6, 2, 120, 60.0, 65.0, 62.0), Read(7, 2, 70, 90.0, 95.0, 92.0), Read(8, 2, 35, 140.0, 150.0, 145.0),
        Read(9, 3, 60, 300.0, 320.0, 310.0), Read(10, 3, 20, 380.0, 400.0, 390.0),
        Read(11, 3, 5, 12.0, 13.0, 12.0, calendarRead = false, anomaly = "Temperature"),
    )
    /** A reading at or over this deep dose is a high dose (HDN). */
    val highDose = 100.0
    /** A badge not read for more days than this is overdue. */
    val overdueDays = 30
    /** Deep dose limits of ALARA level 1 and 2 in a quarter; a year's are four times them. */
    val alaraQuarter = listOf(125.0, 375.0)

    fun date(daysAgo: Int) = Date(now - daysAgo * 86_400_000L)

    /** An update exists when the app's version (a.b.c) is below the required one. */
    fun isUpdateRequired(version: String): Boolean {
        val parts = version.split('.').mapNotNull { it.toIntOrNull() }
        if (parts.size != 3) return false
        val required = requiredVersion.split('.').map { it.toInt() }
        return parts.zip(required).firstOrNull { it.first != it.second }?.let { it.first < it.second } ?: false
    }

    /** Session/UpdatePassword, UpdateUsername, UpdateEmail; a Failure carries the error code. */
    fun update(user: User, op: String, a: Map<String, String>, decrypt: (String) -> String) {
        if (op == "UpdatePassword") {
            val new = decrypt(a["encryptedNewPassword"] ?: "")
            when {
                decrypt(a["encryptedOldPassword"] ?: "") != user.password -> throw Failure(50414, "")
                new.isEmpty() -> throw Failure(50410, "")
                new == user.password -> throw Failure(50415, "")
            }
            user.password = new
            user.action = ""
            return
        }
        val target = users.firstOrNull { it.id.toString() == a["id"] } ?: throw Failure(50202, "")
        if (target != user && !(user.isAdmin && user.accountId == target.accountId)) throw Failure(50201, "")
        if (op == "UpdateEmail") {
            target.email = a["email"]?.takeIf { '@' in it } ?: throw Failure(50215, "")
        } else {
            val name = a["username"] ?: ""
            if (name.length < 3) throw Failure(50210, "")
            if (users.any { it != target && it.userName.equals(name, true) }) throw Failure(50212, "")
            target.userName = name
        }
    }

    /** The object operations of Users, Account, Devices and Reports for the signed-in [user]. */
    fun query(service: String, op: String, user: User, a: Map<String, String>): Map<String, Any?> =
        when ("$service/$op") {
            "Users/CurrentUser" -> userFields(user)
            "Users/Details" -> details(visibleUser(user, a["userID"]))
            "Users/GetAccessList" -> mapOf("Access" to Many("AccessItem", accounts.filter { it.id == user.accountId }.map { account ->
                val locs = locations.filter { it.accountId == account.id && (user.isAdmin || it.id == user.locationId) }
                mapOf(
                    "AccountID" to account.id, "AccountName" to account.name,
                    "WearerCount" to locs.sumOf { wearers(it.id).size }, "IsActive" to true, "HasPastDueInvoices" to false,
                    "Locations" to Many("AccessLocationItem", locs.map {
                        mapOf("LocationID" to it.id, "LocationName" to it.name, "WearerCount" to wearers(it.id).size, "IsActive" to true)
                    })
                )
            }))
            "Account/Details" -> accountDetails(user)
            "Devices/ListWithFilters" -> mapOf("Devices" to Many("DeviceListItem", devices(user, a["locationID"]).filter { d ->
                a.allows("groupID", d.groupId) && a.allows("hardwareVersion", d.hardwareVersion) &&
                        a.allows("initialized", if (d.initialized) 1 else 0) && a.allows("assigned", if (d.assigneeId != null) 1 else 2) &&
                        (a.keys.none { it.endsWith("Period") } || readsOf(listOf(d)).any { a.inPeriod(it) })
            }.map(::deviceFields)))
            "Devices/Details" -> device(user, a["deviceID"]).let { d ->
                deviceFields(d) + totals(readsOf(listOf(d)), "MTD", "QTD", "YTD", "LTD") + mapOf(
                    "SKU" to "ID${d.hardwareVersion}-${d.bodyRegion.uppercase()}", "Color" to "Blue", "ProfileStatus" to "Active",
                    "IsPrimary" to true, "FirmwareVersion" to "${d.hardwareVersion}.4.1", "CalendarID" to 1,
                    "CalendarName" to "Monthly", "CalendarStatus" to "Active", "PendingCalendarID" to "",
                    "PendingCalendarName" to "", "CalendarPendingSince" to "", "Role" to "Wearer", "UOM" to "mrem",
                    "ShowReports" to true, "ProductName" to d.productName
                )
            }
            "Reports/GetReadingHistoryWithFilters" -> history(readsOf(devices(user, a["locationID"])).filter { r ->
                a.allows("userID", wearerOf(r)?.id) && a.allows("groupID", deviceOf(r).groupId) && a.allows("deviceID", r.deviceId) &&
                        a.allows("takenBy", if (wearerOf(r) == user) 1 else 2) && a.inPeriod(r)
            }.take(a["maxReads"]?.toInt() ?: Int.MAX_VALUE))
            "Reports/GetRecentReads" -> history(readsOf(listOf(device(user, a["deviceID"]))).take(5))
            "Reports/GetUserDoseDetailReport" -> {
                val r = readsOf(devices(user, null)).firstOrNull { it.id.toString() == a["readingID"] }
                    ?: throw Failure(60002, "The reading was not found.")
                val wearer = wearerOf(r)!!
                header() + readFields(r) + mapOf("EmployeeIDType" to "Badge") +
                        totals(readsOfWearer(wearer.id), "QuarterToDate", "YearToDate", "LifetimeToDate")
            }
            "Reports/GetReports" -> device(user, a["deviceID"]).let { d ->
                header() + mapOf("Report" to Many("ReportItem", readsOf(listOf(d)).map { monthStart(date(it.daysAgo)) }.distinct().map {
                    mapOf("Title" to "Dose report ${format("MMMM yyyy", it)}", "ReportType" to "Monthly",
                        "CreatedDate" to Date(minOf(now, nextMonth(it).time)), "BeginDate" to it)
                }))
            }
            "Reports/GetActivity" -> mapOf("Report" to Many("Notification", activity(user, a["locationID"])))
            "Reports/GetHDNReads" -> header() + mapOf("Report" to Many("HDNNotice", readsOf(devices(user, a["locationID"])).filter { it.deep >= highDose }.map { r ->
                val d = deviceOf(r)
                val dose = totals(readsOf(listOf(d)), "QTD", "YTD", asOf = r.daysAgo)
                mapOf("SerialNo" to d.serialNo, "WearerName" to wearerOf(r)?.name, "RID" to r.id, "ReadDate" to date(r.daysAgo),
                    "NotificationDate" to date(r.daysAgo), "DeepCurrent" to r.deep, "ShallowCurrent" to r.shallow,
                    "EyeCurrent" to r.eye, "BodyRegion" to d.bodyRegion, "DeviceID" to d.id) + dose
            }))
            "Reports/GetOverdueDevices" -> header() + mapOf("Report" to Many("DeviceLastRead", overdue(devices(user, a["locationID"])).map { d ->
                mapOf("DeviceID" to d.id, "SerialNo" to d.serialNo, "WearerName" to users.first { it.id == d.assigneeId }.name,
                    "LastRead" to lastRead(d)?.let { date(it.daysAgo) }, "AssignedOn" to date(d.assignedDaysAgo), "BodyRegion" to d.bodyRegion)
            }))
            "Reports/GetTempErrorReport" -> header() + mapOf("Report" to Many("ReadErrorItem",
                readsOf(devices(user, a["locationID"])).filter { it.anomaly.isNotEmpty() }.map { r ->
                    readFields(r) + mapOf("ExposureDate" to format("yyyy-MM-dd", date(r.daysAgo)),
                        "ExposureTime" to format("HH:mm:ss", date(r.daysAgo)))
                }))
            "Reports/GetALARAReport" -> {
                val wearer = visibleUser(user, a["userID"])
                val doses = readsOfWearer(wearer.id)
                val levels = alara(doses)
                header() + totals(doses, "QTD", "YTD", kinds = listOf("Deep", "Shallow", "Eye", "EDE")) + mapOf(
                    "WearerName" to wearer.name, "DeepLTD" to doses.sumOf { it.deep },
                    "LevelQTD" to levels.first, "LevelYTD" to levels.second
                ) + limits(doses)
            }
            "Reports/GetALARAWearers" -> header() + mapOf("Report" to Many("ALARAWearer", devices(user, a["locationID"])
                .mapNotNull { it.assigneeId }.distinct().map { id -> users.first { it.id == id } }
                .map { it to alaraLevel(readsOfWearer(it.id)) }
                .filter { (_, level) -> level > 0 && a["level"].let { it == null || it == "-1" || it == level.toString() } }
                .map { (w, level) -> mapOf("Level" to level, "UserID" to w.id, "WearerName" to w.name) }))
            "Reports/GetUserSummaryReport" -> userSummary(user)
            "Reports/GetAdminSummaryReport" -> adminSummary(user, a["locationID"])
            else -> throw IllegalArgumentException("no operation $service/$op")
        }

    private fun visibleUser(user: User, id: String?): User {
        val target = users.firstOrNull { it.id.toString() == id } ?: throw Failure(50002, "User was not found.")
        if (target != user && !(user.isAdmin && target.accountId == user.accountId)) throw Failure(50001, "Access denied to this user.")
        return target
    }

    /** Users of a location who are not administrators. */
    fun wearers(locationId: Int) = users.filter { it.locationId == locationId && !it.isAdmin }

    private fun userFields(u: User) =
        mapOf("ID" to u.id, "GroupID" to u.groupId, "AccountID" to u.accountId, "LocationID" to u.locationId, "IsAdmin" to u.isAdmin)

    private fun details(u: User) = userFields(u) + mapOf(
        "GroupName" to groups.first { it.id == u.groupId }.name,
        "LocationName" to locations.first { it.id == u.locationId }.name,
        "SecurityType" to if (u.isAdmin) "Administrator" else "Wearer",
        "Email" to u.email, "UserName" to u.userName, "Password" to "", "Gender" to "",
        "Prefix" to "", "LastName" to u.lastName, "FirstName" to u.firstName, "DateOfBirth" to "",
        "FaxNumber" to "", "TelephoneNumber" to "555-0100", "IdentificationType" to "",
        "IdentificationNumber" to "", "DoseUnitsOfMeasure" to "mrem", "MinimumReportableDose" to 1,
        "Active" to true, "CanReceiveHDNs" to u.isAdmin, "CanReceiveReminders" to true,
        "MovableWearer" to 0, "DisplayTimeZone" to "UTC"
    )

    private fun accountDetails(user: User): Map<String, Any?> {
        val account = accounts.first { it.id == user.accountId }
        val location = locations.first { it.accountId == account.id }
        val admin = users.first { it.accountId == account.id && it.isAdmin }
        val address = listOf("Billing", "Shipping").flatMap { p ->
            listOf("Company" to account.company, "LastName" to admin.lastName, "FirstName" to admin.firstName,
                "TelephoneNumber" to "555-0100", "AddressLine1" to "1 Main Street", "City" to "Springfield",
                "State" to "IL", "Country" to "USA", "PostalCode" to "62701").map { "$p${it.first}" to it.second }
        }
        return mapOf(
            "ID" to account.id, "AccountName" to account.name, "CreatedDate" to date(400), "Brand" to "Instadose",
            "Company" to account.company, "IndustryType" to "Medical", "DoseUnitsOfMeasure" to "mrem",
            "Active" to true, "HDNEnabled" to true, "LocationIsLocked" to false, "AllowShipToUsers" to false,
            "DefaultMovableWearer" to 0, "AdministratorEmail" to admin.email, "AdministratorUserID" to admin.id,
            "AdministratorLastName" to admin.lastName, "AdministratorFirstName" to admin.firstName,
            "BillingTerms" to "Net 30", "BillingMethod" to "Invoice", "CustomerType" to "Direct",
            "CustomerServiceNumber" to "555-0199", "ContractEndingDate" to date(-365), "ContractBeginningDate" to date(400),
            "SalesPersonLastName" to "Seller", "SalesPersonFirstName" to "Sam",
            "DefaultLocation" to mapOf(
                "ID" to location.id, "Name" to location.name, "Code" to location.code, "TimeZoneName" to "UTC",
                "DoseUnitsOfMeasure" to "mrem", "MinimumReportableDose" to 1, "Active" to true, "Default" to true,
                "AddressesMatch" to true
            ) + address
        )
    }

    private fun header() = mapOf("DoseUnitOfMeasure" to "mrem", "CreatedDate" to Date(now))

    /** Badges the user may see: an administrator's in the account (or one location), a wearer's own. */
    private fun devices(user: User, locationId: String?): List<Device> {
        if (!user.isAdmin) return devices.filter { it.assigneeId == user.id }
        val all = locationId.isNullOrEmpty() || locationId == "0"
        if (!all && locations.none { it.id.toString() == locationId && it.accountId == user.accountId })
            throw Failure(60110, "You do not have permission to view this location.")
        return devices.filter { d ->
            locations.any { it.id == d.locationId && it.accountId == user.accountId } && (all || d.locationId.toString() == locationId)
        }
    }

    /** Device "0" is the signed-in wearer's own badge (My badge). */
    private fun device(user: User, id: String?) =
        (if (id == "0") devices.firstOrNull { it.assigneeId == user.id } else devices(user, null).firstOrNull { it.id.toString() == id })
            ?: throw Failure(60002, "Device does not belong to this account or exist.")

    /** Readings of the badges, newest first. */
    private fun readsOf(devices: List<Device>) = reads.filter { r -> devices.any { it.id == r.deviceId } }.sortedBy { it.daysAgo }
    private fun readsOfWearer(id: Int) = readsOf(devices.filter { it.assigneeId == id })
    private fun deviceOf(r: Read) = devices.first { it.id == r.deviceId }
    private fun wearerOf(r: Read) = users.firstOrNull { it.id == deviceOf(r).assigneeId }
    private fun lastRead(d: Device) = readsOf(listOf(d)).firstOrNull()
    private fun overdue(devices: List<Device>) = devices.filter {
        it.assigneeId != null && (lastRead(it)?.daysAgo ?: it.assignedDaysAgo) > overdueDays
    }

    /** No value asked for [key], or the one given. */
    private fun Map<String, String>.allows(key: String, value: Any?) = this[key].let { it == null || it == value.toString() }
    private fun Map<String, String>.inPeriod(r: Read) = date(r.daysAgo).let { d ->
        this["beginPeriod"]?.let { d >= SoapStandIn.dateFormat.parse(it) } != false &&
                this["endPeriod"]?.let { d <= SoapStandIn.dateFormat.parse(it) } != false
    }
    private fun format(pattern: String, d: Date) = java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(d)
    private fun monthStart(d: Date) = Calendar.getInstance().run {
        time = d; set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); time
    }
    private val thisMonth get() = monthStart(date(0))
    private fun nextMonth(d: Date, months: Int = 1) = Calendar.getInstance().run { time = d; add(Calendar.MONTH, months); time }

    /** Start of the period (MTD, QTD, YTD, LTD) that holds the day [daysAgo]. */
    private fun periodStart(period: String, daysAgo: Int = 0): Date {
        val month = monthStart(date(daysAgo))
        val inYear = Calendar.getInstance().run { time = month; get(Calendar.MONTH) }
        return when (period) {
            "MTD", "MonthToDate" -> month
            "QTD", "QuarterToDate" -> nextMonth(month, -(inYear % 3))
            "YTD", "YearToDate" -> nextMonth(month, -inYear)
            else -> Date(0)
        }
    }

    /** Dose sums per kind and period, e.g. DeepQTD, up to the day [asOf]. */
    private fun totals(reads: List<Read>, vararg periods: String, asOf: Int = 0,
                       kinds: List<String> = listOf("Deep", "Shallow", "Eye")) =
        kinds.flatMap { kind ->
            periods.map { p ->
                "$kind$p" to reads.filter { it.daysAgo >= asOf && date(it.daysAgo) >= periodStart(p, asOf) }.sumOf { dose(it, kind) }
            }
        }.toMap()

    /** EDE (effective dose equivalent) is taken as the deep dose. */
    private fun dose(r: Read, kind: String) = when (kind) { "Shallow" -> r.shallow; "Eye" -> r.eye; else -> r.deep }

    /** ALARA levels (0, 1, 2) of the quarter's and the year's deep dose. */
    private fun alara(reads: List<Read>): Pair<Int, Int> {
        val q = totals(reads, "QTD").getValue("DeepQTD")
        val y = totals(reads, "YTD").getValue("DeepYTD")
        return alaraQuarter.count { q >= it } to alaraQuarter.count { y >= it * 4 }
    }

    private fun alaraLevel(reads: List<Read>) = alara(reads).let { maxOf(it.first, it.second) }

    /** How much of the yearly limits (deep 5000, shallow 50000, eye 15000 mrem) the doses reach, in percent. */
    private fun limits(reads: List<Read>): Map<String, Any?> {
        val t = totals(reads, "QTD", "YTD")
        val limit = mapOf("Deep" to 5000.0, "Shallow" to 50000.0, "Eye" to 15000.0)
        return limit.flatMap { (kind, year) ->
            listOf("QTD" to year / 4, "YTD" to year).map { (p, l) ->
                "$kind${p}RegLimit${if (kind == "Eye" && p == "YTD") "Ratio" else "Pcnt"}" to (t.getValue("$kind$p") * 100 / l).toInt()
            }
        }.toMap()
    }

    private fun deviceFields(d: Device): Map<String, Any?> {
        val wearer = users.firstOrNull { it.id == d.assigneeId }
        return mapOf(
            "ID" to d.id, "BodyRegion" to d.bodyRegion, "SerialNo" to d.serialNo, "HardwareVersion" to d.hardwareVersion,
            "IsAssigned" to (wearer != null), "IsInitialized" to d.initialized, "Battery" to d.battery,
            "GroupID" to d.groupId, "GroupName" to groups.first { it.id == d.groupId }.name,
            "LastReadDate" to lastRead(d)?.let { date(it.daysAgo) }, "NextScheduledReadDate" to nextMonth(thisMonth),
            "AssigneeEID" to wearer?.let { "E%05d".format(it.id) }, "AssigneeUserID" to wearer?.id,
            "AssigneeUserName" to wearer?.userName, "AssigneeLastName" to wearer?.lastName, "AssigneeFirstName" to wearer?.firstName,
            "LocationID" to d.locationId, "LocationName" to locations.first { it.id == d.locationId }.name
        )
    }

    private fun readFields(r: Read): Map<String, Any?> {
        val d = deviceOf(r)
        val wearer = wearerOf(r)
        return mapOf(
            "ID" to r.id, "EmployeeID" to wearer?.let { "E%05d".format(it.id) }, "BodyRegion" to d.bodyRegion,
            "GroupName" to groups.first { it.id == d.groupId }.name, "LocationName" to locations.first { it.id == d.locationId }.name,
            "UserID" to wearer?.id, "UserName" to wearer?.userName, "UserLastName" to wearer?.lastName,
            "UserFirstName" to wearer?.firstName, "EyeDose" to r.eye, "DeepDose" to r.deep, "ShallowDose" to r.shallow,
            "DeviceID" to d.id, "DeviceSerialNo" to d.serialNo, "ExposureDateLocal" to date(r.daysAgo),
            "ExposureDateServer" to date(r.daysAgo), "CalendarRead" to r.calendarRead, "AnomalyType" to r.anomaly,
            "HasAnomaly" to r.anomaly.isNotEmpty(), "HardwareVersion" to d.hardwareVersion, "ProductName" to d.productName
        )
    }

    private fun history(reads: List<Read>) = header() + mapOf("Report" to Many("ReadingHistoryItem", reads.map(::readFields)))

    /** Deep dose per month of the last 12 months, oldest first. */
    private fun monthly(reads: List<Read>) = Many("MonthlyDose", (11 downTo 0).map { back ->
        val start = nextMonth(thisMonth, -back)
        val total = reads.filter { date(it.daysAgo) >= start && date(it.daysAgo) < nextMonth(start) }.sumOf { it.deep }
        Calendar.getInstance().run {
            time = start
            mapOf("Month" to format("MMM", time), "Year" to get(Calendar.YEAR), "DeepDose" to total)
        }
    })

    private fun previousMonthDose(reads: List<Read>): Double {
        val start = nextMonth(thisMonth, -1)
        return reads.filter { date(it.daysAgo) >= start && date(it.daysAgo) < thisMonth }.sumOf { it.deep }
    }

    /** Notices: a reminder of the next calendar read, then overdue badges, high doses and temperature errors. */
    private fun activity(user: User, locationId: String?): List<Map<String, Any?>> {
        val devices = devices(user, locationId)
        val scope = if (user.isAdmin) "" else "Single"
        fun notice(title: String, text: String, daysAgo: Int, important: Boolean, type: String) = mapOf(
            "Title" to title, "Notice" to text, "CreatedDate" to SoapStandIn.utc(date(daysAgo)),
            "CreatedBy" to "System", "HighImportance" to important, "NoticeType" to type
        )
        val overdue = overdue(devices)
        val high = readsOf(devices).filter { it.deep >= highDose }
        val errors = readsOf(devices).filter { it.anomaly.isNotEmpty() }
        return listOfNotNull(
            notice("Badge read reminder", "Read your badge by ${format("yyyy-MM-dd", nextMonth(thisMonth))}.", 0, false, "Reminder"),
            overdue.takeIf { it.isNotEmpty() }?.let {
                notice("Reading overdue", "${it.size} badge(s) have not been read for over $overdueDays days.", 0, true, "Overdue$scope")
            },
            high.firstOrNull()?.let {
                notice("High dose", "${high.size} reading(s) at or over $highDose mrem.", it.daysAgo, true, "HighDose$scope")
            },
            errors.firstOrNull()?.let {
                notice("Temperature error", "${errors.size} reading(s) with a temperature error.", it.daysAgo, false, "TempError")
            }
        )
    }

    /** The notice the welcome overlay shows after sign-in. */
    private fun welcome(notice: String, type: String) = mapOf("CreatedBy" to "System", "CreatedDate" to SoapStandIn.utc(date(0)),
        "Notice" to notice, "HighImportance" to false, "NoticeType" to type, "PopupMessage" to "")

    private fun userSummary(user: User): Map<String, Any?> {
        val own = readsOfWearer(user.id)
        val t = totals(own, "MonthToDate", "QuarterToDate", "YearToDate", "LifetimeToDate", kinds = listOf("Deep"))
        val months = (0 until 12).count { back ->
            val start = nextMonth(thisMonth, -back)
            own.any { date(it.daysAgo) >= start && date(it.daysAgo) < nextMonth(start) }
        }
        return header() + mapOf(
            "LastDeviceRead" to own.firstOrNull()?.let { deviceOf(it).serialNo }, "LastDoseRead" to own.firstOrNull()?.deep,
            "LastReadDate" to own.firstOrNull()?.let { date(it.daysAgo) }, "RecommendedReadDate" to nextMonth(thisMonth),
            "DoseYearToDate" to t["DeepYearToDate"], "DoseQuarterToDate" to t["DeepQuarterToDate"],
            "DoseLifetimeToDate" to t["DeepLifetimeToDate"], "DoseMonthToDate" to t["DeepMonthToDate"],
            "PreviousMonthDose" to previousMonthDose(own), "MonthlyDoseSummary" to monthly(own),
            "Achievements" to Many("Achievement", listOf(
                mapOf("Title" to "First read", "ProgressPercentage" to if (own.isEmpty()) 0 else 100),
                mapOf("Title" to "A read every month for a year", "ProgressPercentage" to months * 100 / 12)
            )),
            "ShowAchievements" to true, "ShowSafetyEducation" to false, "ShowNotification" to false, "ShowMonthlyDoseChart" to true,
            "Notification" to welcome("Your next badge read is due by ${format("yyyy-MM-dd", nextMonth(thisMonth))}. Read it now.", "Reminder")
        )
    }

    private fun adminSummary(user: User, locationId: String?): Map<String, Any?> {
        val devices = devices(user, locationId)
        val assigned = devices.filter { it.assigneeId != null }
        val wearers = assigned.mapNotNull { it.assigneeId }.distinct()
        val doses = readsOf(devices)
        val yearDose = totals(doses, "YTD").getValue("DeepYTD")
        val levels = wearers.map { id -> alaraLevel(readsOfWearer(id)) }
        val previous = wearers.map { id -> previousMonthDose(readsOfWearer(id)) }
        val thresholds = listOf(0 to "Under 10 mrem", 10 to "10 to 99 mrem", 100 to "100 mrem or more")
        val location = locations.firstOrNull { it.id.toString() == locationId }
        return header() + mapOf(
            "AssignedDevices" to assigned.size, "AssignedWearers" to wearers.size,
            "AvailableDevices" to devices.count { it.assigneeId == null && it.initialized },
            "UninitializedDevices" to devices.count { !it.initialized },
            "AverageDosePerWearer" to if (wearers.isEmpty()) 0.0 else yearDose / wearers.size,
            "BadgesPastDue" to overdue(devices).size,
            "BadgesRead" to assigned.count { d -> lastRead(d)?.let { it.daysAgo <= overdueDays } == true },
            "CalendarInfo" to mapOf("Frequency" to "Monthly", "NextCalendarRead" to nextMonth(thisMonth),
                "LastCalendarRead" to thisMonth),
            "WearerMonthlyDose" to Many("WearerMonthlyDose", thresholds.mapIndexed { i, (threshold, desc) ->
                val upper = thresholds.getOrNull(i + 1)?.first ?: Int.MAX_VALUE
                mapOf("WearerCount" to previous.count { it >= threshold && it < upper }, "Threshold" to threshold, "ThresholdDesc" to desc)
            }),
            "MonthlyDoseSummary" to monthly(doses),
            "ALARALevels" to Many("ALARALevel", listOf("Green" to "Below ALARA level 1", "Yellow" to "ALARA level 1", "Red" to "ALARA level 2")
                .mapIndexed { level, (color, desc) ->
                    mapOf("IndicatorColor" to color, "IndicatorDesc" to desc, "WearerCount" to levels.count { it == level })
                }),
            "ShowALARALevels" to true, "ShowNotification" to false, "ShowMonthlyDoseChart" to true,
            "Notification" to welcome("${overdue(devices).size} badge(s) are overdue for a read.", "Overdue"),
            "WearerMonthlyDoseReport" to mapOf("BeginDate" to nextMonth(thisMonth, -1), "EndDate" to thisMonth),
            "LocationName" to (location?.name ?: "All locations"), "LocationID" to (location?.id ?: 0)
        )
    }
}
