/*
 * Wraps a native dashboard handle and forwards name lookup, gadget lookup by name and the
 * gadget-name list to dashboardi calls on the held pointer.
 */
package ui.data.dashboard;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;

public class Dashboard2 extends NativeObject {

    public Dashboard2(long m_cPtr) {
        super(m_cPtr);
    }

    public String getName() {
        return dashboardi.Dashboard_getName(m_cPtr);
    }

    public DashboardGadget getGadget(String name) {
        // The pointer is wrapped as returned, with no zero check.
        long possibleGadgetPtr = dashboardi.Dashboard_getGadget(m_cPtr, name);
        return new DashboardGadget(possibleGadgetPtr);
    }

    public StringVector getGadgetNames() {
        return new StringVector( dashboardi.Dashboard_getGadgetNames(m_cPtr));
    }

}
