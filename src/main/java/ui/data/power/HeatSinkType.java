/*
 * Lists the heat-sink profiles, each with an id from hapwrutilsi, a display name and a resource. A
 * profile can be found from an engine id or from free text, and both lookups fall back to NONE.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

public enum HeatSinkType {

    NONE        (   hapwrutilsi.get_HAPWRAnalysisAPI_HS_NONE(),    "None",    PAResourceKey2.PowerApi_NONE),
    LOW         (   hapwrutilsi.get_HAPWRAnalysisAPI_HS_LOW(),     "Low",     PAResourceKey2.PowerApi_LOW),
    MEDIUM      (   hapwrutilsi.get_HAPWRAnalysisAPI_HS_MEDIUM(),  "Medium",  PAResourceKey2.PowerApi_MEDIUM),
    HIGH        (   hapwrutilsi.get_HAPWRAnalysisAPI_HS_HIGH(),    "High",    PAResourceKey2.PowerApi_HIGH),
    CUSTOM      (   hapwrutilsi.get_HAPWRAnalysisAPI_HS_CUSTOM(),  "Custom",  PAResourceKey2.PowerApi_CUSTOM);

    private int m_id;

    private HResource m_resource;
    
    private String    m_name;

    HeatSinkType ( int id, String name, HResource resource ) {
        m_id = id;
        m_resource = resource;
        m_name = name;
    }

    public int getID ( ) { return m_id; }
    
    public String getDisplayName ( ) { return m_name; }
    
    /**
     * Scans in declaration order; an unmatched id gives NONE, the same as a sink of None.
     */
    public static HeatSinkType fromId ( int id )
    {
        for ( HeatSinkType item : values( ) )
        if ( item.m_id == id )
            return item;

        return HeatSinkType.NONE;
    }

    /**
     * Case-insensitive substring test in declaration order, so the first name found in the input
     * wins. For example, "High Profile" gives HIGH and "low-medium" gives LOW, because LOW is
     * checked before MEDIUM. Text containing "none" always gives NONE since it is checked first,
     * and a null name throws at toLowerCase.
     */
    public static HeatSinkType fromName ( final String name )
    {
        for ( HeatSinkType item : values( ) )
        if ( name.toLowerCase( ).contains( item.m_name.toLowerCase( ) ) )
            return item;

        return HeatSinkType.NONE;
    }


}
