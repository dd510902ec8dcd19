package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.editor.ComboOption;

/**
 * Table model over a list of ParamItem rows for a BifTablePanel. It turns stored keys into display
 * options through the owner's option maps and writes edits back into the items. Renames and
 * direction changes also ask the owner to rewrite its names or destination-ID parameter.
 */
class ParamTableModel extends DefaultTableModel {

	private ArrayList rows;
	final BifTablePanel owner;

	public ParamTableModel(BifTablePanel bifTablePanel, ArrayList rows) {
		super();
		this.owner = bifTablePanel;
		this.rows = rows;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Name cells can be edited only when the owner allows pins to be renamed; all other
		// columns can always be edited.
		return column > 0 || owner.renameNocPins;
	}

	@Override
	public int getRowCount() {
		return rows != null ? rows.size() : 0;
	}

	// columns: 0 name, 1 protocol/strategy, 2 group, 3 direction
	@Override
	public Object getValueAt(int row, int column) {

		ParamItem rowItem = (ParamItem) rows.get(row);
		if (column == 0) {
			return rowItem.getName();
		} else if (column == 1) {
			// The item stores a key, and the cell shows the matching option object from the
			// owner's map for that key.
			if (owner.isIniTable)
				return owner.strategyOptions.get(rowItem.strategy);
			else
				return owner.protocolOptions.get(rowItem.getCategory());
		} else if (column == 2) {
			return rowItem.getGroup();
		} else if (column == 3) {
			return owner.directionOptions.get(rowItem.valueType);
		}

		return super.getValueAt(row, column);
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {

		ParamItem item = (ParamItem) rows.get(row);

		if (column == 0) {

			// An empty name resets to the default. For example, clearing S00_X when its default is
			// S00 stores S00, and renamed becomes false.
			String newName = (String) aValue;
			if (newName.isEmpty())
				newName = item.defaultName;
			if (!newName.equals(item.m_name)) {
				item.renamed = !newName.equals(item.defaultName);
				item.m_name = newName;
				// The owner rebuilds its names parameter only when the name really changed.
				owner.putNamesParam(null);
			}
		}

		else if (column == 2) {

			// Group is stored as given, without triggering any parameter update.
			item.group = (String) aValue;
		} else if (column == 1) {

			if (aValue instanceof ComboOption) {
				// Only combo options are accepted. The stored key is the first element of the
				// option's item, and it becomes the strategy or the category depending on the
				// table kind.
				String newProtocol = ((ComboOption) aValue).getParamItem().getFirst();
				if (owner.isIniTable) {
					if (!newProtocol.equals(item.strategy)) {
						item.strategy = newProtocol;
					}
				} else {
					if (!newProtocol.equals(item.getCategory())) {
						item.category = newProtocol;
					}
				}
			}

		} else if (column == 3) {

			if (aValue instanceof ComboOption) {
				String newDirection = ((ComboOption) aValue).getParamItem().getFirst();
				if (!newDirection.equals(item.valueType)) {
					item.valueType = newDirection;
					// A direction change makes the owner rewrite the destination-ID parameter.
					owner.putDestIdParam(null);
				}
			}
		}
	}

}
