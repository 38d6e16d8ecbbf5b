// Stand-in for the service-desk SDK's whitetea Logic (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the search and ticket FeatureReducers: a reducer writes Result.update(message), in which it
// reads `state`, replaces it with `state { ... }` and adds effects with `effects { +effect }`.
package com.zenviren.pyrusservicedesk._ref.whitetea.core.logic

abstract class Logic<State, Message, Effect> {

    abstract fun Result.update(message: Message)

    /** Runs [message] through update against [state]; gives the new state and the effects, in order. */
    fun reduce(state: State, message: Message): Pair<State, List<Effect>> {
        val result = Result(state)
        result.update(message)
        return result.state to result.effects
    }

    inner class Result(state: State) {

        var state: State = state
            private set

        internal val effects = ArrayList<Effect>()

        fun state(update: () -> State) {
            state = update()
        }

        fun effects(block: EffectsBuilder.() -> Unit) {
            EffectsBuilder().block()
        }

        inner class EffectsBuilder {
            operator fun Effect.unaryPlus() {
                effects.add(this)
            }
        }
    }
}
