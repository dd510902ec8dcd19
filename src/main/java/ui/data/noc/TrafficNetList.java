/*
 * Wraps a native list of traffic nets. A wrapper built from an existing pointer never owns it,
 * while the no-argument constructor allocates a list that the wrapper owns. toList drains a fresh
 * TrafficNetIter into an ArrayList.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.nocutils.nocutilsi;

public class TrafficNetList extends IterableBase {

    public TrafficNetList(long cPtr)
    { super(cPtr, false); }

    public TrafficNetList()
    { super(nocutilsi.new_NocTrafficNetList(), true); }

    @Override
    public void deleteCObject() {
        nocutilsi.delete_NocTrafficNetList(m_cPtr);
    }

    public int size() {
        return nocutilsi.NocTrafficNetList_size(m_cPtr);
    }

    public TrafficNetIter createIter() {
        long cPtr = nocutilsi.NocTrafficNetList_createIter(m_cPtr);
        // A zero native iterator gives null rather than a wrapper.
        if (cPtr == 0)
            return null;

        return new TrafficNetIter(cPtr, this);
    }

    public ArrayList toList() {
        ArrayList lets = new ArrayList();
        TrafficNetIter it = createIter();
        while (it.hasNext())
            lets.add(it.nextNet());
        return lets;
    }

    @Override
    public LabelSelectable createIterator() {
        return createIter();
    }
}
