/*
 * Two-column table model that lists schematic render elements next to their current colors, which
 * are read from the shared Preferences. Editing a color cell stores the new color and refreshes
 * every open schematic view through the owner. It then either disposes the merged settings dialog
 * or refreshes the host settings pages, depending on HSystem.showMergedSettings. Changing the
 * negative-slack color also starts the attribute-update task.
 */
package ui.views.schematic;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;
import ui.dlg.options.HostSettingsDialog;

class ColorsTableModel extends AbstractTableModel {
	
	static final int FIRST_COLUMN = 0;
	static final int SECOND_COLUMN = 1;
	static final int THIRD_COLUMN = 2;
	
	private final String[] columnNames = {"Item", "Color"};
	
	/**
	 * Row i is the RenderElement at index i; the constructor adds the 18 entries and nothing else
	 * adds or removes any.
	 */
	private ArrayList colors = new ArrayList();
	
	final SchematicOptionsPanel owner;
	
	public ColorsTableModel (SchematicOptionsPanel owner) {
		this.owner = owner;
		
		colors.add(RenderElement.SCHEM_BACKGROUND);
		colors.add(RenderElement.SCHEM_FOREGROUND);
		colors.add(RenderElement.SCHEM_SELECTION);
		colors.add(RenderElement.SCHEM_CELL_TEXT);
		colors.add(RenderElement.SCHEM_INSTANCE_TEXT);
		colors.add(RenderElement.SCHEM_PIN_TEXT);
		colors.add(RenderElement.SCHEM_PORT_TEXT);
		colors.add(RenderElement.SCHEM_NET);
		colors.add(RenderElement.SCHEM_BUS);
		colors.add(RenderElement.SCHEM_PORT);
		colors.add(RenderElement.SCHEM_ATTRIBUTE);
		colors.add(RenderElement.SCHEM_NEG_SLACK);
		colors.add(RenderElement.SCHEM_BUS_RIPPER);
		colors.add(RenderElement.SCHEM_INST_0);
		colors.add(RenderElement.SCHEM_INST_1);
		colors.add(RenderElement.SCHEM_FILL_0);
		colors.add(RenderElement.SCHEM_FILL_1);
		colors.add(RenderElement.SCHEM_EXPANDED_HIER_FILL);
		
	}
	
	@Override
	public int getRowCount() {
		return colors.size();
	}
	
	@Override
	public int getColumnCount() {
		return 2;
	}
	
	@Override
	public String getColumnName(int i) {
		// An out-of-range index gives an empty header instead of throwing.
		if ((i >= 0) &&
				(i < columnNames.length))
			return columnNames[i];
		else
			return "";
	}
	
	@Override
	public Object getValueAt (int rowIndex, int columnIndex) {
		if (columnIndex == FIRST_COLUMN) {
			return ((RenderElement)colors.get(rowIndex)).getName();
		} else if (columnIndex == SECOND_COLUMN) {
			// The color is read from Preferences on every call, so a repaint shows changes made
			// elsewhere.
			return Preferences.getInstance().getColor((RenderElement)colors.get(rowIndex));
		} else
			return "";
	}	
	
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (columnIndex == SECOND_COLUMN) {
			// Null or non-Color values are ignored without notice; only column 1 is ever written.
			if (value != null) {
				if (value instanceof Color) {
					Preferences.getInstance().setColor((RenderElement)colors.get(rowIndex), (Color)value);
					// The preference is stored before updateColors runs, so the views that it
					// refreshes can pick up the new color.
					owner.updateColors();

					if (HSystem.showMergedSettings()) {
						ToolsSettingsAction.disposeSettingsDialog();
					} else {
						HostSettingsDialog.refreshPages();
					}			
					
					// Only for the negative-slack row is the attribute-update task dialog started,
					// after the color is stored.
					if (((RenderElement)colors.get(rowIndex)).equals(RenderElement.SCHEM_NEG_SLACK)) {
						owner.showUpdateAttributesDialog();
					}
				}
			}
		}
	}
	
	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case FIRST_COLUMN: return String.class;
			case SECOND_COLUMN: return Color.class;
			default: return null;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the color column is editable; item names are fixed.
		return columnIndex == SECOND_COLUMN;
	}
	
}
