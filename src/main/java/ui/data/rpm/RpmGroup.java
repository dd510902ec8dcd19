/*
 * Marks a native RPM handle as a group, so isGroup reports true and both getItemType and getKind
 * give RPM_GROUP. RpmManager.wrapRpm picks this class when the handle resolves more than once.
 */
package ui.data.rpm;

import ui.data.ObjectType;
import ui.data.ResourceItem;

public class RpmGroup extends RpmNode {
    
    public RpmGroup(long cPtr) {
        super(cPtr);        
    }

    @Override
    public boolean isGroup() {
        return true;
    }
    
    @Override
    public ObjectType getItemType() {
        return ObjectType.RPM_GROUP;
    }

    @Override
    public ResourceItem getKind() {
        return getItemType();
    }

}
