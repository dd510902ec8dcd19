/*
 * Enumerates where a power value came from, giving each source an id from hapwrutilsi, a display
 * name and a background color. fromId turns an engine id into a source and falls back to
 * CALCULATED. getName and getColor supply the label and color. The CONSTRAINT and ESTIMATED colors
 * are chosen once, at class initialization, from the look and feel then active.
 */
package ui.data.power;

import java.awt.Color;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;

public enum PowerSource
{

    ENGINE              (   hapwrutilsi.get_SRC_ENGINE(),           "Engine",               new Color( 220, 184, 184 )                                              ),
    USER                (   hapwrutilsi.get_SRC_USER(),             "User Defined",         new Color( 189, 219, 251 )                                              ),
    SIMULATION          (   hapwrutilsi.get_SRC_SIMULATION(),       "Simulation",           new Color( 252, 230, 172 )                                              ),
    /**
     * isSyntheticaLNF is evaluated only when the enum is initialized, so a later change of look
     * and feel does not change this color.
     */
    CONSTRAINT          (   hapwrutilsi.get_SRC_CONSTRAINT(),       "Constraint",           HLookAndFeel.isSyntheticaLNF( ) ? new Color( 252, 127, 230 ) : new Color( 252, 172, 174 )  ), 
    ATTRIBUTE           (   hapwrutilsi.get_SRC_ATTRIBUTE(),        "Attribute",            new Color( 250, 209, 249 )                                              ),
    ESTIMATED           (   hapwrutilsi.get_SRC_ESTIMATED(),        "Estimated",            HLookAndFeel.isSyntheticaLNF( ) ? new Color( 95, 214, 253 ) : new Color( 210, 255, 255 )), 
    /**
     * USER, USER_GROUP and USER_DEFAULT share the label "User Defined" and the same color, so name
     * and color alone cannot tell them apart; compare the constant or its id instead.
     */
    USER_GROUP          (   hapwrutilsi.get_SRC_USER_GROUP(),       "User Defined",         new Color( 189, 219, 251 )                                              ),
    USER_DEFAULT        (   hapwrutilsi.get_SRC_USER_DEFAULT(),     "User Defined",         new Color( 189, 219, 251 )                                              ),
    DEFAULT             (   hapwrutilsi.get_SRC_ENGINE_DEFAULT(),   "Default",              new Color( 253, 255, 210 )                                              ),
    CALCULATED          (   hapwrutilsi.get_SRC_CALCULATED(),       "Calculated",           Color.WHITE                                                             );

    /**
     * Internal id.
     */
    private int m_id;


    /**
     * Name
     */
    private String m_name;


    /**
     * Color.
     */
    private Color m_color;


    /**
     * Private constructor.
     */
    PowerSource ( int id, String name, Color color )
    {
        m_id = id;
        m_name = name;
        m_color = color;
    }


    public int getID ( )
    {
        return m_id;
    }


    /**
     * Find and instance with the given id, return the default one if not found.
     */
    public static PowerSource fromId ( int id )
    {
        // Linear scan; an unmatched id yields CALCULATED, which is shown in white.
        for ( PowerSource item : PowerSource.values( ) )
        if ( item.m_id == id )
            return item;

        return PowerSource.CALCULATED;
    }


    /**
     * Returns null for every constant, so anything that calls it must handle a null resource.
     */
    public HResource getResource ( )
    {
        return null;
    }
    
    public String getName()
    {
        return m_name;
    }
    
    public Color getColor()
    {
        return m_color;
    }
    
}
