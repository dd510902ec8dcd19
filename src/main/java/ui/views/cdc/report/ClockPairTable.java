/*
 * Customizes the table that lists the clock pairs of a CDC report. It chooses renderers and
 * editors by the column id it looks up through the panel's ClockPairTableModel, and turns the five
 * count columns into link cells built by SelectPathEditor. Just before a cell is painted or edited
 * it adjusts that cell. prepareRenderer and prepareEditor both call updateEnabledState to enable
 * or disable links per row, and the severity column gets its icon at paint time. It reads
 * panel.model for column ids, so the panel must have set a model before columns are created or
 * cells are drawn.
 */
package ui.views.cdc.report;

import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.timing.CdcSeverity;
import ui.dlg.constraints.editors.LinkEditor;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class ClockPairTable extends ExtendedTable
{
	/**
	 * Preference key handed to the panel's column preference keeper each time a model is set.
	 */
	private String prefKey;
	final ClockPairTablePanel panel;

	ClockPairTable(ClockPairTablePanel panel, HResource resource)
	{
		super(resource);
		this.panel = panel;
	}

	@Override
	public void autoResized()
	{
		// Cap the width of the clock name columns
		List<TableColumn> columns = new ArrayList<>();
		// Either lookup may return null when that column is absent; the loop below skips null
		// entries.
		columns.add(HTableUtils.findTableColumn(this, ClockPairTableModel.COLUMN_SOURCE_CLOCK));
		columns.add(HTableUtils.findTableColumn(this, ClockPairTableModel.COLUMN_DESTINATION_CLOCK));

		for (TableColumn tc : columns)
		{
			// Only columns wider than 210 are pulled back, and they go to 200 rather than 210. For
			// example, a 320-wide source clock column gets a preferred width of 200, while one at
			// 205 is left unchanged.
			if ((tc != null) && (tc.getWidth() > 210)) tc.setPreferredWidth(200);
		}
	}
	
	@Override
	public void setModel(TableModel model)
	{
		prefKey = "CDC_SUMMARY_BY_CLOCK_PAIR_TABLE_COLUMNS";
		// The panel or its table can still be null here. This happens when the superclass
		// constructor calls setModel before createTableView has stored this table in the panel;
		// the key is then simply not set.
		TablePreferenceSupport tcpk = panel == null || panel.table == null ? null : panel.table.getTableColumnPreferenceKeeper();
		if (tcpk != null) tcpk.setPrefKey(prefKey);
		
		// The key is set first so the keeper already holds it while the new model is installed.
		super.setModel(model);
	}
	
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column)
	{
		// The preference is read on every call, so a changed REPORT_CDC_ELIDE_SETTING reaches
		// columns created afterwards; "Middle" is used when none is stored.
		ElideStyle e = Strings.getElideStyle(Preferences.getInstance().getPreference("REPORT_CDC_ELIDE_SETTING", "Middle"));

		// The view column index is mapped to a stable column id so the switch keeps working after
		// columns are reordered or hidden.
		int columnId = panel.model.getColumnId(column);
		switch (columnId)
		{
			case ClockPairTableModel.COLUMN_SEVERITY:
			case ClockPairTableModel.COLUMN_SOURCE_CLOCK:
			case ClockPairTableModel.COLUMN_DESTINATION_CLOCK:
			case ClockPairTableModel.COLUMN_CDC_TYPE:
			case ClockPairTableModel.COLUMN_EXCEPTIONS:
			{
				FormattedCellRenderer fcr = new FormattedCellRenderer(false, getSignificantDigits());
				fcr.setElideStyle(e);
				return fcr;
			}

			case ClockPairTableModel.COLUMN_ENDPOINTS:
			case ClockPairTableModel.COLUMN_SAFE:
			case ClockPairTableModel.COLUMN_UNSAFE:
			case ClockPairTableModel.COLUMN_UNKNOWN:
			case ClockPairTableModel.COLUMN_NO_ASYNC_REG:
			{
				// Count columns are drawn by the same link component used as their editor, so they
				// look like links before they are clicked.
				return new SelectPathEditor(panel, panel.model);
			}
		}

		// Any other column id gets a plain renderer without the elide setting.
		return new FormattedCellRenderer(false, getSignificantDigits());
	}
	
	protected void updateEnabledState(LinkEditor le, int row, int column)
	{
		// Finds the column that holds the CDC type, because the enable rule depends on the row's
		// type and not on the clicked column.
		int col = panel.model.getColumnId(ClockPairTableModel.COLUMN_CDC_TYPE);
		// Converts the view row to the underlying model row, since sorting or filtering makes the
		// two differ.
		row = getActualRowAt(row);
		Object value = panel.model.getValueAt(row, col);
		boolean isSafe = (value instanceof String) && ((String)value).equals("Safely Timed"); 
		// Example: a link whose text is "0", or whose row has CDC type "Safely Timed", is
		// disabled; any other link stays enabled.
		boolean enable = !le.getText().equals("0") && !isSafe;
		le.setEnabled(enable);
	}
	
	@Override
	public Component prepareEditor(TableCellEditor editor, int rowIndex, int columnIndex)
	{
		// The base class builds the component first; only link editors then get their enabled
		// state adjusted.
		Component c = super.prepareEditor(editor, rowIndex, columnIndex);
		
		if (c instanceof LinkEditor)
		{
			LinkEditor le = (LinkEditor)c;
			
			updateEnabledState(le, rowIndex, columnIndex);
		}
		return c;
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component c = super.prepareRenderer(renderer, row, column);

		// The color is chosen before the component is adjusted and is applied at the end, so every
		// cell, link or not, follows the row's selection state.
		Color foreground = isRowSelected(row) ? this.getSelectionForeground() : this.getForeground(); 
		
		int columnId = panel.model.getColumnId(column);
		if (columnId == ClockPairTableModel.COLUMN_SEVERITY)
		{
			if (c instanceof StyledLabel)
			{
				Object value = getValueAt(row, columnId);
				
				if (value instanceof CdcSeverity)
				{
					CdcSeverity sev = (CdcSeverity)value; 
					StyledLabel label = (StyledLabel)c;
					
					// The label from the base renderer gets the small icon of the row's severity;
					// a value that is not a CdcSeverity leaves the label's icon as it was.
					Icon icon = sev.getIcon().getSmallIcon();
					label.setIcon(icon);
				}
			}				
		}
		else
		{
			if (c instanceof LinkEditor)
			{
				LinkEditor le = (LinkEditor)c;
				
				updateEnabledState(le, row, column);
			}
		}
		
		c.setForeground(foreground);
		return c;
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int column)
	{
		int columnId = panel.model.getColumnId(column);
		
		switch (columnId)
		{
			case ClockPairTableModel.COLUMN_ENDPOINTS:
			case ClockPairTableModel.COLUMN_SAFE:
			case ClockPairTableModel.COLUMN_UNSAFE:
			case ClockPairTableModel.COLUMN_UNKNOWN:
			case ClockPairTableModel.COLUMN_NO_ASYNC_REG:
			{
				// Editor-Renderer used to allow hyperlink and handling of Selection changes
				return new SelectPathEditor(panel, panel.model);
			}
		}

		// Columns other than the five count columns keep the editor that ExtendedTable chooses.
		return super.createTableColumnCellEditor(column);
	}
}
