/*
 * Steps through a NetSet's native iterator, which this wrapper frees through deleteCObject. Each
 * step wraps the next native net pointer as an AHNet, and next forwards to nextNet.
 */
package ui.data.ahier;

import java.util.Iterator;

import ui.data.common.AbstractIter;

public class NetSetIter extends AbstractIter implements Iterator
{
    public NetSetIter(long cPtr, NetSet container)
    { super(cPtr, container); }

    @Override
    public void deleteCObject()
    { ainetlisti.delete_AHNetSetIter(m_cPtr); }

    public AHNet nextNet()
    { return AHFactory.newNet(ainetlisti.AHNetSetIter_next(m_cPtr)); }

    public void remove() {}

    public boolean hasNext()
    { return ainetlisti.AHNetSetIter_hasNext(m_cPtr); }

    public Object next()
    { return nextNet(); }
}
