/*
 * Lists every action the demo screen can send, as singletons plus one with a new count.
 */
package dev.garrafen.stateholder.demo

sealed interface AppAction {
    data object Increment : AppAction
    data object Decrement : AppAction
    data class SetCount(val count: Int) : AppAction
    data object TriggerEvent : AppAction
}
