/*
 * Keeps owner snapshots on two LinkedLists whose last element is the top. Undo and redo each push
 * the owner's current snapshot onto the opposite list, then apply the popped one. Listeners hear
 * of every change. There is no locking, so only one thread at a time may use an instance.
 */
package ui.frmwork.undo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the undo and redo histories of an UndoableComponent. saveUndoInfo records the component's
 * state before a change; undo puts the component back in the last recorded state, keeping the
 * state it leaves for redo. The histories together hold at most bufferSize, counted by the
 * states' sizes; the oldest states go first.
 */
public class UndoDelegate implements UndoHandler {

    private final UndoableComponent owner;
    private final int bufferSize;
    private final LinkedList<UndoInfo> undoStack = new LinkedList<UndoInfo>();
    private final LinkedList<UndoInfo> redoStack = new LinkedList<UndoInfo>();
    private final List<UndoListener> listeners = new ArrayList<UndoListener>();

    public UndoDelegate(UndoableComponent owner, int bufferSize) {
        this.owner = owner;
        this.bufferSize = bufferSize;
    }

    /** Records the owner's current state, before a change. */
    public void saveUndoInfo() {
        saveUndoInfo(owner.createUndoInfoForCurrentState());
    }

    /** Records a state of the owner, before a change. A null state records nothing. */
    public void saveUndoInfo(UndoInfo info) {
        if (info == null) {
            return;
        }
        undoStack.addLast(info);
        // A new change makes every redo state stale, so the redo history is dropped.
        redoStack.clear();
        trim();
        fireStateChanged();
    }

    @Override
    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    @Override
    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    @Override
    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // The state being left goes to redo before the restore. If the owner returns null, the
        // undo still happens but cannot be redone.
        UndoInfo current = owner.createUndoInfoForCurrentState();
        if (current != null) {
            redoStack.addLast(current);
        }
        owner.applyUndoInfo(undoStack.removeLast());
        fireStateChanged();
    }

    @Override
    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        UndoInfo current = owner.createUndoInfoForCurrentState();
        // Mirrors undo: a null snapshot means this redo cannot itself be undone.
        if (current != null) {
            undoStack.addLast(current);
        }
        owner.applyUndoInfo(redoStack.removeLast());
        fireStateChanged();
    }

    /** Forgets both histories. */
    public void reset() {
        undoStack.clear();
        redoStack.clear();
        fireStateChanged();
    }

    public void addListener(UndoListener listener) {
        // Null and already-registered listeners are ignored, so each listener is told once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UndoListener listener) {
        listeners.remove(listener);
    }

    private void trim() {
        long total = 0;
        for (UndoInfo info : undoStack) {
            total += info.getSize();
        }
        for (UndoInfo info : redoStack) {
            total += info.getSize();
        }
        // Sums all stored sizes in a long, then drops the oldest undo states until the sum fits.
        // It always keeps the newest undo state, so a single state larger than bufferSize
        // survives. Example: bufferSize 10 with undo sizes 4, 4, 4 gives 12 > 10, which drops the
        // first and leaves 8.
        while (total > bufferSize && undoStack.size() > 1) {
            total -= undoStack.removeFirst().getSize();
        }
    }

    private void fireStateChanged() {
        // Iterating over a copy lets a listener add or remove listeners while it is being told.
        for (UndoListener listener : new ArrayList<UndoListener>(listeners)) {
            listener.undoStateChanged(this);
        }
    }
}
