/*
 * Property table whose editability, editors, painting and activation depend on its host
 * PropertyDialog. Every non-null model passed to setModel is wrapped in the display model of a
 * lazily created QuickTableFilterField, so getModel returns that wrapper. getPropertyAt therefore
 * maps view rows back to the underlying PropertyTableModel. All filter methods act on that same
 * display model. Directory-mode file properties get a path editor and missing-file highlighting
 * while utility file handling is on.
 */
package ui.dialog;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.EnumCellRenderer;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Collection;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.dlg.PropertyDialog;
import ui.dlg.common.Filterable;
import ui.utils.Strings;
import ui.utils.jide.property.FileProperty;
import ui.utils.jide.property.AbstractProperty;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.propertyeditor.DialogPathCellEditor;
import ui.views.propertyeditor.CellLayoutUtils;

@SuppressWarnings("restriction")
public class ConfigPropertyTable extends PropertyTable implements Filterable {

	QuickTableFilterField m_filterField;
	
	final PropertyDialog host;

	public ConfigPropertyTable(PropertyDialog host) {
		this.host = host;
		// Borrows the row height of a tree table built from the host's resource, so both kinds of
		// table have matching rows.
		setRowHeight(new HTreeTable(host.getResource()).getRowHeight());
		setLeftMargin(SwingUtils.scaleSize(16.0F));
	}

	public Property getPropertyAt(int row) {
		TableModel tableModel = getModel();
		if (tableModel instanceof PropertyTableModel) {
			return ((PropertyTableModel) tableModel).getPropertyAt(row);
		} else {
			// After setModel the table's model is the filter wrapper. The view row is therefore
			// translated to its row in the actual PropertyTableModel before the lookup.
			PropertyTableModel actualModel = (PropertyTableModel) TableModelWrapperUtils.getActualTableModel(tableModel, PropertyTableModel.class);
			return actualModel.getPropertyAt(TableModelWrapperUtils.getActualRowAt(tableModel, row, actualModel));
		}
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// A new DialogPathCellEditor is created on every call. This happens only for
		// directory-mode file rows, and only while utility files are handled and the host has an
		// active project.
		if (ProjectSettings.isHandleUtilityFiles() && isRichTextRow(row) && host.hasActiveProject()) {
			return new DialogPathCellEditor();
		}
		return super.getCellEditor(row, column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// While host.unusedFlag is set, only rows holding a FileProperty can be edited.
		if (!(host.table.getPropertyAt(row) instanceof FileProperty) && host.unusedFlag)
			return false;

		// For the value column the property's own editable flag decides. The row is used directly
		// as an index into host.properties.
		if (column == 1 && row >= 0 && row < host.properties.size())
			return ((AbstractProperty) host.properties.get(row)).isEditable();

		return super.isCellEditable(row, column);
	}

	public String getToolTipText(MouseEvent event) {
		java.awt.Point pP = getCellAt(event.getPoint());
		if (pP == null)
			return null;
		// Returns null off any cell, or when HTableUtils reports that no tooltip is needed.
		// Otherwise the default tooltip is wrapped into lines of TOOLTIP_LINE_LENGTH.
		if (!HTableUtils.needToolTip(this, pP.y, pP.x))
			return null;
		String s = super.getToolTipText(event);
		return Strings.insertNewLines(s, HToolTipUtils.TOOLTIP_LINE_LENGTH, 0, true);
	}

	/**
	 * Hit test for the expand/collapse toggle. It returns the row only when the row has children,
	 * is either collapsed or has descendants shown, and the point lies strictly inside the icon's
	 * horizontal span.
	 */
	public Row expandableRowAtPoint(Point point) {
		int row = rowAtPoint(point);
		if (row != -1) {
			Row row2 = getRowAt(row);
			int col = getExpandableColumnViewIndex();
			if ((col >= 0) && (row2 != null) && (row2 instanceof Expandable)) {
				Expandable expandable = (Expandable) row2;
				if (expandable.hasChildren()
						&& (!expandable.isExpanded() || (TreeTableUtils.getDescendantCount(getModel(), row2, false, false) > 0))) {
					Rectangle expandableCellRect = getCellRect(row, col, true);
					// Example: cell x 0, level 1, indent 16, left margin 16 and icon width 9 give
					// left = 0 + 16 + (16 - 9) / 2 - 1 = 18 and right = 18 + 9 + 2 = 29. Only x
					// from 19 to 28 hits.
					int right, left = expandableCellRect.x + row2.getLevel() * getIndent() + (getLeftMargin() - getCollapsedIcon().getIconWidth())
							/ 2 - 1;

					// Without root handles the margin is not reserved, so the span shifts left by
					// its width.
					if (!getShowsRootHandles()) {
						left -= getLeftMargin();
					}
					right = left + getCollapsedIcon().getIconWidth() + 2;

					// In right-to-left orientation the span is mirrored within the cell.
					if (!getComponentOrientation().isLeftToRight()) {
						int t = expandableCellRect.x + expandableCellRect.width - (left - expandableCellRect.x);
						left = expandableCellRect.x + expandableCellRect.width - (right - expandableCellRect.x);
						right = t;
					}
					if (((point.x > left) && (point.x < right)) && (point.x < expandableCellRect.x + expandableCellRect.width)) {
						// in the toggle button.
						return row2;
					}
				}
			}
		}
		return null;
	}

	protected TableCellRenderer createPropertyCellRenderer() {
		return new ExpandablePropertyRenderer(this);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);

		// Under this look and feel, parent rows get the table-header background in their margin
		// and other rows get the panel background.
		if (HLookAndFeel.isSyntheticaLNF() && comp instanceof MarginExpandablePanel) {
			Color defMarginBackground = HColorUtils.getDefaultPanelBackground();
			if (getPropertyAt(row).hasChildren()) {
				defMarginBackground = HColorUtils.getSyntheticaTableHeaderBackground();
			}
			((MarginExpandablePanel) comp).setMarginBackground(defMarginBackground);
		}
		if (convertColumnIndexToModel(column) == 1 && renderer instanceof EnumCellRenderer) {
			((EnumCellRenderer) renderer).setForeground(Color.BLACK);
		}
		Property property = getPropertyAt(row);
		// Directory-mode file values are cast to String and handed to CellLayoutUtils, which marks
		// paths that are missing.
		if (property instanceof FileProperty && ProjectSettings.isHandleUtilityFiles()) {
			Property fileProperty = property;
			if (((FileProperty) fileProperty).isDirectoryMode()) {
				String value = (String) fileProperty.getValue();
				CellLayoutUtils.highlightMissingFile(value, comp);
			}
		}
		return comp;
	}

