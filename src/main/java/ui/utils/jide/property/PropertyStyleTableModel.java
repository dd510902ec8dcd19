/*
 * PropertyTableModel with cell styles switched on: rows alternate between the table's alternate
 * colour on even rows and the preferred window background on odd rows, text is black, and column 0
 * is titled Option.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.StyleModel;

import java.awt.Color;
import java.util.List;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.jide.table.HTableUtils;

/**
 * A styled property table model.
 * Note constructors are same as super.
 */
public class PropertyStyleTableModel extends PropertyTableModel implements StyleModel {

    public PropertyStyleTableModel() {
        super();
    }

	
	public PropertyStyleTableModel(List propertyList) {
		super(propertyList);
	}

	public PropertyStyleTableModel(List propertyList, String[] columns) {
		super(propertyList, columns);
	}


	public PropertyStyleTableModel(List propertyList, int designatedColumn) {
		super(propertyList, designatedColumn);
	}

	
	/**
	 * One CellStyle is reused and rewritten on every getCellStyleAt call, so a returned style
	 * reflects only the latest cell asked for.
	 */
	CellStyle cellStyle =  new CellStyle();

	public CellStyle getCellStyleAt(int row, int column) {

		cellStyle.setHorizontalAlignment(-1);
		cellStyle.setForeground(Color.BLACK);
		// E.g. rows 0 and 2 take ALTERNATE_ROW_COLOR, while row 1 takes the window background.
		if (row % 2 == 0) {
			cellStyle.setBackground(HTableUtils.ALTERNATE_ROW_COLOR);
		} else {
			cellStyle.setBackground(Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND));
		}

		return cellStyle;
	}
	public boolean isCellStyleOn() {
		return true;
	}


	@Override
	public String getColumnName(int column) {
		if (column == 0) {
			return "Option";
		} else {
			return super.getColumnName(column);
		}
	}

}
