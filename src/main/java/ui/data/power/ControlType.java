/*
 * Maps hapwrutilsi control-type codes to constants whose names are display labels. PowerData joins
 * these labels into comma-separated lists. FLOP_ENABLE is labelled "Reg Enable", so the label need
 * not match the constant name.
 */
package ui.data.power;

public enum ControlType
{
    SET (hapwrutilsi.get_HAPWRAdvisory_Set(),"Set"),
    RESET (hapwrutilsi.get_HAPWRAdvisory_Reset(),"Reset"),
    PRESET (hapwrutilsi.get_HAPWRAdvisory_Preset(),"Preset"),
    CLEAR (hapwrutilsi.get_HAPWRAdvisory_Clear(),"Clear"),
    BRAM_ENABLE (hapwrutilsi.get_HAPWRAdvisory_Bram_Enable(),"Bram Enable"),
    BRAM_WRENABLE (hapwrutilsi.get_HAPWRAdvisory_Bram_WrEnable(),"Bram Write Enable"),
    FLOP_ENABLE (hapwrutilsi.get_HAPWRAdvisory_Flop_Enable(),"Reg Enable"),
    UNKNOWN (-1,"Unknown");
     
     
    private int m_id;
    private String m_name;
     
    private ControlType(int id, String name)
    {
        m_id = id;
        m_name = name;
    }
     
    /**
     * Scans the constants in declaration order, so if two codes coincide the earlier constant
     * wins. An unmatched code, such as 99 when no constant holds it, gives UNKNOWN and therefore
     * the label "Unknown".
     */
    static ControlType fromId(int id)
    {
        ControlType[] values = values();
         
        for(ControlType value : values)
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
