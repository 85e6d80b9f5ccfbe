package com.velritra.instadose.cnf

import android.app.Application

/**
 * Setup logger
 *
 * @param app Instance of application class
 */
fun setupLoggers(app: Application) {
}
