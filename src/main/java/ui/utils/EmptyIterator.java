package ui.utils;

import com.google.common.collect.UnmodifiableIterator;

/**
 * An {@link UnmodifiableIterator} implementation that always returns false to any invocation of
 * {@link #hasNext()}, and always returns null from any invocation of {@link #next()}.
 */
class EmptyIterator extends UnmodifiableIterator {

    /**
     * @return false always
     * @see java.util.Iterator#hasNext()
     */
    @Override
    public boolean hasNext() {
        // Never yields elements, so a for-each loop over it runs zero times.
        return false;
    }

    /**
     * This method does nothing.
     * 
     * @return null Always returns null.
     * @see java.util.Iterator#next()
     */
    @Override
    public Object next() {
        // Unlike the Iterator contract, this returns null instead of throwing
        // NoSuchElementException.
        return null;
    }
}
