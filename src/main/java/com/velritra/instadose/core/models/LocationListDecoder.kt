/*
 * Decodes properties["Locations"]["LocationListItem"] into items using LocationListItemDecoder.
 */
package com.velritra.instadose.core.models

class LocationListDecoder :
    ListDecoding<LocationListItem>("Locations", "LocationListItem", LocationListItemDecoder())
