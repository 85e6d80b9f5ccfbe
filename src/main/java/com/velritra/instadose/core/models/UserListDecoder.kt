/*
 * Configures ListDecoding with "Users", "UserListItem" and a UserListItemDecoder to produce
 * UserListItem lists.
 */
package com.velritra.instadose.core.models

class UserListDecoder : ListDecoding<UserListItem>("Users", "UserListItem", UserListItemDecoder())
