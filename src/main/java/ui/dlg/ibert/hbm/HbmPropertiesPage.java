/*
 * Shows read-only properties of an HbmCell across three pages. General holds the name, cell name
 * and calibration status, a secondary page comes from the base class, and a Configuration page
 * holds a tree table. buildPanels creates the general fields and an empty configuration model and
 * panel. applySelectable and refreshSelectable both cast the selection to HbmCell, fill the
 * fields, pass the cell to showObject and rebuild the configuration table from the cell's data.
 * refreshSelectable differs only in that it does not call createPanels.
 */
package ui.dlg.ibert.hbm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.buffer.HbmCell;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class HbmPropertiesPage extends PropertyPanelBase {

	private static final int GENERAL_PAGE = 0;
	private static final int SECONDARY_PAGE = 1;
	private static final int CONFIGURATION_PAGE = 2;
	private static final int EXTRA_PAGE = 3;
	private HbmCell hbmCell;
	private PropertyPanel generalPanel;
	private ResourceTextField nameField;
	private ResourceTextField cellNameField;
	private HPanel configPanel;
	private ConfigTableModel configModel;
	private ResourceTextField calibrationField;

	public HbmPropertiesPage(ViewContext2 vc, Component container) {
		super(vc, container);
	}

	private void createGeneralPanel() {
		generalPanel = new PropertyPanel();
		GridPanel gp = generalPanel.getGridPanel();

		int row = 0;
		int col = 0;
		nameField = gp.createPropertyField(col, row++, "Name: ", "", PAResourceEtoH.HardwareHbmPropPanels_NAME, false);
		cellNameField = gp.createPropertyField(col, row++, "Cell Name: ", "", PAResourceEtoH.HardwareHbmPropPanels_CELL_NAME, false);
		calibrationField = gp.createPropertyField(col, row++, "Calibration Status: ", "", PAResourceEtoH.HardwareHbmPropPanels_CALIBRATION_STATUS, false);
	}
	
	private void loadFields() {
		nameField.setText(hbmCell.getName());
		cellNameField.setText(hbmCell.getCellName());
		calibrationField.setText(hbmCell.getCalibrationStatus());
	}

	@Override
	protected boolean supportsEditing() {
		return false;
	}

	@Override
	protected void buildPanels() {
		createGeneralPanel();
		// The secondary page at index 1 is set up by the base class.
		initPanel(SECONDARY_PAGE);
		
		// The configuration model and its panel are made here and reused; populateConfigTable
		// empties and refills them for each cell.
		createConfigModel();
	}

	@Override
	public void applySelectable(Selectable selectable) {
		hbmCell = (HbmCell) selectable;
		createPanels();
		loadFields();
		showObject(hbmCell);
		populateConfigTable();
	}
	
	@Override
	public void refreshSelectable(Selectable selectable) {
		this.hbmCell = (HbmCell)selectable;
        loadFields();
        showObject(hbmCell);
        populateConfigTable();
	}
	
	private void createConfigModel() {
		configModel = new ConfigTableModel(new ArrayList());
		configPanel = new HPanel(new BorderLayout());
	}
	
	private void populateConfigTable() {
		// Clearing first stops rows and table panels from piling up when another cell is shown or
		// the same one is refreshed.
		configPanel.removeAll();
		configModel.clear();
		
		//Misc. Information group
		int num_misc = hbmCell.getConfigInfoNumRows();
		// Ungrouped properties come first, as top-level leaf rows.
		for(int i = 0; i < num_misc; i++) {
			configModel.addRow(new ConfigTableRow(hbmCell.getConfigInfoProperty(i), hbmCell.getConfigInfoValue(i), true, configModel));
		}
		
		//Groups
		int num_groups = hbmCell.getNumConfigCategories();
		for(int i = 0; i < num_groups; i++) {
			String group_name = hbmCell.getConfigCategoryName(i);
			// Each category becomes a header row with no value, and its entries are added beneath
			// it by index; for example, a category with three entries gives one header with
			// children at positions 0, 1 and 2.
			ConfigTableRow group_row = new ConfigTableRow(group_name, "", false, configModel);
			configModel.addRow(group_row);
			
			int num_subgroups = hbmCell.getCategorizedConfigInfoNumRows(i);
			for(int j = 0; j < num_subgroups; j++) {
				configModel.addRow(group_row,j,new ConfigTableRow(hbmCell.getCategorizedConfigInfoProperty(i, j), hbmCell.getCategorizedConfigInfoValue(i, j), true, configModel));
			}
		}
		
		String title_str = "Configuration Information Table";
		// A new table is built on each refill and bound to the shared model.
		final HTreeTable table = new HTreeTable(PAResourceEtoH.HardwareHbmPropPanels_CONFIGURATION_INFORMATION_TABLE);
		table.setModel(configModel);
		
		ConfigTablePanel scoped_panel = new ConfigTablePanel(this, table.getResource(), table);
		
		
		configPanel.add(scoped_panel);
		// Groups start collapsed, so only the ungrouped rows and the category headers show until
		// the user expands them.
		table.collapseAll();
		HTableUtils.fitColumnWidthsToData(table);
		// revalidate makes the container lay out the replaced child panel.
		configPanel.revalidate();
	}
	
	@Override
	public int getPanelCount() {
		// Indices 0 to 2 are general, secondary from the base class, and configuration.
		return 3;
	}

	@Override
	public JPanel getPanel(int i) {
		switch(i) {
		case GENERAL_PAGE:
			return generalPanel;
		case CONFIGURATION_PAGE:
			return configPanel;
		default:
			return super.getPanel(i);
		}
	}

	@Override
	public String getPanelName(int i) {
		switch(i) {
		case GENERAL_PAGE:
			return generalPanel.getName();
		case CONFIGURATION_PAGE:
			return "Configuration";
		default:
			return super.getPanelName(i);
		}
	}

	@Override
	public HResource getPanelResource(int i) {
		HResource res = null;
		String name = null;
		switch(i) {
		case GENERAL_PAGE:
			name = "General";
			res = PAResourceEtoH.HardwareHbmPropPanels_GENERAL;
			break;
		case CONFIGURATION_PAGE:
			name = "Configuration";
			res = PAResourceEtoH.HardwareHbmPropPanels_CONFIGURATION;
			break;
		default:
			break;
		}
		
		// Pages 0 and 2 have their own resources; index 1 falls back to the base class.
		return (res != null) ? res : super.getPanelResource(i);
	}

	@Override
	public boolean canShow() {
		return false;
	}
	

}
