/*
 * Wraps a native gadget handle and reads its name, type, grid row, column and option group through
 * dashboardi calls on the held pointer.
 */
package ui.data.dashboard;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;

public class DashboardGadget extends NativeObject {

    public DashboardGadget(long m_cPtr) {
        super(m_cPtr);
    }

    public String getName() {
        return dashboardi.DashboardGadget_getName(m_cPtr);
    }

    public String getType() {
        return dashboardi.DashboardGadget_getType(m_cPtr);
    }

    public int getRow() {
        return dashboardi.DashboardGadget_getRow(m_cPtr);
    }

    public int getCol() {
        return dashboardi.DashboardGadget_getCol(m_cPtr);
    }

    public OptGroup getGadgetOptGroup() {
        long ptr = dashboardi.DashboardGadget_getGadgetOptGroup(m_cPtr);
        // A zero pointer means the gadget has no option group, so null is returned instead of an
        // OptGroup around zero.
        if (ptr != 0)
            return new OptGroup(ptr);
        else
            return null;
    }

}
