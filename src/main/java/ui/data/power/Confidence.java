/*
 * Maps the integer confidence codes from hapwrutilsi to enum constants with display names.
 * PowerData uses it to pick a name, a colour and a legend for a net.
 */
package ui.data.power;

public enum Confidence
{
    LOW (hapwrutilsi.get_HAPWRAdvisory_Low(),"Low"),
    MEDIUM (hapwrutilsi.get_HAPWRAdvisory_Medium(), "Medium"),
    HIGH (hapwrutilsi.get_HAPWRAdvisory_High(), "High"),
    UNKNOWN (-1, "Unknown");
     
     
    private int m_id;
    private String m_name;
     
    private Confidence(int id, String name)
    {
        m_id = id;
        m_name = name;
    }
     
    /**
     * Scans the constants in declaration order and returns the first whose id matches. Any
     * unmatched code returns UNKNOWN, which PowerData turns into white.
     */
    static Confidence fromId(int id)
    {
        Confidence[] values = values();
         
        for(Confidence value : values)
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
