/*
 * Forwards each open/close query and command to the native engine with the block's address and
 * keeps no Java state. isOpen therefore reflects the engine's state after every open or close.
 */
package ui.data.model;

import ui.data.rsbi;

/**
 * A hierarchical block of a system design whose contents the system tree opens (shows) and
 * closes; the engine keeps its state.
 */
public class CompoundBlock extends HierBlock
{
    public CompoundBlock(long cPtr)
    {
        super(cPtr);
    }

    public boolean canOpen()
    {
        return rsbi.RSBCompoundBlock_canOpen(getCPtr());
    }

    public boolean canClose()
    {
        return rsbi.RSBCompoundBlock_canClose(getCPtr());
    }

    public boolean isOpen()
    {
        return rsbi.RSBCompoundBlock_isOpen(getCPtr());
    }

    public void open()
    {
        // No canOpen or canClose check is made here; the native call is issued as is.
        rsbi.RSBCompoundBlock_open(getCPtr());
    }

    public void close()
    {
        rsbi.RSBCompoundBlock_close(getCPtr());
    }
}
