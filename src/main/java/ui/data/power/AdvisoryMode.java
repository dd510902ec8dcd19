/*
 * Lists the polarity modes an advisory can report, each with an id from hapwrutilsi and a display
 * label. fromId maps an id back to a mode and getName supplies the label.
 */
package ui.data.power;

public enum AdvisoryMode {

    ACTIVE_HIGH     (   hapwrutilsi.get_HAPWRAdvisory_Active_High(),        "Active High"),
    ACTIVE_LOW      (   hapwrutilsi.get_HAPWRAdvisory_Active_Low(),         "Active Low"),
    BOTH            (   hapwrutilsi.get_HAPWRAdvisory_Both(),               "Both"),
    /**
     * fromId returns UNKNOWN only when asked for -1 and no earlier constant has that id; any other
     * unmatched id maps to BOTH, not to UNKNOWN.
     */
    UNKNOWN         (   -1,                                                 "Unknown");

    /**
     * Internal id.
     */
    private int m_id;


    /**
     * String name.
     */
    private String m_name;


    AdvisoryMode ( int value, String name )
    {
        m_id   = value;
        m_name = name;
    }


    /**
     * Find the mode with the given id, BOTH if not found.
     */
    static AdvisoryMode fromId ( final int id )
    {
        for ( AdvisoryMode item : values( ) )
        if ( item.m_id == id )
            return item;

        return AdvisoryMode.BOTH;
    }


    public String getName ( )
    {
        return m_name;
    }


}
