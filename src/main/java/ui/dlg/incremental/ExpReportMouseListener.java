/*
 * Handles mouse input on the report tree table: a double-click opens the selected report, and a
 * right-click builds and shows a context menu. The menu is rebuilt on every right press from the
 * panel's current selection, the project's read-only flag and whether report configuration is
 * enabled, so each item's enabled state matches the moment of the click. Each menu item gets its
 * own listener object that holds this listener, and through it reaches the shared panel.
 */
package ui.dlg.incremental;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentUtils2;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

class ExpReportMouseListener extends MouseAdapter {

  /**
   * Every handler here works through this panel, and the listeners created for menu items reach it
   * through this field.
   */
  final ExpReportTreePanel panel;

  ExpReportMouseListener(ExpReportTreePanel panel) {
    this.panel = panel;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (SwingUtils.isDoubleClick(e)) {
      // user double-clicked, so open the selected report...
      panel.openSelectedReport();
    }
  }

  @Override
  public void mousePressed(MouseEvent event) {
    if (SwingUtilities.isRightMouseButton(event)) {
      // This runs before any selection is read, so every query below sees the selection as
      // adjusted for this event.
      panel.m_treeTable.adjustActiveSelection(event);
      JPopupMenu popupMenu = new ContextMenu();

      Selectable selected = panel.getSelectedItem();
      
      // Becomes true only when configuration is on and at least one non-static report is selected;
      // it gates Remove, Edit and both Enable/Disable items.
      boolean isEnableVisible = false;
      // A read-only project disables every item that changes reports, whatever the selection.
      boolean isSet = panel.projectWindow.getProject().isReadOnly();
      // Reports only, with static reports dropped; for example, two selected reports of which one
      // is static give a list of one.
      ArrayList selectedReports = panel.getSelectedItems(true, true);

      if (ProjectSettings.isEnableReportConfiguration()) {
        // The list is already filtered, so this equals the number of report entries in it.
        int len = panel.countReports(selectedReports, true);
        isEnableVisible = len > 0;

        String menuItemAddReport = "Add Report"; //$NON-NLS-1$
        String desc = "Add Report"; //$NON-NLS-1$
        MenuItem menuItem = new MenuItem(menuItemAddReport, HIcon.ADD, PAResourceEtoH.ExpReportTreePanel_ADD_REPORT);
        menuItem.addActionListener(new AddReportListener(this));
        popupMenu.add(menuItem);
        if (isSet) {
          menuItem.setEnabled(false);
        }
        else {
          // Add follows the enabled state of the step that owns the first selected report, or else
          // of the first selected run step.
          menuItem.setEnabled(panel.isSelectedReportEnabled());
        }

        String menuItemRemoveReport = "Remove Report"; //$NON-NLS-1$
        desc = "Remove Report"; //$NON-NLS-1$
        menuItem = new MenuItem(menuItemRemoveReport, HIcon.REMOVE, PAResourceEtoH.ExpReportTreePanel_REMOVE_REPORT);
        menuItem.addActionListener(new RemoveReportListener(this));
        if (isSet) {
          menuItem.setEnabled(false);
        }
        else {
          menuItem.setEnabled(isEnableVisible);
        }
        popupMenu.add(menuItem);

        popupMenu.addSeparator();

        String menuItemViewPropertiesMenu = "Edit Report Options"; //$NON-NLS-1$
        desc = "Edit Report Options"; //$NON-NLS-1$
        // Edit and the first Enable/Disable item appear only when the lead row holds a report and
        // at least one non-static report is selected.
        if (selected != null && isEnableVisible) {
          menuItem = new MenuItem(menuItemViewPropertiesMenu, HIcon.EDIT, PAResourceEtoH.ExpReportTreePanel_EDIT_REPORT_OPTIONS);
          menuItem.setRequiresTcl(false);
          menuItem.addActionListener(new ChannelController(this, selected));
          if (isSet) {
            menuItem.setEnabled(false);
          }
          else {
            // Editing needs exactly one counted report: two selected reports give len 2 and leave
            // the item disabled.
            menuItem.setEnabled(len == 1 && ExperimentUtils2.isEditable(selected));
          }
          popupMenu.add(menuItem);
          // True only if the list holds a report and every report in it is enabled.
          boolean reportsSelected = panel.allEnabled(selectedReports);

          // If every selected report is enabled the item offers Disable; a mixed selection, such
          // as one enabled and one disabled report, offers Enable.
          String menuItemEnableReport = isEnableVisible && reportsSelected ? "Disable Report" : "Enable Report";//$NON-NLS-1$
          String desc1 = "Disable Report";//$NON-NLS-1$
          String desc2 = "Enable Report";//$NON-NLS-1$

          menuItem = new MenuItem(menuItemEnableReport,
                                  (isEnableVisible && reportsSelected) ? PAResourceEtoH.ExpReportTreePanel_DISABLE_REPORT
                              : PAResourceEtoH.ExpReportTreePanel_ENABLE_REPORT);
          // The listener receives the all-enabled flag as computed at this click.
          menuItem.addActionListener(new ChangedParamList(this, reportsSelected));
          if (isSet) {
            menuItem.setEnabled(false);
          }
          else {
            // At least one selected report must answer true to canEnableReport.
            menuItem.setEnabled(isEnableVisible && panel.hasEditableReport(selectedReports));
          }
          popupMenu.add(menuItem);

          popupMenu.addSeparator();
        }
      }

      String menuItemOpenReport = "Open Report"; //$NON-NLS-1$
      String desc = "Open Report";
      // Under the Synthetica look and feel the label stays generic and no icon is used; otherwise
      // the label names the selected item.
      if (selected != null) {
        if (!HLookAndFeel.isSyntheticaLNF()) {
          menuItemOpenReport = "Open " + selected.getName();
        }
      }

      HIcon icon = HLookAndFeel.isSyntheticaLNF() ? null : HIcon.OPEN;
      MenuItem openReport = new MenuItem(menuItemOpenReport, icon, PAResourceEtoH.ExpReportTreePanel_OPEN_REPORT);
      openReport.setRequiresTcl(false);
      openReport.addActionListener(new RuleSet(this, selected));
      // Open is enabled only for a non-null selection that ExperimentUtils2 reports as ready.
      openReport.setEnabled(selected != null && ExperimentUtils2.isReady(selected));
      popupMenu.add(openReport);

      // This Enable/Disable item depends on a non-static report being selected and on the
      // read-only state, and is shown only when the item above was not.
      if (ProjectSettings.isEnableReportConfiguration()) {
        // Recomputed from the same list, so it matches the value used in the first block.
        boolean reportsSelected = panel.allEnabled(selectedReports);

        String menuItemEnableReport = isEnableVisible && reportsSelected ? "Disable Report" : "Enable Report"; //$NON-NLS-1$

        String menuDisableReport = "Disable Report";
        String menuEnableReport = "Enable Report";

        MenuItem menuItem = new MenuItem(menuItemEnableReport,
                                (isEnableVisible && reportsSelected) ? PAResourceEtoH.ExpReportTreePanel_DISABLE_REPORT
                            : PAResourceEtoH.ExpReportTreePanel_ENABLE_REPORT);

        menuItem.addActionListener(new SelectRecclkAction(this, reportsSelected));
        // Enabled only when the project is writable and a non-static report is selected.
        menuItem.setEnabled(!isSet && isEnableVisible);
        // This condition is the exact negation of the one that added the first Enable/Disable
        // item, so the menu never holds both.
        if (selected == null || !isEnableVisible) {
          popupMenu.add(menuItem);
        }

        String menuItemGenerateSelected = "Generate Report"; //$NON-NLS-1$
        desc = "Generate Report";
        menuItem = new MenuItem(menuItemGenerateSelected, HIcon.GENERATE_REPORTS, PAResourceEtoH.ExpReportTreePanel_GENERATE_REPORT);
        menuItem.setRequiresTcl(true);
        menuItem.addActionListener(new DropDownMenuListener(this));
        // Counts selected report rows that can be run; the collection is empty whenever
        // configuration is off.
        int numReports = panel.getReportsToGenerate().size();
        if (isSet) {
          menuItem.setEnabled(false);
        }
        else {
          menuItem.setEnabled(numReports > 0);
        }
        popupMenu.add(menuItem);
      }
      
      //
      // Add the open timing summary menu item for timing summary reports
      //
      ViewContext2 pwt = panel.projectWindow.getActiveProjectTab();
      // Only items whose name starts with "Timing Summary" and whose run has a timing summary get
      // the extra item, and only when an active project tab exists and its command can show.
      if (selected != null && selected.getName().startsWith("Timing Summary")) {
        if (ExperimentUtils2.getRun(selected).hasTimingSummary() && pwt != null) {
          if (pwt.findCommand(ActionCommand.OPEN_TIMING_SUMMARY).canShow()) {
            MenuItem item = null;
            try {
              // The constructor may throw IllegalStateException; the item is then left null and
              // not added.
              item = new MenuItem(ActionCommand.OPEN_TIMING_SUMMARY, pwt);
            }
            catch (IllegalStateException ise) {
              // ignore if no command exists
            }
            if (item != null) {
              popupMenu.add(item);
            }
          }
        }
      }
      
      // The popup is anchored on the tree table at the event's position.
      SwingUtils.showPopup(popupMenu, panel.m_treeTable, event);
    }
  }
}
