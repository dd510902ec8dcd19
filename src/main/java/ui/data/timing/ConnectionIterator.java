/*
 * Owned wrapper on a native connection iterator. Callers check hasNext, then take nextConnection,
 * and the native iterator is released through deleteCObject.
 */
package ui.data.timing;

import ui.data.common.OwnedNativeObject;

/**
 * Iterator over the connections of a net.
 */
public class ConnectionIterator extends OwnedNativeObject {

    public ConnectionIterator(long cPtr) {
        // Owns the native iterator, which deleteCObject frees.
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        timingi.delete_ConnectionIter(m_cPtr);
    }

    public boolean hasNext() {
        // Each call goes to native code with nothing cached, so the result follows the native
        // iterator's current position.
        return timingi.ConnectionIter_hasNext(m_cPtr);
    }

    public NetConnection nextConnection() {
        long cPtr = timingi.ConnectionIter_next(m_cPtr);
        // A zero pointer becomes null.
        return cPtr != 0 ? new NetConnection(cPtr) : null;
    }
}
