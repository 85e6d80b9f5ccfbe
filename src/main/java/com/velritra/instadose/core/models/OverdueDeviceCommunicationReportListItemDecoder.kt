/*
 * Binds the generic list decoder to the "Report" and "DeviceLastRead" names, and to the per-item
 * decoder for overdue report rows.
 */
package com.velritra.instadose.core.models

class OverdueDeviceCommunicationReportListItemDecoder :
    ListDecoding<OverdueDeviceCommunicationReportItem>("Report", "DeviceLastRead", OverdueDeviceCommunicationReportItemDecoder())
