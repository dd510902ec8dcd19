/*
 * Side panel that lists the device's NoC sites in a headerless tree table grouped by kind. The
 * constructor installs the tree-table model, subscribes to selection events and fills the rows.
 * refreshRows rebuilds the rows while keeping which groups were expanded. Each site from the
 * design's constraint group lands in exactly one group, and sites from the top device holder's ME
 * model go under a group of their own.
 */
package ui.views.noc;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.noc.ChartFrame;
import ui.data.noc.MEModel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class NocDeviceObjectsPanel extends SelectableTreeTableBase {
  private Project m_project;
  private ViewContext2 baseTab;

  public NocDeviceObjectsPanel(ViewContext2 baseTab) {
    super(baseTab, true, (HResource) null);
    String s = "NoC Device Objects";
    this.baseTab = baseTab;
    m_project = baseTab.getProject();
    setModel(new NocDeviceTreeTableModel(this));
    // Registers the panel for selection events, which handleEvent passes to the base class.
    baseTab.getSelection().addEventListener(this);

    m_treeTable.getTableHeader().setVisible(false);
    // A zero preferred size keeps the hidden header from taking space.
    m_treeTable.getTableHeader().setPreferredSize(new Dimension(0, 0));
    // A one-colour stripe array gives every row the table's own background, so no striping shows.
    m_treeTable.setTableStyleProvider(new RowStripeTableStyleProvider(new Color[]{m_treeTable.getBackground()}));

    populateRows();
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    super.handleEvent(event);
  }


  public void populateRows() {
    // Empties the model first, so repeated calls rebuild the rows rather than append to them.
    m_treeTableModel.clear();

    // A design without NoC shows an empty tree.
    if (!baseTab.getDesign().hasNoc()) {
      return;
    }

    // These four groups are always added in this order, even when they stay empty.
    GroupRow rsbMasterSites = new GroupRow(this, new SelectableGroup(ObjectType.NONE, "Master Sites", PaResourceKeys.NocDeviceObjectsPanel_MASTER_SITES));
    this.addRow(null, rsbMasterSites);

    GroupRow rsbSlaveSites = new GroupRow(this, new SelectableGroup(ObjectType.NONE, "Slave Sites", PaResourceKeys.NocDeviceObjectsPanel_SLAVE_SITES));
    this.addRow(null, rsbSlaveSites);

    GroupRow rsbSwitchSites = new GroupRow(this, new SelectableGroup(ObjectType.NONE, "Switch Sites", PaResourceKeys.NocDeviceObjectsPanel_SWITCH_SITES));
    this.addRow(null, rsbSwitchSites);

    GroupRow rsbDdrSites = new GroupRow(this, new SelectableGroup(ObjectType.NONE, "DDR Sites", PaResourceKeys.NocDeviceObjectsPanel_DDR_SITES));
    this.addRow(null, rsbDdrSites);

    // The HBM and ME groups are created lazily, so they appear only when at least one such site
    // exists.
    GroupRow rsbHbmSites = null;
    GroupRow rsbME = null;

    ArrayList<ChartFrame> sites = baseTab.getDesign().getConstraintGroup().getComponents();
    for (ChartFrame site : sites) {
      SiteRow siteRow = new SiteRow(this, site);

      // The order of tests decides the group: DDR beats HBM, HBM beats master or slave, and
      // anything left is a switch site. For example, a DDR site that also reports isMaster goes
      // under DDR Sites.
      if (site.getCompType().isDdr()) {
        this.addRow(rsbDdrSites, siteRow);
      } else if (site.getCompType().isHbm()) {
        if (rsbHbmSites == null) {
          rsbHbmSites = new GroupRow(this, new SelectableGroup(ObjectType.NONE, "HBM Sites", PaResourceKeys.NocDeviceObjectsPanel_HBM_SITES));
          // Appended after the fixed groups when the first HBM site is met.
          this.addRow(null, rsbHbmSites);
        }
        this.addRow(rsbHbmSites, siteRow);
      } else if (site.isMaster()) {
        this.addRow(rsbMasterSites, siteRow);
      } else if (site.isSlave()) {
        this.addRow(rsbSlaveSites, siteRow);
      } else {
        this.addRow(rsbSwitchSites, siteRow);
      }
    }


    //ME Sites
    {
      MEModel rvME = baseTab.getDesign().getTopDeviceHolder().getMeModel();
      if (rvME != null) {
        ArrayList<ChartFrame> rvMESites = rvME.getSites();
        for (ChartFrame rvMESite : rvMESites) {
          if (rsbME == null) {
            rsbME = new GroupRow(this, new SelectableGroup(ObjectType.NONE, "Math Engine Sites", PaResourceKeys.NocDeviceObjectsPanel_MATH_ENGINE_SITES));
            this.addRow(null, rsbME);
          }
          SiteRow siteRow = new SiteRow(this, rvMESite);
          this.addRow(rsbME, siteRow);
        }
      }
    }


    // Column sizing runs after all rows exist, so widths fit the final contents.
    sizeAllColumns();
    m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  }


  public void clearRows() {
    if (getTreeTable().getModel().getRowCount() > 0) {
      // Expansion is saved before clearing so that a later restoreExpandedState can reapply it.
      saveExpandedState();
      getTreeTable().getTreeTableModel().clear();
    }
  }

  public void refreshRows() {
    if (getTreeTable().getTreeTableModel().getRowCount() > 0) {
      // Expansion is saved only when there are rows to read it from; populateRows then clears and
      // rebuilds before the state is restored.
      saveExpandedState();
    }
    populateRows();
    restoreExpandedState();
  }


  @Override
  protected SortableTable createTable() {
    // Uses the panel-specific table so that the name column gets this panel's renderer.
    m_treeTable = new NocDeviceTreeTable(this, getResource());
    return m_treeTable;
  }

  /**
   * Left empty, so the panel adds no popup items.
   */
  @Override
  protected void initPopup(JPopupMenu popup) {
  }


};
