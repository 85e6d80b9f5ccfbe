/*
 * Specializes ListDecoding for AccessListItem, passing the names "Access" and "AccessItem" plus an
 * AccessListItemDecoder.
 */
package com.velritra.instadose.core.models

class AccessListDecoder : ListDecoding<AccessListItem>("Access", "AccessItem", AccessListItemDecoder())
