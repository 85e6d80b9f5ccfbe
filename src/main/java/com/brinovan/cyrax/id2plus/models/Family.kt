/*
 * Lists the three device families, each with its model identifier string.
 */
package com.brinovan.cyrax.id2plus.models

enum class Family(val identfier: String) {
    NORMAL("Instadose-2"),
    SD("Instadose-2sd"),
    DD("Instadose-2dd")
}
