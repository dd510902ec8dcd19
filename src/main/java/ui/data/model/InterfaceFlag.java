package ui.data.model;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.rsbi;

/**
 *
 * A representation of the types of HDL ports: Clock, Interrupt, Reset, and so on
 */
public enum InterfaceFlag 
{
    /**
     * The ids are read from the native library when the enum is initialised, so the library must
     * be loaded before this class is first used.
     */
    CLOCK (rsbi.get_RSBBasePort_CLK(), "Clock", "Display-PortTypeClock"),
    GT_USRCLK (rsbi.get_RSBBasePort_GT_USRCLK(), "GT User Clock", "Display-PortTypeGtUsrClock"),
    GT_OUTCLK (rsbi.get_RSBBasePort_GT_OUTCLK(), "GT Out Clock", "Display-PortTypeGtOutClock"),
    RESET (rsbi.get_RSBBasePort_RST(), "Reset", "Display-PortTypeReset"), 
    INTERRUPT (rsbi.get_RSBBasePort_INTR(), "Interrupt", "Display-PortTypeInterrupt"), 
    DATA (rsbi.get_RSBBasePort_DATA(), "Data", "Display-PortTypeData"), 
    CE (rsbi.get_RSBBasePort_CE(), "Clock Enable", "Display-PortTypeClockEnable"),
    UNDEF (rsbi.get_RSBBasePort_UNDEF_CLASS(), "Other", "Display-PortTypeOthers");
    
    private int m_id;
    private String m_caption;
    private String m_key;

    private InterfaceFlag(int id, String inCaption, String key)
    {
        m_id = id;
        m_caption = inCaption;
        m_key = key;
    }

    public int getId() { return m_id; }

    /**
     * The caption is also what toString returns.
     */
    public String getCaption() { return m_caption; }
    
    
    
    /**
     * Get the i18n key that can be used to get the i18n version of this key 
     * string
     * 
     * @return The i18n key
     */
    public String getKey() { return m_key; }
    
    
    /**
     * Return whether this type is clock-like
     * @return Whether this type is clock-like
     */
    public boolean isClock() { return (m_id == CLOCK.getId() || m_id == GT_OUTCLK.getId() || m_id == GT_USRCLK.getId()); }

    @Override
    public String toString() { return m_caption; }
    
    /**
     * Get a list of all known port types
     * @return A list of all known port types
     */
    public static ArrayList getAll()
    {
        ArrayList resList = new ArrayList();
    
        // Returns a new mutable list in declaration order on every call, so callers may change it
        // freely.
        Collections.addAll(resList, InterfaceFlag.values());
        
        return resList;
    }
    
    
    /**
     * Get the port type given its ID
     * @param id The ID of the sought after type
     * @return The found port type, or UNDEF
     */
    public static InterfaceFlag fromId(int id)
    {
        // The first constant with a matching id wins. An unknown id falls back to UNDEF, as does
        // UNDEF's own id.
        for (InterfaceFlag bif : InterfaceFlag.values()){
            if (bif.getId() == id)
                return bif;
        }
        
        return UNDEF;
    }
}
