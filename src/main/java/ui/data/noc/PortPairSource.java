/*
 * Reads a native component/port pair. getFirst wraps the component, and getSecond combines a fresh
 * component wrapper with the port type into a ChartQuery. getPair calls getFirst again, so the
 * pair holds two distinct wrappers over one component handle.
 */
package ui.data.noc;

import ui.data.common.OwnedNativeObject;
import ui.data.nocutils.nocutilsi;
import ui.utils.collection.couples.Pair;

public class PortPairSource extends OwnedNativeObject
{
    public PortPairSource(long cPtr)
    {
        super(cPtr, false);
    }

    @Override
    public void deleteCObject()
    {
        nocutilsi.delete_NocComponentPortPair(m_cPtr);
    }


    public ChartFrame getFirst()
    {
        return new ChartFrame(nocutilsi.get_NocComponentPortPair_first(m_cPtr));
    }

    public ChartQuery getSecond()
    {
        return new ChartQuery(getFirst(), new NocPortType(nocutilsi.get_NocComponentPortPair_second(m_cPtr)));
    }

    public Pair getPair()
    {
        return new Pair(getFirst(), getSecond());
    }

}
