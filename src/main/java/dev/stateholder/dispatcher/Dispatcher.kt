/*
 * Defines how actions are sent and gives Compose helpers that turn a dispatcher into stable
 * callbacks. The callbacks are remembered and keyed on the dispatcher and on the action or
 * factory, so a recomposition reuses the same lambda until one of those changes.
 */
package dev.stateholder.dispatcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Sends one action on to whoever handles it. */
fun interface Dispatcher<Action> {
    /**
     * Being a fun interface, any lambda taking one action can serve as a dispatcher.
     */
    fun dispatch(action: Action)
}

/** A remembered callback that sends [action]. */
@Composable
fun <Action> Dispatcher<Action>.rememberRelay(action: Action): () -> Unit =
    remember(this, action) { { dispatch(action) } }

/** A remembered callback that sends the action [factory] makes from its value. */
@Composable
fun <T, Action> Dispatcher<Action>.rememberRelayOf(factory: (T) -> Action): (T) -> Unit =
    remember(this, factory) { { dispatch(factory(it)) } }
