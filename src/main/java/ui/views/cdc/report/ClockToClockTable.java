/*
 * Renders and sizes the clock-to-clock and CDC details table owned by ClockToClockTablePanel,
 * reaching the panel's TimingCheckTableModel for column ids, waiver state and row objects.
 * setModel chooses the column-preference key by model type, and the renderer factory applies the
 * elide preference to the text columns. prepareRenderer swaps in waived severity icons and
 * disables rows whose path is waived or whose group is selected. scrollToPathTypeRow moves the
 * viewport so the first row of a path category sits at the top.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.CdcSeverity;
import ui.data.timing.CdcReport;
import ui.data.timing.TimingPath;
import ui.data.timing.ElementSelection;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.views.schematic.SelectionGroup;

class ClockToClockTable extends ExtendedTable {
	/**
	 * Column-layout preference key; set on every setModel call and returned by
	 * getTableColumnPreferenceKey.
	 */
	private String preferenceKey;
	final ClockToClockTablePanel panel;
	
	ClockToClockTable(ClockToClockTablePanel panel, HResource res) {
		super(res);
		this.panel = panel;
	}
	
	/**
	 * Caps columns 5 and 6: a column wider than 210 gets a preferred width of 200, e.g. 260
	 * becomes 200 while 205 is left alone.
	 */
	@Override
	public void autoResized() {
		List columns = new ArrayList();
		columns.add(HTableUtils.findTableColumn(this, 5));
		columns.add(HTableUtils.findTableColumn(this, 6));
		for (Iterator iter = columns.iterator(); iter.hasNext();) {
			TableColumn col = (TableColumn) iter.next();
			if (col != null && col.getWidth() > 210) {
				col.setPreferredWidth(200);
			}
		}	
	}
	
	/**
	 * Does nothing unless the table sits in a viewport, has rows and the category is not ALL.
	 */
	public void scrollToPathTypeRow(PathCategory category) {
		Container parent = getParent();
		if (parent instanceof JViewport) {
			JViewport jp = (JViewport)parent;
			if (!isEmpty()) {
				if (!(category.equals(PathCategory.ALL))) {
					// ends at the row count when no row of the category is found
					int catRow;
					for (catRow = 0; catRow < getRowCount(); catRow++) {
						Object rowValue = getValueAt(catRow, 7);
						if (rowValue instanceof String) {
							if (rowValue.equals(CdcPathResultTab.categoryLabel(category))) {
								break;
							}
						}
					}
					// cm holds the step from the found row to the next; it stays zero when no
					// matching row was found.
					Dimension size = jp.getExtentSize();
					Dimension cm = new Dimension();
					
					Rectangle r = getCellRect(catRow, 0, true);
					if (catRow < getRowCount() ) {
						Rectangle r2 = getCellRect(catRow + 1, 0, true);
						cm.width = r2.x - r.x;
						cm.height = r2.y - r.y;
					}
					// Scrolling to row 0 first matters because scrollRectToVisible moves only as
					// far as needed; shifting r by the extent minus one row step then puts the
					// target row at the top, e.g. 20-pixel rows, row 10 at y 200 and a 400-pixel
					// extent move r to y 580, so the view shows 200 to 600.
					r.setLocation(r.x + size.width - cm.width, r.y + size.height - cm.height); 
					scrollRowToVisible(0);
					scrollRectToVisible(r);
				}
			}
		}
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return preferenceKey;
	}
	
    /**
     * Model columns 0 to 6 get a zero-digit renderer that elides long text in the style stored
     * under REPORT_CDC_ELIDE_SETTING, defaulting to Middle; every other column shows numbers with
     * the table's significant digits.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int col) {
    	final int modelColumn = this.panel.model.getColumnId(col);
    	String elideStyle = Preferences.getInstance().getPreference(
				 "REPORT_CDC_ELIDE_SETTING", "Middle");
		ElideStyle style = Strings.getElideStyle(elideStyle);
		switch (modelColumn) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			FormattedCellRenderer renderer =
				new FormattedCellRenderer(false, 0);
			renderer.setElideStyle(style);
			return renderer;
		default:
			return new FormattedCellRenderer(false, getSignificantDigits());
		}
    }

	/**
	 * CdcDetailsModel tables and all other models keep separate column layouts; the panel's
	 * preference keeper is switched to the new key before super.setModel installs the model.
	 */
	@Override
	public void setModel(TableModel model) {
		if (model instanceof CdcDetailsModel) {
			preferenceKey = "CDC_DETAILS_TABLE_COLUMNS";
		} else {
			preferenceKey = "CDC_CLOCK_TO_CLOCK_TABLE_COLUMNS";	
		}
		// the panel is not assigned yet while the super constructor installs the first model
		TablePreferenceSupport tablePref = panel == null || panel.table == null ? null : panel.table.getTableColumnPreferenceKeeper();
		if (tablePref != null) {
			tablePref.setPrefKey(preferenceKey);
		}
		super.setModel(model);
	}

	
	/**
	 * rowIndex and vColIndex are view positions: the row is mapped to a model row through the
	 * table's sort/filter wrapper, and the column goes through the column model and the JIDE
	 * wrappers to a column of the panel's model, whose id decides the severity handling.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
		Component renderedComponent = super.prepareRenderer(renderer, rowIndex, vColIndex);
		
		Color clr = this.isRowSelected(rowIndex) ? this.getSelectionForeground() : this.getForeground();
		int modelRow = panel.getTable().getActualRowAt(rowIndex);
		int colIndex = this.panel.table.convertColumnIndexToModel(vColIndex);
		colIndex = TableModelWrapperUtils.getActualColumnAt(this.panel.table.getModel(), colIndex, this.panel.model);
		int column = this.panel.model.getColumnId(colIndex);
		if (column == 0) {
			if (renderedComponent instanceof StyledLabel) {
				StyledLabel renderLabel = (StyledLabel) renderedComponent;
				Object data = this.getValueAt(rowIndex, vColIndex);
				// Severity cells show the waived variant of their icon when the report marks the
				// row's path, identified by the ElementSelection row, column and index, as waived.
				if (data instanceof CdcSeverity) {
					CdcSeverity timingCell = (CdcSeverity) data;
					CdcReport tData = this.panel.model.getTiming();
					ElementSelection pathId = this.panel.model.getRow(modelRow);
					if (tData.isCdcPathWaived(pathId.getRow(), pathId.getColumn(), pathId.getIndex())) {
						renderLabel.setIcon(timingCell.getWaivedIcon().getSmallIcon());
					} else {
						renderLabel.setIcon(timingCell.getIcon().getSmallIcon());
					}
				}
			}
		}
		// Foreground and enabled state are set on every call because Swing reuses renderer
		// components across cells.
		renderedComponent.setForeground(clr);
		
		// disable the row, if underlying object has been waived, or is attached with a group
		Selectable obj = this.panel.model.getSelectable(modelRow);
		if ((obj instanceof TimingPath && ((TimingPath)obj).isWaived()) ||
			(obj instanceof SelectionGroup && ((SelectionGroup)obj).isSelected())) {
			renderedComponent.setEnabled(false);
		} else {
			renderedComponent.setEnabled(true);	
		}
		
		return renderedComponent;
	}
	
}
