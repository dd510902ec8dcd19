/*
 * Walks a native board bus interface iterator, handing each element out as a new BoardBusIntf. The
 * vector the iterator came from is passed to the base class along with the iterator.
 */
package ui.data.device;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class InterfaceIterator extends ListBackedIter
{
    public InterfaceIterator( long boardBusInterfaceIterInstance,
                              OwnedNativeObject parentVector )
    {
        super( boardBusInterfaceIterInstance, parentVector );
    }

    @Override
    public void deleteCObject(  )
    {
        boardi.delete_BoardBusInterfaceIter( m_cPtr );
    }

    @Override
    public boolean hasNext( ) {
        return boardi.BoardBusInterfaceIter_hasNext( m_cPtr );
    }

    public BoardBusIntf nextInterface( ) {
        return new BoardBusIntf( boardi.BoardBusInterfaceIter_next( m_cPtr ) );
    }

    /**
     * Removal is not supported and is silently ignored.
     */
    @Override
    public void remove( ) {
    }

    @Override
    public Object next( ) {
        return nextInterface( );
    }
}
