/*
 * Maps the integer advisory colour codes from hapwrutilsi to enum constants with display names.
 * The ids are read from hapwrutilsi once, when the enum class is initialized.
 */
package ui.data.power;

public enum AdvisoryColor
{
    GREEN (hapwrutilsi.get_HAPWRAdvisory_Green(), "Green"),
    YELLOW (hapwrutilsi.get_HAPWRAdvisory_Yellow(), "Yellow"),
    RED (hapwrutilsi.get_HAPWRAdvisory_Red(), "Red"),
    UNKNOWN (-1, "Unknown");
 
    private int m_id;
    private String m_name;
     
    private AdvisoryColor(int id, String name)
    {
        m_id = id;
        m_name = name;
    }
 
    /**
     * Scans the constants in declaration order, so if two share an id the earlier one wins. Any id
     * that no constant holds, for example 42 when none has that value, returns UNKNOWN.
     */
    static AdvisoryColor fromId(int id)
    {
        AdvisoryColor[] values = values();
         
        for(AdvisoryColor value : values)
        {
            if(value.m_id == id)
            {
                return value;
            }
        }
         
        return UNKNOWN;
    }
 
    public String getName() 
    {
         return m_name;
    }
}
