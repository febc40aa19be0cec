// Stand-in for SDL3's Android glue: logs the libraries and keys it gets.
package org.libsdl.app

import android.app.Activity
import android.os.Bundle
import android.util.Log

open class SDLActivity : Activity() {
    open fun getLibraries() = arrayOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLibraries().forEach { Log.i("SDL", "load $it") }
    }

    companion object {
        fun onNativeKeyDown(keycode: Int) = Log.i("SDL", "down $keycode")
        fun onNativeKeyUp(keycode: Int) = Log.i("SDL", "up $keycode")
    }
}
