/*
 * Binds the generic list decoder to the "Report" and "ReadErrorItem" names, and to
 * ReadErrorItemDecoder for each row.
 */
package com.velritra.instadose.core.models

class ReadErrorItemListDecoder : ListDecoding<ReadErrorItem>("Report", "ReadErrorItem", ReadErrorItemDecoder())
