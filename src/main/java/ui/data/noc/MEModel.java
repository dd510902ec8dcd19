/*
 * Exposes a native model's component lists and a single-component lookup. Each list is wrapped in
 * a non-owning ComponentList and copied into an ArrayList, so the native list is not taken over by
 * the wrapper.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class MEModel extends NativeObject {

    public MEModel(long cPtr)
    { super(cPtr); }

    public ArrayList getAllTopLevelComponents() {
        return (new ComponentList(nocutilsi.MEModel_getAllTopLevelComponents(m_cPtr), false)).toList();
    }

    public ArrayList getAllLeafLevelComponents() {
        return (new ComponentList(nocutilsi.MEModel_getAllLeafLevelComponents(m_cPtr), false)).toList();
    }

    public ArrayList getSites() {
        return (new ComponentList(nocutilsi.MEModel_getSites(m_cPtr), false)).toList();
    }

    public ChartFrame getComponent(String p_componentScopedInst) {
        long cPtr = nocutilsi.MEModel_getComponent(m_cPtr, p_componentScopedInst);
        // A zero pointer from the lookup is returned as null rather than wrapped.
        if (cPtr != 0)
            return new ChartFrame(cPtr);
        return null;
    }
}
