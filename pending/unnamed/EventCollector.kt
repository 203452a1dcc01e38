/*
 * Routes each emitted value to one of four behaviours picked by kind, with source and collector
 * cast to what that branch needs. Kind 0 completes every waiting job once a given camera id
 * appears. Kind 1 turns session events into updates on a CameraSession held in a Ref and on a
 * Connection. Kind 2 forwards values while a predicate holds. Any other kind stores the first
 * matching value in a Ref.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * source and collector are untyped and only cast inside emit, so pairing a kind with the wrong
 * objects fails with ClassCastException at the first emitted value, not at construction.
 */
class EventCollector(private val source: Any, private val collector: Any, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val cameraId = value as CameraId
                // Ids other than the one passed as source are ignored.
                if (cameraId.value == source as String) {
                    Log.d("CXCP", "$cameraId has become available! Notifying listeners...")
                    for (deferred in (collector as PollingScheduler).jobs) {
                        (deferred as DeferredImpl).complete(Unit)
                    }
                }
            }
            1 -> {
                val event = value as SessionEvent
                if (event is SessionConfigured) {
                    // The Ref element is read on each event, so it reflects whatever session the
                    // Ref holds at emission time.
                    val target = (source as Ref.ObjectRef<*>).element as CameraSession
                    val request = event.config
                    synchronized(target.lock) {
                        // The state check and the config write happen together under target.lock,
                        // so a session that is closing or closed never gets a new config.
                        if (target.state != SessionState.CLOSING && target.state != SessionState.CLOSED) {
                            target.pendingConfig = request
                            // applyConfig is launched on the session's scope, so emit returns
                            // without waiting for the config to be applied.
                            target.scope.launch { target.applyConfig() }
                        }
                    }
                } else {
                    when (event) {
                        is SessionDisconnected -> {
                            ((source as Ref.ObjectRef<*>).element as CameraSession).onDisconnected()
                        }
                        is SessionClosed -> {
                            ((source as Ref.ObjectRef<*>).element as CameraSession).onDisconnected()
                            // The session is disconnected first, then the connection's state is
                            // updated.
                            val conn = collector as Connection
                            synchronized(conn.lock) {
                                // A connection that is already closed is left unchanged, so a
                                // repeated close event does nothing.
                                if (!conn.isClosed()) {
                                    val endState = event.error
                                    if (endState != null) {
                                        conn.state = endState
                                        // A code of 2 gives DISCONNECTED, a code of 3 gives ERROR,
                                        // and a null error gives CLOSED.
                                        when (endState.code) {
                                            1, 2, 6 -> {
                                                conn.status = ConnectionStatus.DISCONNECTED
                                                Log.d("CXCP", "$conn is disconnected")
                                            }
                                            else -> {
                                                conn.status = ConnectionStatus.ERROR
                                                Log.d("CXCP", "$conn encountered error: $endState")
                                            }
                                        }
                                    } else {
                                        conn.status = ConnectionStatus.CLOSED
                                    }
                                    // Flush and notification run last and still under the lock, so
                                    // listeners see the final status.
                                    conn.sink.flush()
                                    conn.notifyListeners()
                                }
                            }
                        }
                        else -> { /* no-op */ }
                    }
                }
            }
            2 -> {
                val sourceFn = source as suspend (Any) -> Boolean
                val target = collector as FlowCollector<Any>
                // With a predicate of x < 3 over 1, 2, 3, 4, the values 1 and 2 are passed on. At
                // 3 the exception is thrown and 3 is not emitted.
                if (sourceFn(value)) {
                    target.emit(value)
                    return
                }
                throw AbortFlowException(this)
            }
            else -> {
                // Values that fail the predicate are skipped. The first value that passes is
                // stored and ends collection, so the Ref is left unchanged if nothing matches.
                val sourceFn = source as suspend (Any) -> Boolean
                if (sourceFn(value)) {
                    (collector as Ref.ObjectRef<Any>).element = value
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
