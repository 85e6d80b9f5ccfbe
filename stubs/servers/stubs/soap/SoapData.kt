// Stand-in for the app's SOAP API server (not reachable here): its tables (accounts, locations,
// groups, users, badges, readings) and the answers computed from them. Dates are relative to the
// moment the data is made, so periods and "overdue" hold whenever it runs.
package stubs.soap

import java.util.Date

class SoapData(private val now: Long = System.currentTimeMillis()) {
    class Account(val id: Int, val name: String, val company: String)
    class Location(val id: Int, val accountId: Int, val name: String, val code: String)
    class Group(val id: Int, val locationId: Int, val name: String)
    class User(
        val id: Int, val accountId: Int, val locationId: Int, val groupId: Int, var userName: String,
        var password: String, var email: String, val firstName: String, val lastName: String,
        val isAdmin: Boolean, var action: String = ""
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
        "SecurityType" to if (u.isAdmin) "Account Administrator" else "Wearer",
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
}
