package ui.data.device;

import ui.data.common.NativeObject;

public class PartNode extends NativeObject {


    public PartNode(long cPtr) {
        super(cPtr);
    }

    /** gets the name of the part if there is one, else the node name */
    public String getName() {
        // An attached part's name takes precedence over the node's own name.
        DeviceInfo2 device = getDeviceInfo();
        if(device != null)
            // use the part name instead of the node name
            return device.getName();

        return part.PartNode_getName(m_cPtr);
    }
    
    public boolean isHidden () {
        // Hidden if the node itself is hidden or its attached part is.
        if (part.PartNode_isHidden(m_cPtr))
            return true;
        DeviceInfo2 device = getDeviceInfo();
        return device != null && device.isHidden();
    }
    
    public DeviceInfo2 getDeviceInfo() {
        long pCPtr = part.PartNode_getPart(m_cPtr);
        // A zero native pointer means no part is attached to this node.
        return pCPtr == 0 ? null : new DeviceInfo2(pCPtr);
    }

    @Override
    public String toString() {
        return getName();
    }

    
}
