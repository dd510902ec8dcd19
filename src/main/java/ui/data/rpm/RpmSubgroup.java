/*
 * Holds one named subgroup inside an RPM group, in plain Java with no native handle of its own.
 * RpmManager.getSubgroups creates it, and getInstances passes the handle of getRpm together with
 * the name back to native code.
 */
package ui.data.rpm;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class RpmSubgroup implements Selectable {
    
    private RpmNode rpm;
    private String m_name;

    
    public RpmSubgroup(RpmNode rpm, String m_name) {
        this.rpm = rpm;
        this.m_name = m_name;
    }

    @Override
    public String getName() {
        return m_name;
    }
    
    @Override
    public String formatName(Object column) {
        return getName();        
    }
    
    public ObjectType getItemType() {
        return ObjectType.RPM_SUBGROUP;
    }

    @Override
    public String getTypeName() {
        return getItemType().getName();
    }
        
    @Override
    public String getDescription2(boolean useQualified) {
        // Returns the type name rather than the subgroup name, unlike RpmNode.
        return getTypeName();
    }

    @Override
    public String toString() {
        return getName();
    }

    public RpmNode getRpm() {
        return rpm;
    }    
    
    @Override
    public ResourceItem getKind() {
        return getItemType();
    }
    
}
