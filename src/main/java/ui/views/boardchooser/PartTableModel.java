/*
 * Supplies the part table with rows and columns drawn from a Facet. update refills the part list
 * from getVendorItems, rebuilds the column lists from the families in getNameItems and fires a
 * structure change; getValueAt then picks each cell by the class stored for its column.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.QuickTableFilterField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.table.AbstractTableModel;

import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;

/**
 * Rebuilds both rows and columns on every update. Besides the two fixed columns there is one
 * column per property key of the selected families, in the order of DeviceInfo.values().
 */
class PartTableModel extends AbstractTableModel implements FilterPanel {

	private Facet owner;
	private List parts;
	private List columnNames;
	private List columnClasses;

	private QuickTableFilterField m_filterField;
	/**
	 * Maps each property column's display name to the property key getValueAt looks up.
	 */
	private Map keysByColumn;

	final PartTable table;

	public PartTableModel(PartTable table, Facet owner) {
		this.table = table;
		this.owner = owner;
		parts = new ArrayList();
		columnNames = new ArrayList();
		columnClasses = new ArrayList();

		keysByColumn = new HashMap();
		// Runs update at once, so the owner must already answer getVendorItems and getNameItems
		// when this model is built.
		reset();
	}

	@Override
	public int getRowCount() {
		return parts.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.size();
	}

	@Override
	public String getColumnName(int column) {
		return (String)columnNames.get(column);
	}

	@Override
	public Class getColumnClass (int columnIndex) {
		return (Class)columnClasses.get(columnIndex);
	}

	@Override
	public Object getValueAt(int row, int column) {
		DeviceInfo2 partInfo = (DeviceInfo2)parts.get(row);
		Class columnClass = getColumnClass(column);
		// Column classes act as tags: the part itself, its I/O pin count, or a property whose key
		// is found through the column name.
		if(columnClass == DeviceInfo2.class) {
			return partInfo;
		}
		else if(columnClass == PartsViewSupport.class) {
			String key = (String)keysByColumn.get(getColumnName(column));
			return partInfo.getProperty(key);
		}
		else if(columnClass == PinCountColumn.class) {
			return partInfo.getIoPinCount();
		}
		else {
			assert (false) : "should never get here";
		}
		return null;
	}

	public DeviceInfo2 getPartAt(int index) {
		// A negative index yields null rather than an exception.
		return (index >= 0) ? (DeviceInfo2)parts.get(index) : null;
	}

	@Override
	public void update() {
		parts.clear();
		columnClasses.clear();
		columnNames.clear();
		keysByColumn.clear();

		parts.addAll(owner.getVendorItems());

		columnNames.add("Part");
		columnClasses.add(DeviceInfo2.class);
		columnNames.add("I/O Pin Count");
		columnClasses.add(PinCountColumn.class);

		Set selectedDevices = new HashSet(owner.getNameItems());
		DeviceInfo[] allDevices = DeviceInfo.values();

		// keep the selected families in their original order
		List relevantDevices = Arrays.stream(allDevices).filter(device -> selectedDevices.contains(device)).collect(Collectors.toList());
		List usedKeys = new ArrayList();
		for(Iterator i = relevantDevices.iterator(); i.hasNext();) {
			DeviceInfo each = (DeviceInfo)i.next();
			List keys = each.getPropertyKeys();
			final List usedKeys2 = usedKeys;
			// Drops keys an earlier family already supplied, so each key gets one column named by
			// the first family that has it; keys [a, b] then [b, c] give columns Part, I/O Pin
			// Count, a, b, c.
			keys = (List)keys.stream().filter(key -> !usedKeys2.contains(key)).collect(Collectors.toList());
			usedKeys.addAll(keys);

			for(Iterator j = keys.iterator(); j.hasNext();) {
				String key = (String)j.next();
				String name = each.getPropertyPrettyName(key);
				keysByColumn.put(name, key);
				columnNames.add(name);
				columnClasses.add(PartsViewSupport.class);
			}
		}

		// A structure change, not just a data change, because the number and names of columns can
		// differ after each update.
		fireTableStructureChanged();
	}

	@Override
	public void reset() {
		update();
	}
}
