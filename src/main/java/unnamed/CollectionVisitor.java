/*
 * Overrides two ValueVisitor emit steps according to kind. Kind 0 joins iterated values into one
 * string. Kind 1 walks a map's entry range and emits each set element under its key. Every other
 * kind falls back to the superclass.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CollectionVisitor extends ValueVisitor {
	
	public final int kind;
	
	public CollectionVisitor(String name, Class type, boolean required, boolean multiple, int kind) {
		super(name, type, required, multiple);
		this.kind = kind;
	}
	
	@Override
	public void emitJoined(Iterator iterator, ValueSink sink) {
		switch (this.kind) {
			case 0:
				// An empty iterator emits nothing, and a single value is emitted unchanged.
				// Several values are joined with commas and no spaces, so 1, 2, 3 becomes
				// "[1,2,3]".
				if (iterator.hasNext()) {
					Object value = iterator.next();
					boolean hasMore = iterator.hasNext();
					String name = this.name;
					if (!hasMore) {
						sink.emit(value, name);
					} else {
						StringBuilder stringBuilder = new StringBuilder("[");
						stringBuilder.append(value);
						do {
							value = iterator.next();
							stringBuilder.append(',');
							stringBuilder.append(value);
						} while (iterator.hasNext());
						value = stringBuilder.append(']').toString();
						sink.emit(value, name);
					}
				}
				break;
			default:
				super.emitJoined(iterator, sink);
		}
	}
	
	@Override
	public void emitEntries(Object value, ValueSink sink) {
		switch (this.kind) {
			case 1:
				ConfigWrapper wrapper;
				// A null wrapper emits nothing.
				if ((wrapper = (ConfigWrapper)value) == null) return;
				EntrySet entrySet = wrapper.map.entrySet;
				int i = 0;
				// i counts entries from entrySet.start(); with start 2 and end 5 it reads
				// items[2], items[3] and items[4].
				while (i < entrySet.end() - entrySet.start()) {
					// Index past the end of the entry view
					if (i >= entrySet.end() - entrySet.start()) {
						IndexChecks.outOfRange();
						return;
					}
					EntryArray entryArray = entrySet.array;
					int entryIndex = entrySet.start();
					Map.Entry entry = (Map.Entry)entryArray.items[entryIndex + i];
					++i;
					if (!((Set) entry.getValue()).isEmpty()) {
						Iterator iterator = ((Set) entry.getValue()).iterator();
						while (iterator.hasNext()) {
							Object element = iterator.next();
							
							sink.emit(element, (String) entry.getKey());
						}
						continue;
					}
					// A key whose set is empty is still emitted once, with a null value.
					Object object = null;
					sink.emit(object, (String) entry.getKey());
				}
				break;
			default:
				super.emitEntries(value, sink);
		}
	}
}
