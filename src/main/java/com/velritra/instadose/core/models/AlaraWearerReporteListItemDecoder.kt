/*
 * Sets up list decoding of ALARA wearer report entries, each built by
 * AlaraWearerReportItemDecoder.
 */
package com.velritra.instadose.core.models

class AlaraWearerReporteListItemDecoder :
    ListDecoding<AlaraWearerReportItem>("Report", "ALARAWearer", AlaraWearerReportItemDecoder())
