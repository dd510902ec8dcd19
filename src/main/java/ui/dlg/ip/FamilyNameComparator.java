package ui.dlg.ip;

import java.util.ArrayList;
import java.util.Comparator;

import ui.data.device.DeviceInfo;

/**
 * Orders family names by the position of the matching DeviceInfo value in DeviceInfo.values(), not
 * alphabetically.
 */
class FamilyNameComparator implements Comparator {
    
    private final ArrayList names;
    public FamilyNameComparator() {
        DeviceInfo[] aDevices = DeviceInfo.values();
        names = new ArrayList(aDevices.length);
        for (DeviceInfo dev : aDevices) {
            names.add(dev.toString());
        }
    }
                        
    /**
     * indexOf returns -1 for a name with no matching DeviceInfo, so unknown names sort before
     * every known one and compare equal to each other, which leaves their relative order to the
     * sort's stability.
     */
    public int compare(String f1, String f2) {
        int f1Idx = names.indexOf(f1);
        int f2Idx = names.indexOf(f2);
        if (f1Idx < f2Idx) {
            return -1;
        } else if (f1Idx > f2Idx) {
            return 1;
        } else {
            return 0;
        }
    }

    public int compare(Object o1, Object o2) {
       return compare((String)o1, (String)o2);
    }
}
