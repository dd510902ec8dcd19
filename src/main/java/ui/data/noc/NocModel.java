/*
 * Gives read access to a native NoC model. The lists of top-level components, all components and
 * links are built by wrapping native collections and converting them to Java lists. Single lookups
 * return null when the native side gives a zero pointer.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class NocModel extends NativeObject {

    public NocModel(long p) {
        super(p);
    }

    public ArrayList getTopLevelComponents() {
        return new ComponentList(nocutilsi.NOCModel_getAllTopLevelComponents(m_cPtr), false).toList();
    }

    public ArrayList getLinks() {
        return new NocChannelVector(nocutilsi.NOCModel_getAllLinks(m_cPtr), false).toList();
    }

    public ArrayList getComponents() {
        return new ComponentList(nocutilsi.NOCModel_getAllComponents(m_cPtr), false).toList();
    }

    public ChartFrame getComponentByName(String name) {
        long p = nocutilsi.NOCModel_getComponentFromName(m_cPtr, name);
        return p != 0 ? new ChartFrame(p) : null;
    }

    public ArrayList getComponentsOfType(ObjectKind type) {
        long p = nocutilsi.NOCModel_getComponentsOfType(m_cPtr, type.getID());
        // Unlike the other list getters, a zero pointer here gives an empty list and no wrapper is
        // built.
        return p != 0 ? new ComponentList(p, false).toList() : new ArrayList();
    }

    public boolean isRouted() {
        return nocutilsi.NOCModel_isRouted(m_cPtr);
    }

}
