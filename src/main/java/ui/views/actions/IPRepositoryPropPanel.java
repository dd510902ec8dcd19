/*
 * Property pages for a selected IP repository: a General page with its path and counts, an IPs
 * list and an Interfaces list. applySelectable stores the repository, rebuilds the panels and
 * refills both tables, then sets the count fields from the table sizes. Page indexes are fixed,
 * but empty tables are dropped: getPanelCount subtracts them, and getPanel and getPanelName pass a
 * request for the IP page on to the Interfaces page when the IP table is empty.
 */
package ui.views.actions;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataIterator;
import ui.data.coregen.IpDataVector;
import ui.data.coregen.RepoBusDefIterator;
import ui.data.coregen.RepoBusDefVector;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class IPRepositoryPropPanel extends PropertyPanelBase {
	
	  /**
	   * Page indexes 0, 1 and 2, counted before any empty table is dropped.
	   */
	  public static final int GENERAL_PAGE = 0;
	  public static final int IP_PAGE = GENERAL_PAGE + 1;
	  public static final int INTERFACE_PAGE = IP_PAGE + 1;
	  /**
	   * PAGE_TOTAL is 3; getPanelCount subtracts one for each empty table.
	   */
	  public static final int PAGE_TOTAL = INTERFACE_PAGE + 1;

	  private PropertyPanel generalPage;
	  private ResourceTextField repositoryPathField;
	  private ResourceTextField ipCountField;
	  private ResourceTextField interfaceCountField;
	  /**
	   * Set by applySelectable; stays null until a selection is applied, and refreshTables checks
	   * for that.
	   */
	  private IPRepository repository;
	  private SelectableListPanel ipTable;
	  private JPanel ipPanel;
	  private SelectableListPanel interfaceTable;
	  private JPanel interfacePanel;

	  public IPRepositoryPropPanel(ViewContext2 project, Component dlgOwner) {
	    super(project, dlgOwner);

	    final String ipTableName = "IP Table";
	    // The tables live as long as the panel; refreshTables clears and refills them instead of
	    // replacing them.
	    ipTable = new SelectableListPanel(project, PaResourceKeys.IPRepositoryPropPanels_IP_TABLE);
	    ipTable.setParentComponent(component);

	    final String interfaceTableName = "Interface Table";
	    interfaceTable = new SelectableListPanel(project, PaResourceKeys.IPRepositoryPropPanels_INTERFACE_TABLE);
	    interfaceTable.setParentComponent(component);
	  }

	  @Override
	  protected boolean supportsEditing() {
	    return true;
	  }

	  @Override
	  protected void buildPanels() {
	    createGeneralPanel();
	    createIpPanel();
	    createInterfacePanel();
	  }

	  private void createGeneralPanel() {
	    generalPage = new PropertyPanel();
	    GridPanel gridPanel = generalPage.getGridPanel();
	    // Fields stack in column 0, one per row, because row is post-incremented: the path at row
	    // 0, the IP count at 1 and the interface count at 2.
	    int col = 0;
	    int row = 0;

	    final String labelPath = "Path : ";
	    final String path = "";
	    final String repositoryPathName = "Repository Path";
	    repositoryPathField = gridPanel.createPropertyField(col, row++, labelPath, path,
	    		PaResourceKeys.IPRepositoryPropPanels_REPOSITORY_PATH, false);

	    final String ipCountName = "Number of IPs";
	    ipCountField = gridPanel.createPropertyField(col, row++, "Number of IPs : ", "", 
	    		PaResourceKeys.IPRepositoryPropPanels_NUMBER_OF_IPS, false);

	    final String interfaceCountName = "Number of interfaces";
	    interfaceCountField = gridPanel.createPropertyField(col, row++, "Number of interfaces : ", "",
	    		PaResourceKeys.IPRepositoryPropPanels_NUMBER_OF_INTERFACES, false);
	  }

	  private void createIpPanel() {
	    ipPanel = new HPanel(new BorderLayout());
	    ipPanel.setBorder(new TitledBorder2("IPs"));
	    ipPanel.add(ipTable);
	  }

	  private void createInterfacePanel() {
	    interfacePanel = new HPanel(new BorderLayout());
	    interfacePanel.setBorder(new TitledBorder2("Interfaces"));
	    interfacePanel.add(interfaceTable);
	  }

	  @Override
	  protected void applySelectable(Selectable obj) {
	    repository = (IPRepository) obj;
	    createPanels();
	    refreshTables();
	  }

	  /**
	   * With a null repository the path field is left as it was, both tables end up cleared and
	   * both counts show 0.
	   */
	  private void refreshTables() {
	    if (repository != null) {
	      repositoryPathField.setText(repository.getRepositoryPath());
	    }

	    ipTable.clearItems();
	    IpDataVector tlist = new IpDataVector();
	    if (repository != null) {
	      // getAllIP fills tlist; a non-empty list is handed to the table as an iterator through
	      // notifyRowsRemoved.
	      repository.getAllIP(tlist);
	      // An empty list is not passed to the table, so the table stays cleared.
	      if (tlist.size() != 0) {
	        IpDataIterator ipit = tlist.createIterator();
	        ipTable.notifyRowsRemoved(ipit);
	      }
	    }

	    interfaceTable.clearItems();
	    RepoBusDefVector taxlist = new RepoBusDefVector();
	    if (repository != null) {
	      // Bus definitions follow the same pattern, with hasAllBusDef filling taxlist.
	      repository.hasAllBusDef(taxlist);
	      if (taxlist.size() != 0) {
	        RepoBusDefIterator rdit = taxlist.createIterator();
	        interfaceTable.notifyRowsRemoved(rdit);
	      }
	    }

	    // The counts are read from the tables after they are refilled, so they show the tables'
	    // contents rather than the list sizes.
	    ipCountField.setIntegerText(ipTable.getElementCount());
	    interfaceCountField.setIntegerText(interfaceTable.getElementCount());
	  }

	  @Override
	  public int getPanelCount() {
	    // For example, 4 IPs and no interfaces give 3 - 1 = 2 pages; with both tables empty only
	    // the General page remains, giving 1.
	    int count = PAGE_TOTAL;
	    if (interfaceTable.getElementCount() == 0) {
	      count--;
	    }
	    if (ipTable.getElementCount() == 0) {
	      count--;
	    }
	    return count;
	  }

	  @Override
	  public JPanel getPanel(int index) {
	    JPanel p = null;
	    // Index 1 with an empty IP table returns what index 2 would, so the pages stay contiguous
	    // after the empty one is dropped; an empty interface table defers to the base for index 2.
	    switch (index) {
	      case GENERAL_PAGE:
	        p = generalPage;
	        break;
	      case IP_PAGE:
	        if (ipTable.getElementCount() != 0) {
	          p = ipTable;
	        } else {
	          p = getPanel(INTERFACE_PAGE);
	        }
	        break;
	      case INTERFACE_PAGE:
	        if (interfaceTable.getElementCount() != 0) {
	          p = interfaceTable;
	        } else {
	          p = super.getPanel(index);
	        }
	        break;
	      default:
	        p = super.getPanel(index);
	        break;
	    }
	    return p;
	  }

	  @Override
	  public String getPanelName(int index) {
	    String name = null;
	    // Names follow the same shift as getPanel; an empty interface table is named "Unknown", as
	    // is any index the base has no name for.
	    switch (index) {
	      case GENERAL_PAGE:
	        name = "General";
	        break;
	      case IP_PAGE:
	        if (ipTable.getElementCount() != 0) {
	          name = "IPs";
	        } else {
	          name = getPanelName(INTERFACE_PAGE);
	        }
	        break;
	      case INTERFACE_PAGE:
	        if (interfaceTable.getElementCount() != 0) {
	          name = "Interfaces";
	        } else {
	          name = "Unknown";
	        }
	        break;
	      default:
	        name = super.getPanelName(index);
	        name = (name == null) ? "Unknown" : name;
	        break;
	    }
	    return name;
	  }

	  @Override
	  public HResource getPanelResource(int index) {
		  // Resources are chosen by fixed index only; for other indexes the UNKNOWN key is used
		  // when the base returns null.
		  HResource res = null;
	    switch (index) {
	      case GENERAL_PAGE:
	        res = PaResourceKeys.IPRepositoryPropPanels_GENERAL;
	        break;
	      case IP_PAGE:
	        res = PaResourceKeys.IPRepositoryPropPanels_IP;
	        break;
	      case INTERFACE_PAGE:
	        res = PaResourceKeys.IPRepositoryPropPanels_INTERFACE;
	        break;
	      default:
	        res = super.getPanelResource(index);
	        res = (res == null) ? PaResourceKeys.IPRepositoryPropPanels_UNKNOWN :	        	res;
	        break;
	    }
	    return res;
	  }

	  @Override
	  public void onPanelApply(int index) {
	    switch (index) {
	      case GENERAL_PAGE:
	        // Only the General page has its own apply step; every page then runs the base apply.
	        applyChanges();
	        break;
	      default:
	        break;
	    }

	    super.onPanelApply(index);
	  }

	  @Override
	  public void onPanelCancel(int index) {
	    switch (index) {
	      case GENERAL_PAGE:
	        // Cancelling General refills the fields and tables from the stored repository; other
	        // pages do nothing here.
	        refreshTables();
	        break;
	      default:
	        break;
	    }
	  }

	  @Override
	  public boolean isPanelModified(int index) {
	    boolean modified = false;
	    switch (index) {
	      case GENERAL_PAGE:
	        // The General page's modified state comes from isModified; other pages ask the base.
	        modified = isModified();
	        break;
	      default:
	        modified = super.isPanelModified(index);
	        break;
	    }
	    return modified;
	  }

	  public boolean isModified() {
	    return false;
	  }

	  private void applyChanges() {
	  }

	}
