/*
 * Opens the create-cell dialog from the ECO navigator after checking that the selection names at
 * most one valid placement target. selectedTargets collects the selected BELs that the FED
 * commands accept for a new cell. Only if none qualify and the device view shows no chip does it
 * collect the accepted sites instead. run shows an error message and opens nothing when two or
 * more targets come back.
 */
package ui.views.eco;

import java.awt.Window;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.dlg.netprobes.CreateCellDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.device.DeviceViewBase;

public class EcoCreateCells extends FloorplanBaseCommand {
  public EcoCreateCells(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "ECOCreateCells";
  }

  @Override
  protected void run() {
    Collection c = selectedTargets();
    // Zero targets still opens the dialog; only two or more accepted bels or sites are rejected,
    // e.g. one bel gives size 1 and proceeds.
    if (c.size() > 1) {
      Window tlf = app.getTopLevelFrame();
      String msg = "More than one valid placement location is selected. Select " + "at most one bel or site.";
      String title = "Create Cells";
      MessageDialogs.showMessage(tlf, msg, title, JOptionPane.ERROR_MESSAGE);
    } else {
      BaseView view = app.getDockedView(ViewType.ECO_NAVIGATOR);
      CreateCellDialog dlg = new CreateCellDialog(view, app);
      dlg.showDialog();
    }
  }

  // Selected BELs that are valid placement locations; sites are only considered when no BEL qualifies
  private Collection selectedTargets() {
    // A HashSet, so the same object added twice counts once toward the size check in run.
    Collection c = new HashSet();

    Collection selectables = getSelectables();
    PAFloorplan fplan = app.getFloorplan();
    List<Bel2> bels = Floorplan.filterByType(fplan, selectables, Bel2.class);
    for (Bel2 b : bels) {
      if (app.getFedCmds().canAddCellForBel(b)) {
        c.add(b);
      }
    }
    if (c.isEmpty()) {
      DeviceViewBase dv = (DeviceViewBase)app.getViewManager().findViewByName(ViewType.DEVICE);
      // A missing device view counts as having no chip, so sites are then considered.
      boolean hasChip = dv != null && dv.hasChip();
      if (!hasChip) {
        List<Site> sites = Floorplan.filterByType(fplan, selectables, Site.class);
        for (Site site : sites) {
          if (app.getFedCmds().canAddCellForSite(site)) {
            c.add(site);
          }
        }
      }
    }

    return c;
  }
}
