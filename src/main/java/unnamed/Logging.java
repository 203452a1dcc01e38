/*
 * Creates the process-wide LOGGER in the static initializer, choosing its backend by whether a
 * global log configuration already exists. If one exists, a ConfiguredLogBackend is built straight
 * from it. If not, a DeferredLogBackend is queued in PendingLoggers so it can be configured later,
 * and its interim delegate is picked from three static switches.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class Logging {
    public static final Logger LOGGER;

    static {
        ((DefaultLoggingPlatform) LoggingPlatform.INSTANCE).getClass();
        AtomicReference config = DeferredLogBackend.CONFIG;
        Object current = config.get();
        String name = "Phlogger";
        LogBackend backend;
        if (current == null) {
            // No configuration yet: use a deferred backend and queue it until one is set.
            for (int i = 7; i >= 0; i--) {
                char charAt = "Phlogger".charAt(i);
                if (charAt == '$') {
                    name = "Phlogger".replace('$', '.');
                    break;
                }
                if (charAt == '.') {
                    break;
                }
            }
            DeferredLogBackend deferred = new DeferredLogBackend(name);
            backend = deferred;
            // Either fallback switch forces a FallbackLogBackend. Otherwise silentByDefault picks
            // between a backend at Level.OFF with the default filters and output, and no delegate
            // at all.
            if (!DeferredLogBackend.forceFallback && !DeferredLogBackend.fallbackEnabled) {
                if (DeferredLogBackend.silentByDefault) {
                    LogConfig defaults = ConfiguredLogBackend.DEFAULT_CONFIG;
                    Set filters = defaults.filters;
                    LogOutput output = defaults.output;
                    Level level = Level.OFF;
                    deferred.delegate = new ConfiguredLogBackend(name, level, filters, output);
                } else {
                    deferred.delegate = null;
                }
            } else {
                deferred.delegate = new FallbackLogBackend(name);
            }
            ConcurrentLinkedQueue pending = PendingLoggers.QUEUE;
            pending.offer(backend);
            // Rechecked after queuing: if a configuration arrived in the meantime, this thread
            // drains the whole queue, including its own entry, so no deferred backend is left
            // without a delegate.
            if (config.get() != null) {
                while (true) {
                    DeferredLogBackend queued = (DeferredLogBackend) pending.poll();
                    if (queued == null) {
                        break;
                    }
                    LogConfig settings = (LogConfig) config.get();
                    String queuedName = (String) queued.name;
                    queued.delegate = new ConfiguredLogBackend(queuedName, settings.level, settings.filters, settings.output);
                }
                // Runs only after every drained backend has received its configured delegate.
                DeferredLogBackend.onConfigured();
            }
        } else {
            LogConfig settings = (LogConfig) config.get();
            backend = new ConfiguredLogBackend("Phlogger", settings.level, settings.filters, settings.output);
        }
        LOGGER = new Logger(backend, 3);
    }
}
