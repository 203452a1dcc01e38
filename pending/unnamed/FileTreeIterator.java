/*
 * Serves as a read-only Iterator in one of two modes fixed by kind. With kind 0 it walks the file
 * tree under a SequenceFilter's root, keeping a stack of directory nodes in pending and holding
 * each found file in current until next() hands it out. With kind 1 it lazily filters a
 * SequenceMapper's sequence, holding the next match in pending. In both modes hasNext() looks
 * ahead and next() uses up what was found, and state records whether an element is waiting.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class FileTreeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    /**
     * Holds a SequenceFilter when kind is 0 and a SequenceMapper when kind is 1; each method casts
     * it to the type its mode needs.
     */
    public final ItemSequence source;
    public final int kind;
    // File walk: the file found last. Filtering: the underlying iterator.
    public Object current;
    /**
     * In the file walk, 0 means no file looked up yet, 1 a file waiting in current, 2 the walk is
     * over and 3 failed while searching. In filtering, -1 means look ahead first, 1 a match
     * waiting in pending and 0 none left.
     */
    public int state;
    // File walk: the stack of directory nodes. Filtering: the next matching element.
    public Object pending;

    public FileTreeIterator(SequenceFilter sequenceFilter) {
        this.kind = 0;
        this.source = sequenceFilter;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.pending = arrayDeque;
        File file = (File) sequenceFilter.root;
        // A root that is neither a directory nor a file, such as a missing path, leaves the stack
        // empty and ends the walk at once with state 2.
        if (file.isDirectory()) {
            arrayDeque.push(createNode(file));
        } else if (file.isFile()) {
            arrayDeque.push(new OneShotFile(file));
        } else {
            this.state = 2;
        }
    }

    public final void advance() {
        // Skips elements until the predicate's answer equals expected, so with expected false it
        // keeps the elements the predicate rejects; running out of input sets state 0.
        SequenceMapper sequenceMapper = (SequenceMapper) this.source;
        Iterator it = (Iterator) this.current;
        while (it.hasNext()) {
            Object next = it.next();
            if (((Boolean) sequenceMapper.predicate.invoke(next)).booleanValue() == sequenceMapper.expected) {
                this.pending = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    public final DirectoryNode createNode(File file) {
        // The traversal mode's ordinal picks the node type; any ordinal other than 0 or 1 goes to
        // the internal-error thrower.
        int ordinal = ((TraversalMode) ((SequenceFilter) this.source).mode).ordinal();
        if (ordinal == 0) {
            return new PreorderNode(file);
        }
        if (ordinal == 1) {
            return new PostorderNode(file);
        }
        ExceptionThrower.throwInternalError();
        return null;
    }

    public final boolean findNext() {
        File file;
        // Set to failed first, so an exception thrown from a node leaves the iterator failed
        // instead of looking ready.
        this.state = 3;
        ArrayDeque arrayDeque = (ArrayDeque) this.pending;
        while (true) {
            TreeNode treeNode = (TreeNode) arrayDeque.peek();
            if (treeNode == null) {
                file = null;
                break;
            }
            file = treeNode.nextFile();
            if (file == null) {
                // A node with no files left is popped, and the search goes on in the node below
                // it.
                arrayDeque.pop();
                continue;
            }
            // A node's own root, a non-directory or a full stack ends the search with that file;
            // any other directory gets its own node pushed and is reported through that node
            // later.
            if (file.equals(treeNode.root) || !file.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                break;
            }
            arrayDeque.push(createNode(file));
        }
        if (file != null) {
            this.current = file;
            this.state = 1;
            return true;
        }
        this.state = 2;
        return false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        boolean z;
        switch (this.kind) {
            case 0:
                int i = this.state;
                if (i != 0) {
                    if (i == 1) {
                        return true;
                    }
                    if (i != 2) {
                        ExceptionThrower.throwIllegalArgument("hasNext called when the iterator is in the FAILED state.");
                    }
                    z = false;
                } else {
                    z = findNext();
                }
                return z;
            default:
                switch (this.state) {
                    case -1:
                        advance();
                        if (this.state == 1) {
                            return true;
                        }
                        return false;
                    case 0:
                        return false;
                    default:
                        return true;
                }
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object obj;
        switch (this.kind) {
            case 0:
                int i = this.state;
                if (i != 1) {
                    if (i != 2) {
                        if (findNext()) {
                            this.state = 0;
                            obj = (File) this.current;
                            return obj;
                        }
                    }
                    ErrorDispatcher.throwNoSuchElement();
                    obj = null;
                    return obj;
                }
                // Resetting to 0 makes the following hasNext() search again instead of returning
                // this file twice.
                this.state = 0;
                obj = (File) this.current;
                return obj;
            default:
                switch (this.state) {
                    case -1:
                        advance();
                        break;
                }
                if (this.state != 0) {
                    Object obj2 = this.pending;
                    // Clearing the slot drops the reference to the handed-out element, and -1
                    // makes the following call look ahead again.
                    this.pending = null;
                    this.state = -1;
                    return obj2;
                }
                ErrorDispatcher.throwNoSuchElement();
                return null;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FileTreeIterator(SequenceMapper sequenceMapper) {
        this.kind = 1;
        this.source = sequenceMapper;
        this.current = sequenceMapper.sequence.iterator();
        this.state = -1;
    }
}
