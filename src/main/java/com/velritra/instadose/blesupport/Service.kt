/*
 * GATT service UUIDs the reader looks for: one required info service and two alternative
 * dose-parameter services, used by ServiceKt.
 */
package com.velritra.instadose.blesupport

import java.util.UUID

internal sealed class Service(val uuid: UUID) {
    object DeviceInfo : Service(uuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"))
    object DoseParams1 : Service(uuid = UUID.fromString("9804c436-45ed-50e2-b577-c43ccb17079d"))
    object DoseParams2 : Service(uuid = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb"))
}
