/*
 * Gives static access to the global native part manager. The wrapper is made on first use, and its
 * pointer is passed to archparti to find parts and architectures. Hidden parts and hidden arches
 * are kept out of the results.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.collections.ArchIter;

public class DeviceLookup extends NativeObject {

    private static DeviceLookup instance = null;

    private DeviceLookup( long ptr )
    {
        super( ptr );
    }

    public static DeviceLookup getInstance()
    {
        // Created on the first call; later calls return the same wrapper.
        if( instance == null )
        {
            instance = new DeviceLookup( archparti.HARPartMgr_getGlobal() );
        }

        return instance;
    }

    public static DeviceInfo2 getPart( String partnum )
    {
        long cptr = archparti.HARPartMgr_getPart( getInstance().getCPtr(), partnum );
        DeviceInfo2 part = null;

        if( cptr != 0 )
        {
            part = new DeviceInfo2( cptr );
        }

        // A pointer of 0 and a hidden part both give null, so callers cannot tell the two apart.
        return part != null && !part.isHidden() ? part : null;
    }

    /**
     * The architecture a part name belongs to, as the part manager tells it from the name; the
     * part itself need not be installed. Null when no architecture matches.
     */
    public static Arch findArch( String partnum )
    {
        long cptr = archparti.HARPartMgr_findArchForPart( getInstance().getCPtr(), partnum );
        return cptr != 0 ? new Arch( cptr ) : null;
    }

    /*
     * @param name case is ignored
    */
    public static Arch getArchByName( String name )
    {
        // Both sides are upper-cased and compared against the pretty names of visible arches only,
        // and the first match wins.
        name = name.toUpperCase( );
        for( Arch arch : (List<Arch>) getInstance( ).getArches( ) ) {
            if( arch.getPrettyName( ).toUpperCase( ).equals( name ) ) {
                return arch;
            }
        }
        return null;
    }

    private static List archList = null;

    public List getArches( )
    {
        // Filled once and shared through a static field, so arches added or unhidden later are not
        // picked up.
        if( archList == null ) {
            archList = new ArrayList( );
            ArchIter iter = new ArchIter( archparti.HARPartMgr_createArchIter( m_cPtr ), null );

            while( iter.hasNext( ) ) {
                Arch arch = iter.nextArch( );
                if( !arch.isHidden( ) ) {
                    archList.add( arch );
                }
            }

            archList = Collections.unmodifiableList( archList );
        }

        return archList;
    }

    public Arch getDefaultArch( )
    {
        long cptr = archparti.HARPartMgr_getDefaultArch( m_cPtr );
        // No zero check is made here, unlike in findArch.
        return new Arch( cptr );
    }
}
