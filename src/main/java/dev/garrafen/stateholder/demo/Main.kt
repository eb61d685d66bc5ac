/*
 * Starts a desktop Compose app with one window titled Demo that shows AppScreen in the Material
 * theme and closes on request.
 */
package dev.garrafen.stateholder.demo

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Demo") {
        MaterialTheme { AppScreen() }
    }
}
