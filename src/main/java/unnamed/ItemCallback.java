package unnamed;

import kotlin.jvm.functions.Function1;

/** Row callback of the bookmark, history and chat-history lists: gets the row's item (or its URL). */
public interface ItemCallback extends Function1<Object, Object> {
}
