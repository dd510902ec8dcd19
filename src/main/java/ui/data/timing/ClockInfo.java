/*
 * Indexed view of a native clock list: getSize gives the count, and getName and getPeriod read
 * entry i, for i from 0 to getSize() - 1.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

public class ClockInfo extends NativeObject {

    public ClockInfo(long cPtr) {
        super(cPtr);
    }

    public int getSize() {
        return timingi.ClockInformation_size(this.m_cPtr);
    }

    public String getName(int i) {
        return timingi.ClockInformation_name(this.m_cPtr, i);
    }

    public float getPeriod(int i) {
        return timingi.ClockInformation_period(this.m_cPtr, i);
    }
}
