/*
 * Wraps a native vector of board bus interfaces, which it may or may not own, and exposes its
 * size, iterators and appending.
 */
package ui.data.device;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;

public class InterfaceVector extends IterableBase
{
    public InterfaceVector( long boardBusInterfaceVectorInstance, boolean ownsObject )
    {
        super( boardBusInterfaceVectorInstance, ownsObject );
    }

    /**
     * Constructs an owning interface vector.
     */
    public InterfaceVector( )
    {
        super( boardi.new_BoardBusInterfaceVector( ), true );
    }

    @Override
    public void deleteCObject(  )
    {
        boardi.delete_BoardBusInterfaceVector( m_cPtr );
    }


    public int size( )
    {
        return boardi.BoardBusInterfaceVector_size( m_cPtr );
    }

    public InterfaceIterator createIter( )
    {
        long cPtr = boardi.BoardBusInterfaceVector_createIter( m_cPtr );

        // A zero pointer from the native side yields null rather than an iterator, and
        // createIterator passes that null on.
        if( cPtr == 0 ) {
            return null;
        }

        return new InterfaceIterator( cPtr, this );
    }

    @Override
    public NativeIterator createIterator(  )
    {
        return createIter( );
    }


    public void pushBack( BoardBusIntf busInterface ) {
        // Appends using the interface's abstract pointer, not getCPtr.
        boardi.BoardBusInterfaceVector_push_back( m_cPtr, busInterface.getAbstrCPtr( ) );
    }
}
