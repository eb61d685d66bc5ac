/*
 * Drives AppScreen through its semantics tree. Each test composes a fresh screen, clicks buttons
 * or edits the number field, and checks the shown count, the Update Count button's enabled state
 * or the event message.
 */
package dev.garrafen.stateholder.demo

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import org.junit.Rule
import org.junit.Test

class AppScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A getter, so every use runs the query again; it expects exactly one editable text node on
     * screen.
     */
    private val field get() = rule.onNode(hasSetTextAction())

    @Test
    fun arrowsMoveTheCount() {
        rule.setContent { AppScreen() }
        // Up, up, then down: +1 +1 −1 gives 1, so the count starts at 0 and moves by one.
        rule.onNodeWithContentDescription("Increment").performClick().performClick()
        rule.onNodeWithContentDescription("Decrement").performClick()
        rule.onNodeWithText("Count: 1").assertExists()
    }

    @Test
    fun updateCountSetsTheTypedNumber() {
        rule.setContent { AppScreen() }
        val update = rule.onNodeWithText("Update Count")
        update.assertIsNotEnabled()
        // Non-numeric text must not be accepted; the field still reads "0".
        field.performTextReplacement("abc")
        field.assertTextEquals("0")
        field.performTextReplacement("7")
        update.assertIsEnabled().performClick()
        rule.onNodeWithText("Count: 7").assertExists()
        // After the count is applied, the button turns disabled again until new input arrives.
        update.assertIsNotEnabled()
    }

    /**
     * pressKey belongs to an experimental test API, hence the opt-in.
     */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun enterSendsTheTypedNumber() {
        rule.setContent { AppScreen() }
        field.performTextReplacement("7")
        field.performKeyInput { pressKey(Key.Enter) }
        rule.onNodeWithText("Count: 7").assertExists()
    }

    @Test
    fun triggerEventShowsTheMessage() {
        rule.setContent { AppScreen() }
        rule.onNodeWithText("Trigger Event").performClick()
        rule.onNodeWithText("Event triggered").assertExists()
    }
}
