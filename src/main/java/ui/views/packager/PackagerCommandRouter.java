/*
 * Sends the packager's interface and catalog commands to the engine for one view context, and
 * records which open packager view holds the IP an interface was just built from.
 * addInterfaceFromPorts clears that record first, so getCreatedIp reports only on the latest call.
 * It is null after a call with no ports, or when no view matches.
 */
package ui.views.packager;

import java.util.ArrayList;
import java.util.Iterator;

import ui.cmd.DesignCommands;
import ui.data.coregen.IPComponent;
import ui.data.coregen.IPPort;
import ui.data.coregen.IPPortVector;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.views.ViewContext2;

/**
 * Runs the IP packager's commands for one project tab. It keeps the packager view of the IP its
 * last command worked on, so that the caller can select the result and add that IP to the catalog.
 */
public class PackagerCommandRouter {

    private final ViewContext2 context;
    private IpPackagerView createdIp;

    public PackagerCommandRouter(ViewContext2 context) {
        this.context = context;
    }

    /**
     * Has the engine give the new interface definition the logical ports of the given IP ports, and
     * keeps the packager view of the IP that holds those ports. With no ports there is nothing to
     * add and no view is kept.
     */
    public void addInterfaceFromPorts(BusInterface definition, ArrayList ports) {
        createdIp = null;
        if (ports == null || ports.isEmpty()) {
            return;
        }
        // The engine takes an IPPortVector, so the list is copied into one; an element that is not
        // an IPPort fails the cast here, before anything is sent.
        IPPortVector portVector = new IPPortVector();
        for (Object obj : ports) {
            portVector.add((IPPort) obj);
        }
        ProjectCommands.addInterfaceFromPorts(definition.getBusDefinition(), definition.getAbstractionDefinition(), portVector);

        // Only the first port's parent is consulted. A view matches when its current IP has the
        // same XML file name, and the first match wins.
        IPComponent owner = ((IPPort) ports.get(0)).getParentObj();
        String ownerFile = (owner != null) ? owner.getXmlFileName() : null;
        for (Iterator it = context.getProjectWorkspace().getIpPackagerViews().iterator(); it.hasNext();) {
            IpPackagerView view = (IpPackagerView) it.next();
            if (view.getCurrentIp() != null && ownerFile != null && ownerFile.equals(view.getCurrentIp().getXmlFileName())) {
                createdIp = view;
                break;
            }
        }
    }

    /** The packager view the last command worked on, or null when it found none */
    public IpPackagerView getCreatedIp() {
        return createdIp;
    }

    /**
     * Makes the view's IP available in the project's IP catalog: its component is updated and
     * saved, then the catalog is reloaded.
     */
    public void addIpToCatalog(IpPackagerView view) {
        // The component is updated before the catalog reloads, so the reload sees it.
        MessageHelper.updateQuietly(view.getCurrentIp(), true);
        DesignCommands.reloadIPCatalog(context.getProject(), true);
    }
}
