/*
 * Maps the engine's object kinds to ids from hapwrutilsi and back again through fromId, with
 * UNKNOWN as the fallback.
 */
package ui.data.power;

public enum PowerObjectType
{

    BUS_TERMINAL    (   hapwrutilsi.get_HAPWRAnalysisAPI_PX_BUS_TERMINAL()      ),
    TERMINAL        (   hapwrutilsi.get_HAPWRAnalysisAPI_PX_TERMINAL()          ),
    NET             (   hapwrutilsi.get_HAPWRAnalysisAPI_PX_NET()               ),
    INSTANCE        (   hapwrutilsi.get_HAPWRAnalysisAPI_PX_INSTANCE()          ),
    NOC_DATAPATH    (   hapwrutilsi.get_HAPWRAnalysisAPI_PX_NOC_DATAPATH()      ),
    /**
     * UNKNOWN takes the id one above NOC_DATAPATH's, so it differs from that id; fromId also
     * returns it for any id that matches nothing.
     */
    UNKNOWN         (   hapwrutilsi.get_HAPWRAnalysisAPI_PX_NOC_DATAPATH() + 1  );


    /**
     * Power API-related ID.
     */
    private final int m_id;


    PowerObjectType ( int id )
    {
        m_id = id;
    }


    /**
     * Find the right type.
     */
    public static PowerObjectType fromId ( int id )
    {
        // Linear scan in declaration order; a miss gives UNKNOWN, never null.
        for ( PowerObjectType item : PowerObjectType.values( ) )
        if ( item.m_id == id )
            return item;

        return PowerObjectType.UNKNOWN;
    }


    /**
     * @return the ID.
     */
    public int getID ( )
    {
        return m_id;
    }


}
