/*
 * Names the advisory verdicts, each with an id from hapwrutilsi and a display label; fromId turns
 * an id into a verdict and getName gives its label.
 */
package ui.data.power;

public enum AdvisoryType {

    EXCESSIVE_RESET (   hapwrutilsi.get_HAPWRAdvisory_ExcessiveReset(),     "Excessive Reset"),
    LOW_ENABLE_RATE (   hapwrutilsi.get_HAPWRAdvisory_LowEnableRate(),      "Low Enable Rate"),
    LOOKS_OK        (   hapwrutilsi.get_HAPWRAdvisory_LooksOK(),            "Looks OK"),
    UNKNOWN         (   -1,                                                 "Unknown");

    /**
     * Internal id.
     */
    private int m_id;


    /**
     * String name.
     */
    private String m_name;


    AdvisoryType ( int value, String name )
    {
        m_id   = value;
        m_name = name;
    }


    /**
     * Find the type with the given id, UNKNOWN if not found.
     */
    static AdvisoryType fromId ( final int id )
    {
        // Package-private lookup in declaration order, so the first matching constant wins; unlike
        // AdvisoryMode, a miss yields UNKNOWN.
        for ( AdvisoryType item : values( ) )
        if ( item.m_id == id )
            return item;

        return AdvisoryType.UNKNOWN;
    }


    public String getName ( )
    {
        return m_name;
    }


}
