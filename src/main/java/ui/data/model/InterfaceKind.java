/*
 * Lists the platform interface kinds, each pairing a display name with an id read from rsbi when
 * the enum loads; fromId maps a native id back to its constant.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.common.collections.IntVector;
import ui.data.rsbi;

public enum InterfaceKind {

    UNKNOWN ("Undefined", rsbi.get_HRSBMoPfmAttr_UNKNOWN()),
    AXI_PORT ("AXI Port", rsbi.get_HRSBMoPfmAttr_AXI_PORT()),
    AXIS_PORT ("AXI Stream Port", rsbi.get_HRSBMoPfmAttr_AXIS_PORT()),
    CLOCK ("Clock", rsbi.get_HRSBMoPfmAttr_CLOCK()),
    IRQ ("Interrupt", rsbi.get_HRSBMoPfmAttr_IRQ()),
    MEMSS ("Memory", rsbi.get_HRSBMoPfmAttr_MEMSS());
    
    public int m_id;
    public String m_name;

    private InterfaceKind(String typeName, int plat_id) {
        this.m_id = plat_id;
        this.m_name = typeName;
    }

    public int getID() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public static InterfaceKind fromId(long id) {
        // Scans the constants in declaration order and returns the first with a matching id, or
        // null when none matches.
        InterfaceKind kinds[] = values();
        for (InterfaceKind kind: kinds) {
            if (kind.getID() == id)
                return kind;
        }
        return null;
    }

    public static ArrayList fromIdVector(IntVector k) {
        ArrayList result = new ArrayList();
        // Each entry of the vector is mapped through fromId, so ids with no constant become null
        // entries and the result keeps the vector's length.
        for(Integer k2: (ArrayList<Integer>) k.toList()) {
            result.add(InterfaceKind.fromId(k2.intValue()));
        }
        return result;
    }    
    
     @Override
     public String toString() {
         return m_name;
     }
}
