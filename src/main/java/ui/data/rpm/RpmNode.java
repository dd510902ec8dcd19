/*
 * Wraps one native RPM handle as a Selectable whose name, description and string form all come
 * from the name that native code returns, fetched once and then cached. Equality is decided
 * natively by RPM_isEqual. getInstanceCount walks a fresh native instance iterator to its end.
 */
package ui.data.rpm;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHInstanceIter;
import ui.data.common.NativeObject;

public class RpmNode extends NativeObject implements Selectable {
    
    private String m_name = null;

    public RpmNode(long cPtr) {
        super(cPtr);        
    }

    @Override
    public String getName() {
        // The name is fetched from native code once and cached afterwards.
        if (m_name != null)
            return m_name;
        
        String n = rpmi.RPM_getName(m_cPtr);
        // If native code returns a null name, null is what gets stored, so the lookup runs again
        // on the next call.
        m_name = n;
        
        return n;
    }
    
    @Override
    public String formatName(Object column) {
        return getName();        
    }
    
    public ObjectType getItemType() {
        return ObjectType.RPM;
    }

    @Override
    public String getTypeName() {
        return getItemType().getName();
    }
        
    @Override
    public String getDescription2(boolean useQualified) {
        return getName();
    }
    
	
    public boolean isGroup() {
        return false;
    }
    
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // RpmGroup extends RpmNode, so a group and a plain node compare equal whenever the native
        // check says they match.
        if (other instanceof RpmNode) {
            RpmNode o = (RpmNode)other;
            if (rpmi.RPM_isEqual(m_cPtr, o.getCPtr()))
                return true;
        }
        return false;
    }

    public AHInstanceIter getInstanceIter() {
       return new AHInstanceIter(rpmi.RPM_createInstIter(m_cPtr));
    }

    @Override
    public String toString() {
        return getName();
    }
    
    public int getInstanceCount() {
        int count = 0;
        // Each call creates a new iterator, so the count is worked out again every time and never
        // cached.
        AHInstanceIter iter = getInstanceIter();
        while (iter.hasNext()) {
            iter.nextInstance();
            count++;
        }
        return count;
    }
        
    
    @Override
    public ResourceItem getKind() {
        return getItemType();
    }


}
