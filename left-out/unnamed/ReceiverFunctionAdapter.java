// Left out of ReceiverFunctionAdapter.java: case 2 is camera-pipe's command loop (CommandProcessor, ControlCommand and the
// command classes exist in no code or jar); cases 4/default call DispatchHelper.runWith, found nowhere; nothing uses them.
package unnamed;

            /**
             * Picks one queued command, handles it and returns Unit, or COROUTINE_SUSPENDED when a
             * flush or await step suspends. The list is changed in place, so the caller sees the
             * removals.
             */
            case 2:
                List list = (List) obj;
                Continuation continuation = (Continuation) obj2;
                CommandProcessor commandProcessor = (CommandProcessor) this.receiver;
                /**
                 * getClass() throws NullPointerException when the receiver is null, before the
                 * list is touched.
                 */
                commandProcessor.getClass();
                ControlCommand flushCommand = ControlCommand.FLUSH;
                ControlCommand ignoreCommand = ControlCommand.IGNORE;
                ControlCommand stopCommand = ControlCommand.STOP;
                ControlCommand pauseCommand = ControlCommand.PAUSE;
                int index;
                // Choose which queued command to handle next.
                selection:
                {
                    // A single queued command is taken as it is. Otherwise the choice is the
                    // newest stop, ignore, pause or flush; else the newest await; else a configure
                    // or unsupported command in the leading run; else a start or update while a
                    // task is active; else the last leading prepare or the head. An empty list
                    // falls through to index 0, and get(0) then throws.
                    if (list.size() != 1) {
                        index = list.size() - 1;
                        if (index >= 0) {
                            int awaitIndex = -1;
                            while (true) {
                                int previous = index - 1;
                                QueuedCommand command = (QueuedCommand) list.get(index);
                                // Scanning from the end, the first control command met is the
                                // newest and wins at once, even over an await queued after it:
                                // [Start, Pause, Await] gives index 1.
                                if (ObjectChecks.areEqual(command, stopCommand) || ObjectChecks.areEqual(command, ignoreCommand) || ObjectChecks.areEqual(command, pauseCommand) || ObjectChecks.areEqual(command, flushCommand)) {
                                    break selection;
                                }
                                // Only the first await met on the way back is kept, which is the
                                // newest; [Await, Update, Await] with no control command gives
                                // index 2.
                                if ((command instanceof AwaitCommand) && awaitIndex < 0) {
                                    awaitIndex = index;
                                }
                                if (previous < 0) {
                                    index = awaitIndex;
                                    break;
                                }
                                index = previous;
                            }
                        } else {
                            index = -1;
                        }
                        // With no control or await command, only the leading run of configure,
                        // unsupported and prepare entries is examined.
                        if (index < 0) {
                            int size2 = list.size();
                            int configureIndex = -1;
                            int unsupportedIndex = -1;
                            // The scan stops at the first other command, so a configure queued
                            // after a start is not seen; the last configure and last unsupported
                            // of the run are kept. [Prepare, Configure, Unsupported, Start,
                            // Configure] gives configureIndex 1 and unsupportedIndex 2.
                            for (int position = 0; position < size2; position++) {
                                QueuedCommand command2 = (QueuedCommand) list.get(position);
                                if (command2 instanceof ConfigureCommand) {
                                    configureIndex = position;
                                } else if (command2 instanceof UnsupportedCommand) {
                                    unsupportedIndex = position;
                                } else if (!(command2 instanceof PrepareCommand)) {
                                    break;
                                }
                            }
                            // A configure beats an unsupported command of the same run, so the
                            // example above picks index 1.
                            if (configureIndex >= 0) {
                                index = configureIndex;
                            } else if (unsupportedIndex >= 0) {
                                index = unsupportedIndex;
                            } else {
                                // While a current task exists and its status reports active, the
                                // first start or update anywhere is taken; if there is none, index
                                // ends at the list size and is replaced below.
                                if (commandProcessor.current != null && commandProcessor.status.isActive()) {
                                    int size3 = list.size();
                                    for (index = 0; index < size3; index++) {
                                        QueuedCommand command3 = (QueuedCommand) list.get(index);
                                        if (command3 instanceof StartCommand || command3 instanceof UpdateCommand) {
                                            break selection;
                                        }
                                    }
                                }
                                int size4 = list.size();
                                int prepareIndex = -1;
                                for (int position = 0; position < size4 && list.get(position) instanceof PrepareCommand; position++) {
                                    prepareIndex = position;
                                }
                                // Falls back to the last leading prepare, e.g. 1 for [Prepare,
                                // Prepare, Start], or to the head when the list does not begin
                                // with a prepare.
                                index = prepareIndex >= 0 ? prepareIndex : 0;
                            }
                        }
                    } else {
                        index = 0;
                    }
                }
                QueuedCommand next = (QueuedCommand) list.get(index);
                /**
                 * An ignore command is only dropped; nothing else runs.
                 */
                if (ObjectChecks.areEqual(next, ignoreCommand)) {
                    list.remove(index);
                } else {
                    boolean isFlush = ObjectChecks.areEqual(next, flushCommand);
                    // Flush and await may suspend; the marker is passed straight up so the calling
                    // coroutine suspends as well.
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (isFlush) {
                        obj3 = commandProcessor.flush(list, continuation);
                        if (obj3 == coroutineSingletons) {
                            return obj3;
                        }
                    } else if (ObjectChecks.areEqual(next, stopCommand)) {
                        // Stop halts the active task, clears current and removes itself, then
                        // prunes the older entries.
                        ActiveTask activeTask = commandProcessor.activeTask;
                        if (activeTask != null) {
                            activeTask.stop();
                        }
                        commandProcessor.current = null;
                        list.remove(index);
                        int position = 0;
                        // index shrinks with each removal so the loop covers only entries older
                        // than the stop. Older pauses, stops, prepares and updates go; an older
                        // start is finished with null, then removed; others stay. [Start, Update,
                        // Configure, Stop] ends as [Configure].
                        while (position < index) {
                            QueuedCommand earlier = (QueuedCommand) list.get(position);
                            if (ObjectChecks.areEqual(earlier, pauseCommand) || ObjectChecks.areEqual(earlier, stopCommand) || (earlier instanceof PrepareCommand) || (earlier instanceof UpdateCommand)) {
                                list.remove(position);
                                index--;
                            } else if (earlier instanceof StartCommand) {
                                commandProcessor.finishCurrent(null);
                                list.remove(position);
                                index--;
                            } else {
                                position++;
                            }
                        }
                    } else if (ObjectChecks.areEqual(next, pauseCommand)) {
                        ActiveTask activeTask2 = commandProcessor.activeTask;
                        if (activeTask2 != null) {
                            activeTask2.pause();
                        }
                        commandProcessor.current = null;
                        list.remove(index);
                        int position = 0;
                        // Pause removes only older pauses and prepares and keeps the rest:
                        // [Prepare, Start, Pause] ends as [Start].
                        while (position < index) {
                            QueuedCommand earlier = (QueuedCommand) list.get(position);
                            if (ObjectChecks.areEqual(earlier, pauseCommand) || (earlier instanceof PrepareCommand)) {
                                list.remove(position);
                                index--;
                            } else {
                                position++;
                            }
                        }
                    } else if (next instanceof AwaitCommand) {
                        obj3 = commandProcessor.awaitCommand(list, index, (AwaitCommand) next, continuation);
                        if (obj3 == coroutineSingletons) {
                            return obj3;
                        }
                    } else if (next instanceof StartCommand) {
                        // Start, update and prepare are handed the list and the index; this method
                        // removes nothing for them.
                        commandProcessor.start(list, index, (StartCommand) next, true);
                    } else if (next instanceof UpdateCommand) {
                        commandProcessor.update(list, index, (UpdateCommand) next);
                    } else if (next instanceof ConfigureCommand) {
                        ConfigureCommand configureCommand = (ConfigureCommand) next;
                        // Configure sets the target and the override values, then stores the base
                        // values alone or, when overrides exist, a new storage filled with the
                        // overrides first and the base values after them.
                        Map map = commandProcessor.baseValues;
                        commandProcessor.target = configureCommand.target;
                        Map overrides = configureCommand.values;
                        commandProcessor.extraValues = overrides;
                        if (!overrides.isEmpty()) {
                            CollectionStorage merged = new CollectionStorage();
                            merged.putAll(overrides);
                            merged.putAll(map);
                            map = merged.build();
                        }
                        commandProcessor.mergedValues = map;
                        list.remove(index);
                        int position = 0;
                        // Older configure commands are removed without running, so only this
                        // newest configuration is applied; applyConfiguration runs after the
                        // pruning.
                        while (position < index) {
                            if ((QueuedCommand) list.get(position) instanceof ConfigureCommand) {
                                list.remove(position);
                                index--;
                            } else {
                                position++;
                            }
                        }
                        commandProcessor.applyConfiguration();
                    } else {
                        if (next instanceof UnsupportedCommand) {
                            throw null;
                        }
                        if (!(next instanceof PrepareCommand)) {
                            Logger2.noWhenBranchMatched();
                            return obj3;
                        } else {
                            commandProcessor.prepare(list, index, true);
                        }
                    }
                }
                /**
                 * The branches that did not suspend return Unit.
                 */
                obj3 = unit;
                return obj3;
            /**
             * Case 4 and the default branch make the same call: the first argument is the block,
             * the second the continuation, and the receiver is the dispatcher holder.
             */
            case 4:
                Function1 downloadCallback2 = (Function1) obj;
                return DispatchHelper.runWith((Continuation) obj2, downloadCallback2, (IoDispatcherHolder) this.receiver);
            default:
                Function1 downloadCallback22 = (Function1) obj;
                return DispatchHelper.runWith((Continuation) obj2, downloadCallback22, (IoDispatcherHolder) this.receiver);
