/*
 * Opens the create-ports dialog, preset for a single selected location when the selection singles
 * one out. run tries the selected Bel2 objects first, then Bel, then Site, and uses the first type
 * with exactly one match. With no such type, the dialog opens without a target.
 */
package ui.views.eco;

import java.util.List;

import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.signalprops.CreatePortsDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class EcoCreatePorts extends FloorplanBaseCommand {
  /**
   * Created on the first run and reused by later runs of this command instance.
   */
  private CreatePortsDialog portDialog;

  public EcoCreatePorts(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "ECOCreatePorts";
  }

  @Override
  protected void run() {
    PAFloorplan fplan = app.getFloorplan();
    List selectables = getSelection().getSelectionList();

    List<Bel2> bels = Floorplan.filterByType(fplan, selectables, Bel2.class);
    if (!BaseDialogUtils.isNotNull(portDialog)) {
      portDialog = new CreatePortsDialog(app);
    }
    if (bels.size() == 1) {
      portDialog.showDialogFor(bels.iterator().next());
    } else {
      // Reached when zero or several Bel2 objects were selected.
      List<Bel> otherBels = Floorplan.filterByType(fplan, selectables, Bel.class);
      if (otherBels.size() == 1) {
        portDialog.showDialogFor(otherBels.iterator().next());
      } else {
        List<Site> sites = Floorplan.filterByType(fplan, selectables, Site.class);
        // Falls back to the untargeted dialog when there are zero or several sites, e.g. two
        // selected sites.
        if (sites.size() == 1) {
          portDialog.showDialogFor(sites.iterator().next());
        } else {
          portDialog.showDialog();
        }
      }
    }
  }
}
