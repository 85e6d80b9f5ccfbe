/*
 * Common base for tile items; being sealed, a when over its subclasses can be exhaustive without
 * an else.
 */
package com.velritra.instadose.ui

sealed class MultipleAccountsTileItem
