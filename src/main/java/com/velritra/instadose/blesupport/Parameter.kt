/*
 * Numeric parameter identifiers, consecutive from 0 to 23 plus Checksum at 99, each exposing its
 * number through value, with a nested Size family giving fixed lengths for some parameters.
 */
package com.velritra.instadose.blesupport

internal sealed class Parameter(val value: Int) {
    object BadAddress : Parameter(value = 0)
    object Time : Parameter(value = 1)
    object Name : Parameter(value = 2)
    object Settings : Parameter(value = 3)
    object Resolutions : Parameter(value = 4)
    object DelayedOperation : Parameter(value = 5)
    object Dacs : Parameter(value = 6)
    object System : Parameter(value = 7)
    object Communication : Parameter(value = 8)
    object AdvertisementTime : Parameter(value = 9)
    object Calendar : Parameter(value = 10)
    /**
     * Inside Parameter and its nested classes, the bare name Mode resolves to this object, not the
     * top-level Mode class, so that class needs its package-qualified name there.
     */
    object Mode : Parameter(value = 11)
    object MeasParams : Parameter(value = 12)
    object ChargeInfo : Parameter(value = 13)
    object CalibParams : Parameter(value = 14)
    object TempDiffLimits : Parameter(value = 15)
    object ResetConnectionTime : Parameter(value = 16)
    object Calibrated : Parameter(value = 17)
    object CommPower : Parameter(value = 18)
    object Reserved : Parameter(value = 19)
    object Reset : Parameter(value = 20)
    object DisconnectionTimer : Parameter(value = 21)
    object SaveErrors : Parameter(value = 22)
    object ModemTest : Parameter(value = 23)
    /**
     * Checksum sits at 99, outside the 0..23 run, so any lookup by numeric value must treat it
     * separately.
     */
    object Checksum : Parameter(value = 99)

    /**
     * Size numbers are independent of Parameter numbers; MeasParams has distinct read (10) and
     * write (6) sizes, SerialNumber has no matching Parameter, and names shared with Parameter
     * objects must be qualified as Size.X.
     */
    sealed class Size(val value: Int) {
        object Calibrated : Size(value = 5)
        object ChargeInfo : Size(value = 4)
        object Communication : Size(value = 2)
        object MeasParamsRead: Size(value = 10)
        object MeasParamsWrite: Size(value = 6)
        object Mode : Size(value = 13)
        object SerialNumber : Size(value = 8)
        object System : Size(value = 15)
        object Time : Size(value = 6)
        object Checksum : Size(value = 20)
    }
}
