/*
 * Three choices: ME and NOT_ME carry integer codes, while ALL carries null.
 */
package com.velritra.instadose.core.models

enum class TakenBy(val intValue: Int? = null) {
    ME(1),
    NOT_ME(2),
    ALL(null);
}
