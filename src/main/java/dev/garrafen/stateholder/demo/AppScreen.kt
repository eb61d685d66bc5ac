/*
 * A counter screen where each button or field event is sent as an AppAction to one remembered
 * Dispatcher, whose handler changes the count state or shows a snackbar. AppScreen owns the state
 * and the dispatcher and passes them down. AppContent turns actions into callbacks with
 * rememberRelay and rememberRelayOf. CustomCount keeps its own editable copy of the count and
 * reports the chosen value through its callback.
 */
package dev.garrafen.stateholder.demo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.stateholder.dispatcher.Dispatcher
import dev.stateholder.dispatcher.rememberRelay
import dev.stateholder.dispatcher.rememberRelayOf
import kotlinx.coroutines.launch

@Composable
fun AppScreen() {
    var count by remember { mutableIntStateOf(0) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The dispatcher is built once, so its lambda keeps the count delegate and scope from the
    // first composition. Writes go through the MutableIntState, so they still reach the current
    // state and trigger recomposition.
    val dispatcher = remember {
        Dispatcher<AppAction> { action ->
            when (action) {
                AppAction.Increment -> count++
                AppAction.Decrement -> count--
                is AppAction.SetCount -> count = action.count
                // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                // composition's coroutine scope. The handler returns at once, and the job is
                // cancelled if AppScreen leaves composition.
                AppAction.TriggerEvent -> scope.launch {
                    snackbarHostState.showSnackbar("Event triggered")
                }
            }
        }
    }
    // Scaffold's inner padding becomes the content modifier, so the column is inset by the space
    // Scaffold reserves.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        AppContent(count, dispatcher, Modifier.padding(padding))
    }
}

@Composable
private fun AppContent(
    count: Int,
    dispatcher: Dispatcher<AppAction>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Use rememberRelay with zero arguments
        Button(onClick = dispatcher.rememberRelay(AppAction.Decrement)) {
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Decrement")
        }
        Text(
            text = "Count: $count",
            style = MaterialTheme.typography.headlineMedium,
        )

        // Use rememberRelay with zero arguments
        Button(onClick = dispatcher.rememberRelay(AppAction.Increment)) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Increment")
        }
        Spacer(Modifier.height(8.dp))

        // Use rememberRelayOf with one argument
        CustomCount(count, dispatcher.rememberRelayOf(AppAction::SetCount))
        Spacer(Modifier.height(16.dp))

        // Use rememberRelay with zero arguments
        Button(onClick = dispatcher.rememberRelay(AppAction.TriggerEvent)) {
            Text("Trigger Event")
        }
    }
}

@Composable
internal fun CustomCount(
    initialCount: Int,
    updateCount: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no key, so the field keeps the first initialCount even when the count changes
    // elsewhere. Example: start at 0, type 5, then press Increment. initialCount becomes 1, the
    // field still shows 5, and Update Count stays enabled.
    var count by remember { mutableIntStateOf(initialCount) }

    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextField(
            value = count.toString(),
            onValueChange = { count = it.toIntOrNull() ?: 0 },
            modifier = modifier,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { updateCount(count) }
            )
        )
        TextButton(
            onClick = { updateCount(count) },
            enabled = count != initialCount
        ) { Text("Update Count") }
    }
}
