/*
 * Wraps a native board bus interface so it can be selected and handed to Tcl. Name and mode are
 * read through boardi, the kind is fixed to the board interface type, and getSelf fills a fresh
 * TclAny from the native side. It keeps its own copy of the pointer, which getCPtr and the name
 * queries use.
 */
package ui.data.device;

import ui.data.Selectable;
import ui.data.RsbObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

public class BoardBusIntf extends NativeObject  implements Selectable, TclAnyAccessor
{
    long m_cPtr;
    public BoardBusIntf( long cPtr )
    {
        super( cPtr );
        m_cPtr = cPtr;
    }

    @Override
    public long getCPtr( )
    {
        return m_cPtr;
    }

    @Override
    public ResourceItem getKind( ) {
        return RsbObjectType.RSB_BOARD_INTERFACE;
    }

    @Override
    public String getTypeName( )
    {
        return getKind( ).getName( );
    }

    @Override
    public String formatName( Object context )
    {
        return getName( );
    }

    @Override
    public String getDescription2( boolean asHtml )
    {
        return "";
    }

    @Override
    public String toString( )
    {
        return getName( );
    }

    @Override
    public TclAny getSelf( )
    {
        TclAny tclAny = new TclAny( );
        // The native side writes this interface into the new TclAny, and the caller receives the
        // filled wrapper.
        boardi.getTclAnyForBoardInterface( getCPtr( ), tclAny.getCPtr( ) );
        return tclAny;
    }

    @Override
    public String getName( )
    {
        return boardi.HBOBusIf_getName( m_cPtr );
    }

    public String getDisplayName( )
    {
        return boardi.HBOBusIf_getDisplayName( m_cPtr );
    }

    /**
     * @return the interface mode, such as "master"
     */
    public String getInterfaceMode( )
    {
        return boardi.HBOBusIf_getInterfaceMode( m_cPtr );
    }

    public boolean isMaster( )
    {
        // The comparison is exact and case-sensitive, so only the mode string "master" counts.
        return getInterfaceMode( ).equals( "master" );
    }
}
