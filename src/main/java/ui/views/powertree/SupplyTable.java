/*
 * Table of the supply section, drawn against the owner's PowerSummaryTableModel. Each cell's
 * background is filled with the colour of a PowerSource looked up from the model. In column 2, the
 * vccint row turns red when the model reports invalid data. Every column except the first uses a
 * PowerCellRenderer on the same model.
 */
package ui.views.powertree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.power.PowerSource;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.powertable.PowerCellRenderer;
import ui.views.powertable.PowerSummaryTableModel;

class SupplyTable extends ExtendedTable
{
	/**
	 * The panel holding this table; its owner supplies the data model used for colours and
	 * rendering.
	 */
	final SupplyTablePanel parent;
	
	SupplyTable(SupplyTablePanel owner, TableModel dataModel, HResource bundle)
	{
		super(dataModel, bundle);
		this.parent = owner;
	}

	@Override
	public void paintCellUnderlay(Graphics g, Component component, int rowIndex, int colIndex, Rectangle r)
	{
		super.paintCellUnderlay(g, component, rowIndex, colIndex, r);

		// Both indices are converted from view to model, so sorting or moving columns does not
		// change which cell is tested.
		colIndex = this.convertColumnIndexToModel(colIndex);
		rowIndex = this.convertRowIndexToModel(rowIndex);
		// This maps through any wrapping models to the row in resultTable itself, which is the
		// model queried below.
		rowIndex = TableModelWrapperUtils.getActualRowAt(this.getModel(), rowIndex, parent.owner.resultTable);
		
		PowerSummaryTableModel dataModel = parent.owner.resultTable;
		// getInstanceCount's value is used as a PowerSource id to pick the cell colour.
		PowerSource rowType = PowerSource.fromId(dataModel.getInstanceCount(rowIndex, colIndex));

		// Drawing goes through a copy so the colour change does not leak into the caller's
		// Graphics; the copy is disposed after the fill.
		Graphics2D g2d = (Graphics2D)g.create();

		if (colIndex == 2)
		{
			// The node-name test ignores case. Red is used only when the model also reports
			// invalid data; otherwise the source colour applies as in other columns.
			if (dataModel.getNodeName(rowIndex).equalsIgnoreCase("vccint") && dataModel.hasInvalidData()) {
				g2d.setColor(Color.red);
			}
			else
				g2d.setColor(rowType.getColor());
		}
		else
		{
			g2d.setColor(rowType.getColor());
		}
		
		// The fill covers the whole cell rectangle, under the cell content.
		g2d.fillRect(r.x, r.y, r.width, r.height);
		
		g2d.dispose();
		
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex)
	{
		// Column 0 keeps the default renderer; every other column is rendered against the shared
		// model.
		if (columnIndex != 0) {
			return new PowerCellRenderer(parent.owner.resultTable);
		}
		else return super.createTableColumnCellRenderer(columnIndex);
	}

}
