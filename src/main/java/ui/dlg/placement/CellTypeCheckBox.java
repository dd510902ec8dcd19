/*
 * A check box that also carries a cell type code and a count of matching cells, which
 * CellTypesPage fills in.
 */
package ui.dlg.placement;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class CellTypeCheckBox extends ResourceCheckBox {
	int m_type;
	int placedCount;
	public CellTypeCheckBox(String name, boolean selected, int type, HResource res) {
		super(name,selected, res);
		this.m_type = type;
	}
	public int getType() {
		return m_type;
	}
}
