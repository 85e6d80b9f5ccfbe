/*
 * Maps each device property to the one-byte selector that identifies it, numbered 0 through 34 in
 * declaration order.
 */
package com.brinovan.cyrax.id3.models

// The Device Properties characteristic holds many properties
// Most properties have a unique selector and data
enum class DeviceProperty(val selector: Byte) {
    /**
     * Selector values are matched against the first data byte of a command, as
     * ConfigPackage.hasCommand does.
     */
    DEVICE_ADDRESS(0),
    CURRENT_TIME(1),
    MODEL_NAME(2),
    FIRMWARE_VERSION(3),
    SERIAL_NUMBER(4),
    MANUFACTURING_TIME(5),
    WRITE_AUTHORIZATION(6),
    PUBLIC_KEY(7),
    DISPLAY_TEXT(8),
    BODY_REGION(9),
    EXCEPTION_FLAGS(10),
    VALUES_DAC(11),
    SYSTEM_SETTINGS(12),
    SYSTEM_STATUS(13),
    COMMUNICATION_SETTINGS(14),
    BATTERY_CALIBRATION(15),
    SESSION_CONTROL(16),
    DELAYED_OPERATIONS(17),
    MAIN_CALENDAR(18),
    SHORT_TERM_CALENDAR(19),
    COMMUNICATION_CALENDAR(20),
    HARD_READ_PARAMETERS(21),
    SOFT_READ_PARAMETERS(22),
    MODEM_TEST(23),
    BACKPACK_CONTROL(24),
    CONTROL_GPIO(25),
    REGISTERS_ASIC(26),
    RESULT_DATA_ACKNOWLEDGE(27),
    CALIBRATION_IDENTIFIER(28),
    FIRMWARE_CHECKSUM(29),
    CONTROL_ASIC(30),
    CALIBRATION_ASIC(31),
    FACTORY_TEST(32),
    WRITE_ERRORS(33),
    /**
     * Each selector here equals the constant's ordinal, but hasCommand compares the byte value,
     * not the ordinal.
     */
    SERVICE_STATUS(34),
}