	/**
	 * Every call that finds an edit in progress notifies the host through onActivate. Callers such
	 * as setFiltersApplied therefore trigger it too.
	 */
	public boolean isEditing() {
        if (super.isEditing()) {
            host.onActivate();
        }
        return super.isEditing();
	}

	/**
	 * After normal painting, draws the host's clear icon over the value cell of each editable,
	 * non-file row whose value is a non-empty String.
	 */
	protected void paintComponent(Graphics G) {
		super.paintComponent(G);
		TableModel model = getModel();
		int count = model.getRowCount();
		for (int i = 0; i < count; i++) {
			if ((model.getValueAt(i, 1) instanceof String)) {
				if (host.table.isCellEditable(i, 1) && (getPropertyAt(i) instanceof FileProperty == false)) {
					String s = (String) model.getValueAt(i, 1);
					if (!Strings.isEmpty(s)) {
						Rectangle rect = getCellRect(i, 1, true);
						host.paintClearIcon(this, G, rect);
					}
				}
			}
		} // for i
	}

	@Override
	public QuickTableFilterField getFilterField() {
		// Created on first use over an empty placeholder model; setModel later gives it the real
		// model.
		if (m_filterField == null) {
			m_filterField = new QuickTableFilterField(new DefaultTableModel());
		}
		return m_filterField;
	}

	@Override
	public void setModel(TableModel dataModel) {
		if (dataModel != null) {
			QuickTableFilterField r_tff = getFilterField();
			// A null model skips wrapping and is set as given.
			if (r_tff != null) {
				r_tff.setTableModel(dataModel);
				r_tff.setSearchingColumnIndices(null);
				dataModel = r_tff.getDisplayTableModel();
			}
		}
		TableModel oldTableModel = getModel();
		// Afterwards the table holds the wrapper, not the model that was passed in.
		super.setModel(dataModel);
		firePropertyChange("model", oldTableModel, dataModel);
	}

	@Override
	public void setFiltersApplied(boolean b) {
		// An edit is ended before filtering changes the rows. It is committed if stopCellEditing
		// accepts it, and cancelled otherwise.
		if (isEditing()) {
			if (!getCellEditor().stopCellEditing()) {
				getCellEditor().cancelCellEditing();
			}
		}
		IFilterableTableModel ifil = getFilterField().getDisplayTableModel();
		if (ifil != null) {
			ifil.setFiltersApplied(b);
		}
	}

	@Override
	public void searchTextChanged(PropertyChangeEvent e) {
	}

	@Override
	public int getMatchCount() {
		IFilterableTableModel ifilterablroModel = getFilterField().getDisplayTableModel();
		// Counts the rows that pass the current filters, or returns 0 when there is no display
		// model.
		return ifilterablroModel != null ? ifilterablroModel.getRowCount() : 0;
	}

	@Override
	public Collection filterChildren(Selectable selectable) {
		return null;
	}

	public IFilterableTableModel getFilterableTableModel() {
		QuickTableFilterField r_tff = getFilterField();
		assert r_tff != null && r_tff.getTextField() != null;
		IFilterableTableModel ifil = r_tff.getDisplayTableModel();
		return ifil;
	}

	@Override
	public void addFilter(Filter filter) {
		// Each filter call is a no-op when there is no display model.
		if (getFilterableTableModel() != null) {
			getFilterableTableModel().addFilter(filter);
		}
	}

	@Override
	public void removeFilter(Filter filter) {
		if (getFilterableTableModel() != null) {
			getFilterableTableModel().removeFilter(filter);
		}
	}

	@Override
	public void clearFilters() {
		if (getFilterableTableModel() != null) {
			getFilterableTableModel().clearFilters();
		}
	}

	/**
	 * True only for a FileProperty in directory mode; such rows get the path editor.
	 */
	private boolean isRichTextRow(int row) {
		Property property = getPropertyAt(row);
		if (property instanceof FileProperty) {
			return ((FileProperty) property).isDirectoryMode();
		}
		return false;
	}


	/**
	 * Accepts an untyped model; anything that is not a TableModel throws ClassCastException at the
	 * cast.
	 */
	public void setModel(Object model) {
		setModel((TableModel) model);
	}
}
