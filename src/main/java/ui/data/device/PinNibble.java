/*
 * Presents a native pin nibble as a Selectable item. Its name, description and string form all
 * come from one native name call, and its kind is fixed as ObjectType.NIBBLE_GROUP. Its pins can
 * be walked through a native iterator or copied into a list. It extends NativeObject, which takes
 * no ownership flag.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.device.collections.PackagePinIterator;

public class PinNibble extends NativeObject implements Selectable {
    public PinNibble(long cPtr) {
        super(cPtr);
    }

    @Override
    public String formatName(Object context) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.NIBBLE_GROUP;
    }

    @Override
    public String getTypeName() {
       // Derived from getKind, so it follows whatever name NIBBLE_GROUP reports.
       return getKind().getName();
    }
    
    @Override
    public String getDescription2(boolean flag) {
        return getName();
    }    

    @Override
    public String getName() {
        // Nothing is cached: each call, including those through toString, formatName and
        // getDescription2, goes to the native side.
        return pkg.HDARPinNibble_getName(getCPtr());
    }
    
    @Override
    public String toString() {
        return getName();
    }

    public PackagePinIterator createPinIterator() {
        long cPtr = pkg.HDARPinNibble_createPinIter(getCPtr());
        return new PackagePinIterator( cPtr );
    }
    
    /**
     * Drains a fresh iterator into a new ArrayList, so the list is a snapshot and is empty when
     * the nibble has no pins.
     */
    public List getPins() {
        List result = new ArrayList();
        
        for(PackagePin pin : createPinIterator()) {
            result.add( pin );
        }
        return result;
    }
}
