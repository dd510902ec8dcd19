/*
 * Walks a native traffic-net collection: hasNext asks native code, and nextNet and next wrap each
 * returned pointer in a new ChartYAxis. deleteCObject releases only the native iterator.
 */
package ui.data.noc;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.nocutils.nocutilsi;

public class TrafficNetIter extends ListBackedIter { 
    public TrafficNetIter(long p, OwnedNativeObject main) {
        super(p, main);
    }

    @Override
    public boolean hasNext() {
        return nocutilsi.NocTrafficNetIter_hasNext(m_cPtr);
    }

    public ChartYAxis nextNet() {
        return new ChartYAxis(nocutilsi.NocTrafficNetIter_next(m_cPtr));
    }

    @Override
    public void deleteCObject() {
        nocutilsi.delete_NocTrafficNetIter(m_cPtr);
    }

    @Override
    public Object next() {
        return nextNet();
    }
}
