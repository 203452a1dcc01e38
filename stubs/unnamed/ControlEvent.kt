// Stand-in for a library's control-event commands routed to a ControlEventHandler: only the four kinds this code names.
package unnamed

sealed interface ControlEvent

class StartEvent : ControlEvent

class StopEvent : ControlEvent

class UpdateEvent(val value: Any?) : ControlEvent

class ResetEvent : ControlEvent

interface ControlEventHandler {
    fun onStart(event: StartEvent)

    fun onStop(event: StopEvent)

    fun onUpdate(event: UpdateEvent)

    fun onReset(event: ResetEvent)
}
