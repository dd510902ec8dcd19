/*
 * Walks nets through a native iterator that this wrapper owns and frees. Each step wraps the
 * returned pointer as an AHNet via AHFactory, and next just forwards to nextNet.
 */
package ui.data.ahier;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class NetIter extends OwnedNativeObject implements Iterator
{
    public NetIter(long cPtr)
    { super(cPtr, true); }

    @Override
    public void deleteCObject()
    { ahieri.delete_AHNetIter(m_cPtr); }

    public AHNet nextNet()
    { return AHFactory.newNet(ahieri.AHNetIter_next(m_cPtr)); }

    @Override
    public boolean hasNext()
    { return ahieri.AHNetIter_hasNext(m_cPtr); }

    @Override
    public Object next()
    { return nextNet(); }
}
