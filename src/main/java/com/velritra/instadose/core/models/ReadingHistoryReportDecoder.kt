/*
 * Builds a ReadingHistoryReport from a property map. The injected list decoder supplies the items,
 * the date formatter parses CreatedDate, and a missing dose unit becomes an empty string.
 */
package com.velritra.instadose.core.models

class ReadingHistoryReportDecoder(
    private val itemsDecoder: ListDecoding<ReadingHistoryItem> = ReadingHistoryItemsDecoder(),
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<ReadingHistoryReport> {
    override fun decode(properties: Map<String, Any?>): ReadingHistoryReport {
        val decodedList: ReadingHistoryReport = ReadingHistoryReport()
        // Sorts the decoded items newest first by exposureDateServer, so the report's list starts
        // with the latest server exposure.
        decodedList.items = itemsDecoder.decode(properties).sortedByDescending { it.exposureDateServer }.toMutableList()
        decodedList.createdDate = dateFormatter.toDate(properties.valueAs<String>("CreatedDate") ?: "")

        decodedList.doseUnitOfMeaure = properties.valueAs("DoseUnitOfMeasure") ?: ""
        return decodedList
    }
}
