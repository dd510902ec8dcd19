/*
 * Filterable hierarchical table tied to a HierarchicalChildView host, which provides the child
 * component factory, the column preference key (its panel title), the hidden columns and the
 * column metadata. Renderers and editors are picked per column from the PropertyTableModel2 facet,
 * and search or filter changes ask the host to resize. Clearing the filters also makes the host
 * rebuild its rows.
 */
package ui.views.packager2;

import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.coregen.Facet;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.resource.HResource;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.views.parts.cells.PartCellEditor;
import ui.views.parts.cells.StringCellRenderer;
import ui.views.treetable.property.PropertyTableModel2;

class ComponentTreeTable extends FilterableHierarchicalTable {

	final HierarchicalChildView host;

	ComponentTreeTable(HierarchicalChildView host, HResource resources) {
		super(resources);
		this.host = host;
		getTableColumnPreferenceKeeper().setPrefKey(getTableColumnPreferenceKey());
		setComponentFactory(createChildComponentFactory());
	}

	@Override
	protected HierarchicalTableComponentFactory createChildComponentFactory() {
		if (host == null) return null; // unbound while the base constructor runs
		return host.createHierarchicalFactory();
	}

	@Override
	public int[] getDefaultHiddenColumns() {
		if (host == null) return null; // unbound while the base constructor runs
		HIntArrayList hidden = new HIntArrayList(
				host.hiddenColumns != null ? host.hiddenColumns.size() : 0);
		// Hidden facets are turned into column indexes only when the host model is a
		// PropertyTableModel2; facets the model cannot find (index -1) are skipped.
		if (host.tableModel instanceof PropertyTableModel2) {
			PropertyTableModel2 model = (PropertyTableModel2) host.tableModel;
			for (Facet facet : (List<Facet>) host.hiddenColumns) {
				int index = model.findColumn(facet);
				if (index > -1) {
					hidden.add(index);
				}
			}
		}
		return hidden.toArray();
	}

	@Override
	public String getTableColumnPreferenceKey() {
		if (host == null) return null; // unbound while the base constructor runs
		return host.getPanelTitle();
	}

	@Override
	public void searchTextChanged(PropertyChangeEvent ev) {
		super.searchTextChanged(ev);
		host.scheduleResize();
	}

	@Override
	public void setFiltersApplied(boolean b) {
		// An open edit is committed, or cancelled if the editor rejects the value, before the
		// filter state changes.
		if (isEditing()) {
			if (!getCellEditor().stopCellEditing()) {
				getCellEditor().cancelCellEditing(); // Bad value, reject change
			}
		}
		super.setFiltersApplied(b);
		// Turning filters off makes the host rebuild its rows before the resize.
		if (!b) {
			host.refreshRows();
		}
		host.scheduleResize();
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int col) {
		// Unwraps the sort and filter wrappers to reach the PropertyTableModel2, whose facet for
		// this column decides the renderer.
		PropertyTableModel2 baseModel = (PropertyTableModel2) TableModelWrapperUtils.
				getActualTableModel(host.table.getModel(),
				PropertyTableModel2.class);
		Facet info = baseModel.getProperty(col);
		if (info == null) {
			return super.createTableColumnCellRenderer(col);
		}
		// Only a STRING facet whose name contains dependency gets the plain string renderer; every
		// other facet uses the model's renderer.
		if (info.getName().contains("dependency")) {
			if (ValueType.
					fromValue(info.getType()) == ValueType.STRING) {
				return new StringCellRenderer();
			}
		}
		return baseModel.getColumnRenderer(info, host);
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int col) {
		PropertyTableModel2 baseModel = (PropertyTableModel2) TableModelWrapperUtils.
				getActualTableModel(host.table.getModel(),
				PropertyTableModel2.class);
		Facet info = baseModel.getProperty(col);
		if (info == null) {
			return super.createTableColumnCellEditor(col);
		}
		if (info.getName().contains("dependency")) {
			if (ValueType.
					fromValue(info.getType()) == ValueType.STRING) {
				// Editors for dependency string columns use the host's owner.
				return new PartCellEditor(host.owner);
			}
		}
		return baseModel.getColumnEditor(info, host);
	}
}
