/*
 * Tree model for the interface definition table that makes every cell read-only and turns on line
 * wrap in styled label renderers.
 */
package ui.views.packager2;

import com.jidesoft.swing.StyledLabel;

import java.util.List;

import javax.swing.table.TableCellRenderer;

import ui.data.coregen.Facet;
import ui.views.treetable.property.PortTreeModel;
import ui.views.treetable.property.PropertyTableUtils;

class InterfaceDefinitionTableModel extends PortTreeModel {
	
	@SuppressWarnings("unchecked")
	InterfaceDefinitionTableModel(InterfaceDefinitionFacetTable owner, List objects, List columns) {
		super(objects, columns);

		this.owner = owner;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	@Override
	public TableCellRenderer getCellRenderer(Facet facet, BaseTreeTable parent) {
		TableCellRenderer renderer = PropertyTableUtils.createRenderer(facet, parent);

		// Only StyledLabel renderers get line wrap; any other renderer from PropertyTableUtils is
		// returned unchanged.
		if (renderer instanceof StyledLabel) {
			StyledLabel styled = (StyledLabel)renderer;
			styled.setLineWrap(true);
		}

		return renderer;
	}
	
	final InterfaceDefinitionFacetTable owner;
}
