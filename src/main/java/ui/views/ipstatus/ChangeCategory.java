/*
 * Maps each IP status onto a filter category with a display caption and a bit mask. OTHER carries
 * no status and groups the statuses that have no category of their own. fromChangeType does the
 * reverse lookup by scanning the constants in order.
 */
package ui.views.ipstatus;

import ui.data.coregen.IpStatus;

/**
 * enumeration for IPs change  types
 * 
 */
public enum ChangeCategory { 
      
    /**
     * Each mask is a different power of two (1 to 32), so no two categories share a bit.
     */
    MAJOR(IpStatus.MAJOR_VERS_CHANGE,"Major Change", Byte.decode("1")),
    MINOR(IpStatus.MINOR_VERS_CHANGE,"Minor Change",Byte.decode("2")),
    REVISION(IpStatus.REV_CHANGE, "Revision Change",Byte.decode("4")),
    PART_CHANGE(IpStatus.PART_CHANGE, "Part change", Byte.decode("8")),
    UP_TO_DATE(IpStatus.UP_TO_DATE,"Up-to-date",Byte.decode("16")),
    OTHER("Other", Byte.decode("32")),
    ;
    
    private IpStatus      m_enum;
    private Byte          m_mask;
    private String m_caption;
    
    private ChangeCategory(IpStatus enumVal, String text, Byte mask) {
        m_enum = enumVal;
        m_mask = mask;
        m_caption = text;
    }
    
    private ChangeCategory(String text, Byte mask) {
        m_enum = null;
        m_mask = mask;
        m_caption = text;
    }

    
    public IpStatus getChangeType() {
        return m_enum;
    }
    
    public Byte getMask() {
        return m_mask;
    }
    
    public String getCaption() {
        return m_caption;
    }
    
    /**
     * Returns the first constant whose status is the same object. A null status matches OTHER, and
     * a status with no category returns null.
     */
    public static ChangeCategory fromChangeType(IpStatus aStatus) {
        for (ChangeCategory t : ChangeCategory.values()) {
            if (t.getChangeType() == aStatus) {
                return t;
            }
        }
        return null;
    }
    
}
