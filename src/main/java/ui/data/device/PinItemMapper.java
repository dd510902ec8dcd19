package ui.data.device;

import ui.utils.UnaryFunction;

/**
 * Maps a PackagePin to its PinItem through DevicePackage.pinItem.
 */
class PinItemMapper implements UnaryFunction {
    final DevicePackage owner;
    
    PinItemMapper(DevicePackage owner) {
        this.owner = owner;
    }
    
    public PinItem toItem(PackagePin pin) {
        return DevicePackage.pinItem(pin);
    }

    @Override
    public Object transform(Object object) {       
        return toItem((PackagePin) object);
    }
           
}
