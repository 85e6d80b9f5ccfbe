/*
 * Specialises ListDecoding for nullable GroupListItem entries, passing two names and a
 * GroupListItemDecoder.
 */
package com.velritra.instadose.core.models

class GroupListDecoder : ListDecoding<GroupListItem?>("Groups", "GroupListItem", GroupListItemDecoder())
