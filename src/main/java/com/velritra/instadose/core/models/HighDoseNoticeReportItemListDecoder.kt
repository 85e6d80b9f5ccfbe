/*
 * Decodes item lists using "Report", "HDNNotice" and HighDoseNoticeReportItemDecoder.
 */
package com.velritra.instadose.core.models

class HighDoseNoticeReportItemListDecoder : ListDecoding<HighDoseNoticeReportItem>(
    "Report",
    "HDNNotice",
    HighDoseNoticeReportItemDecoder()
)
