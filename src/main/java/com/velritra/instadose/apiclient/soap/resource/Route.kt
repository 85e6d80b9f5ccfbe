/*
 * Holds a service URL and an action name, both defaulting to empty.
 */
package com.velritra.instadose.apiclient.soap.resource

class Route(val url: String = "", val name: String = "")
