/*
 * Lists the constraint choices, each with an id from hapwrutilsi, a display name and a resource. A
 * constant can be found either from its engine id or from its display name. Both lookups fall back
 * to NONE, so an unmatched input looks the same as an explicit None.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

public enum ConstraintMode {

    NONE                (   hapwrutilsi.get_HAPWRConstrData_NONE(),               "None",              PAResourceKey2.PowerApi_NONE),
    DEASSERT            (   hapwrutilsi.get_HAPWRConstrData_Deassert(),           "Deassert",          PAResourceKey2.PowerApi_DEASSERT),
    DONOTDEASSERT       (   hapwrutilsi.get_HAPWRConstrData_DoNotDeassert(),      "Do Not Deassert",   PAResourceKey2.PowerApi_DO_NOT_DEASSERT);

    private int m_id;

    private HResource m_resource;
    
    private String    m_name;

    ConstraintMode ( int id, String name, HResource resource ) {
        m_id = id;
        m_resource = resource;
        m_name = name;
    }

    public int getID ( ) { return m_id; }
    
    public String getDisplayName ( ) { return m_name; }
    
    /**
     * Scans in declaration order; NONE is returned both for its own id and for any id that matches
     * nothing.
     */
    public static ConstraintMode fromId ( int id )
    {
        for ( ConstraintMode item : values( ) )
        if ( item.m_id == id )
            return item;

        return ConstraintMode.NONE;
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive: "Do Not Deassert" gives
     * DONOTDEASSERT but "do not deassert" gives NONE; null also gives NONE.
     */
    public static ConstraintMode fromDisplayName ( String name )
    {
        for ( ConstraintMode item : values( ) )
        if ( item.m_name.equals( name ) )
            return item;

        return ConstraintMode.NONE;
    }


}
