/*
 * Adapts that conversion to the UnaryFunction interface, so generic code calling transform can
 * turn PackagePin objects into PinRecord objects.
 */
package ui.data.device;

import ui.utils.UnaryFunction;

/**
 * Maps a PackagePin to its PinRecord through DevicePackage.buildPinInfo.
 */
class PinItemMapper implements UnaryFunction {
    final DevicePackage owner;
    
    PinItemMapper(DevicePackage owner) {
        this.owner = owner;
    }
    
    public PinRecord toItem(PackagePin pin) {
        return DevicePackage.buildPinInfo(pin);
    }

    /**
     * Any non-null argument that is not a PackagePin throws ClassCastException; null passes the
     * cast and reaches buildPinInfo.
     */
    @Override
    public Object transform(Object object) {       
        return toItem((PackagePin) object);
    }
           
}
