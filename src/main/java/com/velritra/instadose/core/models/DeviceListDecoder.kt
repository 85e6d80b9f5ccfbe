/*
 * Specializes ListDecoding for DeviceListItem, giving it "Devices", "DeviceListItem" and a
 * DeviceListItemDecoder.
 */
package com.velritra.instadose.core.models

class DeviceListDecoder : ListDecoding<DeviceListItem>("Devices", "DeviceListItem", DeviceListItemDecoder())
