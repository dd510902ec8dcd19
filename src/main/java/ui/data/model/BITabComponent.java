/*
 * Wraps one native component entry of a board-interface tab. It reads the component's group,
 * direction, board component and configuration modes from native code. It reports enable and error
 * state by appending the first native reason to a caller's StringBuilder. Given a BITab and a
 * diagram tree, it turns the tab's connected interfaces for this component into diagram objects
 * through BITabInterface.getResolvedNodes.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.BoardComponent;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.rsb.rsbenginei;

public class BITabComponent extends NativeObject {

   public BITabComponent(long cPtr)
   {
       super(cPtr);
   }

    public String getMajorGroup()
    {
        return rsbenginei.RSBBITabComponent_getMajorGroup(m_cPtr);
    }

    public String getDirection()
    {
        return rsbenginei.RSBBITabComponent_getDirection(m_cPtr);
    }

    public BoardComponent getBoardComponent()
    {
        long ptr = rsbenginei.RSBBITabComponent_getBoardComponent(m_cPtr);
        if (ptr != 0L) {
            return new BoardComponent(ptr);
        } else {
            return null;
        }
    }

    public boolean checkEnabled(StringBuilder sb)
    {
        StringVector reasons = new StringVector();
        // Reasons are collected into a new vector on each call. Only the first one is appended,
        // and only when the component is disabled; otherwise sb is left unchanged.
        boolean enabled = rsbenginei.RSBBITabComponent_is_enabled(m_cPtr, reasons.getCPtr());
        if (!enabled) {
            sb.append(reasons.firstOrEmpty());
        }

        return enabled;
    }

    /**
     * The diagram objects (bus interfaces or ports) that the component's connected interfaces in
     * the tab resolve to.
     */
    public ArrayList getObjectsInTab(BITab tab, RsbDiagramTree tree)
    {
        ArrayList objects = new ArrayList();
        Iterator intfIter = tab.getConnectedInterfaces(getBoardComponent()).iterator();
        while (intfIter.hasNext()) {
            objects.addAll(((BITabInterface)intfIter.next()).getResolvedNodes(tree));
        }
        return objects;
    }

    public boolean supportsMultipleConn()
    {
        return rsbenginei.RSBBITabComponent_is_supports_multiple_conn(m_cPtr);
    }

    public boolean checkAnyError(StringBuilder sb)
    {
        StringVector errors = new StringVector();
        // Works like checkEnabled: the first error is appended only when the native check reports
        // one.
        boolean anyError = rsbenginei.RSBBITabComponent_is_any_error(m_cPtr, errors.getCPtr());
        if (anyError) {
            sb.append(errors.firstOrEmpty());
        }

        return anyError;
    }

    public BoardAttrIter createCurrentConnIter()
    {
        return new BoardAttrIter(rsbenginei.RSBBITabComponent_create_current_conn_iter(m_cPtr));
    }

    public ArrayList getCurrentConns()
    {
        ArrayList conns = new ArrayList();
        BoardAttrIter iter = createCurrentConnIter();

        // next advances the native iterator, and getKey reads the entry it now points at. Keys
        // already seen are skipped, so each key appears once, in first-seen order.
        while(iter.hasNext()) {
            iter.next();
            if (!conns.contains(iter.getKey())) {
                conns.add(iter.getKey());
            }
        }

        return conns;
    }

    public ArrayList getConnections(BITab tab, RsbDiagramTree tree) {
        ArrayList result = new ArrayList();
        ArrayList intfs = tab.getConnectedInterfaces(getBoardComponent());

        BITabInterface intf;
        // Gives the same result as getObjectsInTab: every resolved node of each connected
        // interface, in interface order.
        for(Iterator iter = intfs.iterator(); iter.hasNext(); result.addAll(intf.getResolvedNodes(tree))) {
            intf = (BITabInterface)iter.next();
        }

        return result;
    }

    public ArrayList getConfigurationModes()
    {
        ArrayList modes = new ArrayList();
        BITabComponentModeVector vector = new BITabComponentModeVector();
        // The vector is iterated only after a positive count from the native fill; otherwise an
        // empty list is returned.
        if (rsbenginei.RSBBITabComponent_get_configuration_modes(m_cPtr, vector.getCPtr()) > 0) {
            for(BITabComponentModeIter iter = vector.createIter(); iter.hasNext(); modes.add(iter.nextMode())) {
            }
        }

        return modes;
    }

    public BITabComponentMode getConfigurationMode(String name)
    {
        long ptr = rsbenginei.RSBBITabComponent_get_configuration_mode(m_cPtr, name);
        if (ptr != 0L) {
            return new BITabComponentMode(ptr);
        } else {
            return null;
        }
    }

}
