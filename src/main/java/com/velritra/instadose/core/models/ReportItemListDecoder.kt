/*
 * Configures ListDecoding with the "Report" and "ReportItem" names and a ReportItemDecoder.
 */
package com.velritra.instadose.core.models

class ReportItemListDecoder: ListDecoding<ReportItem>(
    "Report", "ReportItem", ReportItemDecoder()
)
