/*
 * Walks native key-value route entries and has no container, since null is passed up. next only
 * advances and returns nothing, and each call to getKey or getVal builds a new ChartYAxis or
 * RouteEntry wrapper.
 */
package ui.data.noc;

import ui.data.common.AbstractIter;
import ui.data.nocutils.nocutilsi;

public class TrafficNetRouteIter extends AbstractIter {

    public TrafficNetRouteIter(long cPtr) {
        super(cPtr, null);
    }

    @Override
    public void deleteCObject() {
        nocutilsi.delete_NocTrafficNetRouteIter(m_cPtr);
    }

    public boolean hasNext() {
        return nocutilsi.NocTrafficNetRouteIter_hasNext(m_cPtr);
    }

    public void next()
    { nocutilsi.NocTrafficNetRouteIter_next(m_cPtr); }

    public ChartYAxis getKey()
    { return new ChartYAxis(nocutilsi.NocTrafficNetRouteIter_getKey(m_cPtr)); }

    public RouteEntry getVal()
    { return new RouteEntry(nocutilsi.NocTrafficNetRouteIter_getVal(m_cPtr)); }
}
