package com.jalviza.dungeonraid

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.window.OnBackInvokedDispatcher
import java.io.File
import org.libsdl.app.SDLActivity

/**
 * SDL activity entry point. Loads the SDL3 and main native libraries and
 * forwards the system back gesture to the game as a back key press.
 */
class DungeonRaidActivity : SDLActivity() {
    override fun getLibraries(): Array<String> = arrayOf("SDL3", "main")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so settings.ini is written before SDL setup begins.
        importOldSettings()
        super.onCreate(savedInstanceState)
        volumeControlStream = AudioManager.STREAM_MUSIC

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // The gesture arrives as one event, so send a full press and release.
                SDLActivity.onNativeKeyDown(KeyEvent.KEYCODE_BACK)
                SDLActivity.onNativeKeyUp(KeyEvent.KEYCODE_BACK)
            }
        }
    }

    /** Migrates legacy SharedPreferences into `settings.ini` as sorted `key=value` lines if the file does not exist yet. */
    private fun importOldSettings() {
        val ini = File(filesDir, "settings.ini")
        // An existing file means migration is already done, so the old preferences are never
        // imported twice.
        if (ini.exists()) return
        val all = getSharedPreferences("DungeonRaidPrefs", Context.MODE_PRIVATE).all
        if (all.isEmpty()) return
        val content = buildString {
            // Sorted keys give a stable line order, and line breaks in values become spaces so
            // each entry stays on one line.
            all.entries.sortedBy { it.key }.forEach { (k, v) ->
                append("$k=").append("$v".replace('\n', ' ').replace('\r', ' ')).append('\n')
            }
        }
        try {
            ini.writeText(content)
        } catch (_: Exception) { ini.delete() }
    }
}
