/*
 * Decodes a list of ReadingHistoryItem entries, each by ReadingHistoryItemDecoder.
 */
package com.velritra.instadose.core.models

class ReadingHistoryItemsDecoder : ListDecoding<ReadingHistoryItem>(
    "Report", "ReadingHistoryItem", ReadingHistoryItemDecoder()
)
