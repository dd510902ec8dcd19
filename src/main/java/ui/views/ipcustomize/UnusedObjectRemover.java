/*
 * Records the connections of a block so that, after an edit, the ones left unused can be deleted.
 * The constructor stores the full name of the first net on each port and of each bus-interface
 * connection. removeUnused later resolves those names again and removes the now-empty objects in
 * one deleteObjects call, so it must be constructed before the edit.
 */
package ui.views.ipcustomize;

import java.util.ArrayList;

import ui.cmd.DesignCommands2;
import ui.data.model.Block;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.ParamGroupList;
import ui.data.model.PinIter;
import ui.data.model.RsbDiagramTree;
import ui.project.Project;

/**
 *   class to remove unused net and bif connections
 *   consumed by customize IP
 */
public class UnusedObjectRemover {
    private final Project m_project;
    private final RsbDiagramTree designData;
    /**
     * Despite the field names, portNames holds net names taken from ports, and netNames holds
     * bus-interface connection names.
     */
    private final ArrayList portNames = new ArrayList();
    private final ArrayList netNames = new ArrayList();

    public UnusedObjectRemover(Project project,
                               RsbDiagramTree design,
                               Block blockOrCoreInst) {
      m_project = project;
      designData = design;

      PinIter it = blockOrCoreInst.getPortIterator();
      while (it.hasNext()) {
        Net net = it.nextPort().getFirstNet();
        if (net != null) {
          portNames.add(net.getFullName());
        }
      }

      ParamGroupList ig = blockOrCoreInst.getBifIterator();
      while (ig.hasNext()) {
        InterfaceNet ifnet = ig.nextBif().getBifConnection();
        if (ifnet != null) {
          netNames.add(ifnet.getFullName());
        }
      }
    }

    public boolean hasRemovable() {
      return netNames.size() > 0 || portNames.size() > 0;
    }

   public void removeUnused() {
      ArrayList toDelete = new ArrayList();
      String pn;
      InterfaceNet ifnet;
      Net net;
      int n;

      for (int i = 0; i < portNames.size(); ++i) {
        pn = (String) portNames.get(i);
        // Names that no longer resolve are skipped.
        net = designData.getNetByPath(pn);
        if (net != null) {
          // A net goes when it has no ports left, or exactly one that is not connected to a port
          // for either flag value. A net with two remaining ports is kept.
          if (net.getAllPorts().size() == 0
                    || (net.getAllPorts().size() == 1
                        && !net.isConnectedToPort(false)
                        && !net.isConnectedToPort(true))) {
            toDelete.add(net);
          }
        }
      }
      for (int i = 0; i < netNames.size(); ++i) {
        pn = (String) netNames.get(i);
        ifnet = designData.getBifConnByPath(pn);
        if (ifnet != null) {
          n = ifnet.getBifs().size();
          // The same rule is applied to interface connections, counting their bifs.
          if (n == 0
                    || (n == 1 && !ifnet.isConnectedToPort(false) && !ifnet.isConnectedToPort(true))) {
            toDelete.add(ifnet);
          }
        }
      }

      // No command is issued when nothing qualifies.
      if (toDelete.size() > 0) {
        DesignCommands2.deleteObjects(m_project, designData, toDelete);
      }
    }
  }
