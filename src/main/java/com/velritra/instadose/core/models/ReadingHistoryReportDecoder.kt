package com.velritra.instadose.core.models

class ReadingHistoryReportDecoder(
    private val itemsDecoder: ListDecoding<ReadingHistoryItem> = ReadingHistoryItemsDecoder(),
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<ReadingHistoryReport> {
    override fun decode(properties: Map<String, Any?>): ReadingHistoryReport {
        val decodedList: ReadingHistoryReport = ReadingHistoryReport()
        // Items are ordered newest first by server exposure date, whatever order the decoder
        // returns them in.
        decodedList.Items = itemsDecoder.decode(properties).sortedByDescending { it.exposureDateServer }
        decodedList.CreatedDate = dateFormatter.toDate(properties["CreatedDate"].decode<String>())

        // Reads key DoseUnitOfMeasure into property DoseUnitOfMeaure; the two spellings differ.
        decodedList.DoseUnitOfMeaure = properties["DoseUnitOfMeasure"].decode()
        return decodedList
    }
}
