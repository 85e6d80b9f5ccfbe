/*
 * Sets up list decoding of access locations under the "Locations" key.
 */
package com.velritra.instadose.core.models

class AccessLocationListDecoder : ListDecoding<AccessLocationItem>(
    listKey = "Locations",
    itemKey = "AccessLocationItem",
    itemDecoder = AccessLocationItemDecoder()
)
