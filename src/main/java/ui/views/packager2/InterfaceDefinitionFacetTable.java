/*
 * Read-only table listing the bus definitions found in the project's repository, one top-level row
 * each, with columns fixed by the static facet list. populateRows rebuilds the rows from
 * CoregenLookup, and getSelectedBusDefinitions reads the selection. The popup places an edit item
 * built by InterfaceDefinitionPopupMenu ahead of the base table's items.
 */
package ui.views.packager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusDefinitionFacet;
import ui.data.coregen.BusDefinitionFacetsAccessor;
import ui.data.coregen.RepoBusDef;
import ui.dlg.definition.base.CoregenLookup;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.treetable.property.PortTreeRow;

public class InterfaceDefinitionFacetTable extends BaseTreeTable {

	public InterfaceDefinitionFacetTable(ViewContext2 context) {
		super(context, null,
				Arrays.asList(new BusDefinition[] {new BusDefinition() }), columns,
				PaResourceKeys.InterfaceDefinitionFacetTable_INTERFACE_DEFINITION_FACET_TABLE);
	}
	
	@Override
	protected void configureTreeTable() {
		super.configureTreeTable();

		// Rows are flat, so no root handles are shown, and rows grow in height to fit the wrapped
		// text from the model's renderers.
		m_treeTable.setShowsRootHandles(false);
		m_treeTable.setRowAutoResizes(true);
	}
	
	@Override
	public void initModel() {
		// The model starts with no objects; populateRows fills it.
		m_treeTableModel = new InterfaceDefinitionTableModel(this, new ArrayList(), visibleColumns);
		setModel(m_treeTableModel);
	}
	
	@Override
	protected String getPreferenceKey() {
		return "InterfaceDefinitionFacetTable";
	}

	@Override
	public void populateRows() {
		// Clears existing rows first, so each call rebuilds the list rather than appending to it.
		clearTable();
		
		ArrayList busDefList = CoregenLookup.getRepoBusDefinitions(view.getProject());
		
		for (Iterator iter = busDefList.iterator(); iter.hasNext();) {
			RepoBusDef repoBusDef = (RepoBusDef) iter.next();
		
			BusDefinition interfaceDef = repoBusDef.getFileObject();

			PortTreeRow row = new PortTreeRow(m_treeTableModel, interfaceDef);

			// A null parent adds each definition as a top-level row.
			addRow(null, row);
		}

		sizeAllColumns();
	}

	public ArrayList getSelectedBusDefinitions() {
		// Returns an empty list when the view has no selection, instead of querying the table's
		// own selection model.
		if (view.getSelection() != null) {
			return m_selection.findObjects(ObjectType.IP_BUS_DEFINITION);
		}
		else {
			return new ArrayList(0);
		}
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		// The popup menu is built from the current selection each time, so the edit item's enabled
		// state matches that selection.
		MenuItem editButton = new InterfaceDefinitionPopupMenu(view, m_selection.getSelectables()).getEditButton();
		addMenuItem(popup, editButton);
		
		popup.addSeparator();
		super.initPopup(popup);
	}
	
	private static final List columns;

	static {
		columns = Arrays.asList(new BusDefinitionFacet[] {
				BusDefinitionFacetsAccessor.getDirectConnection(),
				BusDefinitionFacetsAccessor.getIsAddressable(),
				BusDefinitionFacetsAccessor.getMaxMasters(),
				BusDefinitionFacetsAccessor.getMaxSlaves(),
				BusDefinitionFacetsAccessor.getExtendsLibrary(),
				BusDefinitionFacetsAccessor.getExtendsName(),
				BusDefinitionFacetsAccessor.getExtendsVendor(),
				BusDefinitionFacetsAccessor.getExtendsVersion(),
				BusDefinitionFacetsAccessor.getExtendsVlnv(),
				BusDefinitionFacetsAccessor.getXmlFileName(),
				BusDefinitionFacetsAccessor.getSystemGroupNames(),
				BusDefinitionFacetsAccessor.getVendor(),
				BusDefinitionFacetsAccessor.getLibrary(),
				BusDefinitionFacetsAccessor.getVersion(),
				BusDefinitionFacetsAccessor.getVlnv(),
				BusDefinitionFacetsAccessor.getClassName(),
		});

	}
}
