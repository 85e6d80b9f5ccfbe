/*
 * Declares the app's own FileProvider subclass, which adds no behavior.
 */
package com.velritra.instadose

import androidx.core.content.FileProvider

class InstadoseFileProvider : FileProvider() {
}
