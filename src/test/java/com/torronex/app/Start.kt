package com.torronex.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): HueApplication and MainActivity with the real classes, run until
 * the first screen settles, then the screen printed and saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val activity = Screen.start()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        val root = activity.window.decorView
        println(Screen.describe(root))
        Screen.png(root, File("target/screen.png"))
        println("screen saved to target/screen.png")
    }
}
