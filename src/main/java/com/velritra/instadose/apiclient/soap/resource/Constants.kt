/*
 * Mutable global settings; the resource constructors read apiAddress each time one is created.
 */
package com.velritra.instadose.apiclient.soap.resource

var apiAddress: String = ""
var apiAppId: String = ""

var clientIpAddress: String = ""

var cryptoIv = ""
var cryptoPsk = ""
