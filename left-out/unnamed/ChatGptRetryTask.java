// Left out of the build: ChatGptRetryTask.java's default case, the compiled ::onClosed reference of the
// library's RoomDatabase (coroutineScope, connectionManager are Room internals, not public in room-runtime 2.7.0).
                default:
                    // The scope is cancelled before the channel and connection are released. A
                    // missing scope or connection throws before anything is closed.
                    DownloadChannel downloadChannel = (DownloadChannel) this.receiver;
                    TaskScope coroutineScope = downloadChannel.coroutineScope;
                    if (coroutineScope == null) {
                        Intrinsics.f("coroutineScope");
                        throw null;
                    }
                    ThreadUtils.cancel(coroutineScope);
                    downloadChannel.release();
                    ConnectionManager connectionManager = downloadChannel.connectionManager;
                    if (connectionManager == null) {
                        Intrinsics.f("connectionManager");
                        throw null;
                    }
                    ((ConnectionChannel) connectionManager.connection).close();
                    Closeable cache = (ResponseCache) connectionManager.cache;
                    if (cache != null) {
                        cache.close();
                    }
                    break;
