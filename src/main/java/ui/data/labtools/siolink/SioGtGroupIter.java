/*
 * Walks a native GT group iterator forward only, turning each element into a new `LabtoolScan`.
 * `next` returns the same thing as `nextGtGroup`. `hasNext` is answered by the native iterator,
 * and `deleteCObject` releases it.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioGtGroupIter extends AbstractIter implements Iterator {

    SioGtGroupIter(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject() {
        ltsiodatai.delete_HWSioGtGroupIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return ltsiodatai.HWSioGtGroupIter_hasNext(m_cPtr);
    }

    public LabtoolScan nextGtGroup() {
        // The native iterator advances one step per call, and the element is wrapped in a freshly
        // created `LabtoolScan`.
        return new LabtoolScan(ltsiodatai.HWSioGtGroupIter_next(m_cPtr));
    }

    @Override
    public void remove() {

    }

    @Override
    public Object next() {
      return nextGtGroup();
    }
}
