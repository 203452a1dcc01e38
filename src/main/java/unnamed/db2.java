package unnamed;

import java.util.ArrayList;

/** Stands for kotlin's list builder (the list buildList fills). */
public final class db2<E> extends ArrayList<E> {
}
