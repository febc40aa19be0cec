/*
 * Robolectric tests that start the activity and check its effects through log lines on the "SDL"
 * tag and through settings.ini in the app's files directory. Each test calls start() once or more,
 * and log lines pile up across those calls within a test.
 */
package com.jalviza.dungeonraid

import android.media.AudioManager.STREAM_MUSIC
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DungeonRaidActivityTest {
    val app = RuntimeEnvironment.getApplication()
    val ini = File(app.filesDir, "settings.ini")
    val prefs = app.getSharedPreferences("DungeonRaidPrefs", 0).edit()
    /**
     * setup() runs create, start and resume, so every call logs the library loads again.
     */
    fun start() = Robolectric.buildActivity(DungeonRaidActivity::class.java).setup().get()
    fun sdl() = ShadowLog.getLogsForTag("SDL").map { it.msg }

    @Test fun startLoadsLibrariesWithMusicVolume() {
        assertEquals(STREAM_MUSIC, start().volumeControlStream)
        assertEquals(listOf("load SDL3", "load main"), sdl())
    }

    @Test fun oldPreferencesBecomeSortedIniOnce() {
        start()
        assertFalse(ini.exists())
        prefs.putString("name", "a\nb\rc").putInt("level", 3).putBoolean("sound", true).commit()
        start()
        // Keys come out sorted and line breaks become spaces, so "a\nb\rc" is stored as "a b c".
        assertEquals("level=3\nname=a b c\nsound=true\n", ini.readText())
        // A settings.ini that already exists is kept, even though the preferences are still there.
        ini.writeText("old")
        start()
        assertEquals("old", ini.readText())
    }

    @Test fun backGestureSendsBackPressThenRelease() {
        // Robolectric ignores this manifest flag.
        app.applicationInfo.setEnableOnBackInvokedCallback(true)
        start().window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback.onBackInvoked()
        // drop(2) skips the two load lines; 4 is Android's KEYCODE_BACK.
        assertEquals(listOf("down 4", "up 4"), sdl().drop(2))
    }
}
