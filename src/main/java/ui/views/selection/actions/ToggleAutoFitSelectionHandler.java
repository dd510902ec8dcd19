/*
 * Fits the current selection in the active view when that view's type has its auto-fit preference
 * turned on. canRun admits six view types, and fitActiveView picks the preference key and the fit
 * call for each type. Every preference defaults to false, so a key that has never been set means
 * no fit. Outside Tcl sourcing, the fit is deferred to the Swing event thread.
 */
package ui.views.selection.actions;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.device.DeviceViewBase;
import ui.views.hierarchy2.HierarchyPanel;
import ui.views.noc.NocView;
import ui.views.packageview.PackageView;
import ui.views.schematic.SchematicView;
import ui.views.blockdesign.BlockCanvas;

public class ToggleAutoFitSelectionHandler extends ViewCommand {

  /**
   * Creates the command with the associated ViewContext2 that holds the corresponding executing policies and state of
   * the view.
   * 
   * @param _context the context to be used for execution/state
   */
  public ToggleAutoFitSelectionHandler(ViewContext2 _context) {
    super(_context);
  }

  @Override
  public boolean canRun() {
    final BaseView target = getActiveView();
    // Enabled only for these six view types; any other active view, or no active view, gives
    // false.
    return (target instanceof BlockCanvas) || (target instanceof DeviceViewBase) || (target instanceof PackageView)
        || (target instanceof HierarchyPanel) || (target instanceof NocView) || (target instanceof SchematicView);
  }

  @Override
  public void run() {
    // While a Tcl file is being sourced, the fit runs right away on the calling thread. Otherwise
    // it is queued with invokeLater and followed by a GUI refresh.
    if (HSystem.isSourcingTclFile()) {
      fitActiveView();
    } else {
      SwingUtilities.invokeLater(() -> {
        fitActiveView();
        HSystem.updateGui();
      });
    }
  }

  /**
   * Fits the selection for the active view if the view is fittable and the toggle is enabled.
   */
  private void fitActiveView() {
    // The active view is read at fit time, so in the deferred case this is the view that is active
    // when the queued task runs.
    final BaseView target = getActiveView();
    final Preferences debugPrefv = Preferences.getInstance();
    if (target instanceof DeviceViewBase) {
      // Each view type has its own preference key. For example, a DeviceViewBase fits only when
      // AUTO_FIT_SELECTION_DEVICE_VIEW is true, and the first matching type branch is the only one
      // checked.
      if (debugPrefv.getPreference("AUTO_FIT_SELECTION_DEVICE_VIEW", false)) {
        ((DeviceViewBase) target).fitSelectionIfAutoFit();
      }
    } else if (target instanceof PackageView) {
      if (debugPrefv.getPreference("AUTO_FIT_SELECTION_PACKAGE_VIEW", false)) {
        ((PackageView) target).fitSelectionIfAutoFit();
      }
    } else if (target instanceof HierarchyPanel) {
      if (debugPrefv.getPreference("AUTO_FIT_SELECTION_INSTANCETREE_VIEW", false)) {
        ((HierarchyPanel) target).fitToSelection();
      }
    } else if (target instanceof SchematicView) {
      if (debugPrefv.getPreference("AUTO_FIT_SELECTION_SCHEMATIC_VIEW", false)) {
        ((SchematicView) target).fitSelectionIfAuto();
      }
    } else if (target instanceof BlockCanvas) {
      if (debugPrefv.getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false)) {
        ((BlockCanvas) target).autoFitSelection();
      }
    } else if (target instanceof NocView) {
      if (debugPrefv.getPreference("AUTO_FIT_SELECTION_NOC_VIEW", false)) {
        ((NocView) target).fitSelectionIfEnabled();
      }
    }
  }

  @Override
  public boolean requiresTcl() {
    return false;
  }

  @Override
  public String getHandlerName() {
    return "ToggleAutoFitSelection";
  }

}
