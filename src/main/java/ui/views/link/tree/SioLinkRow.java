/*
 * Backs one row of the SIO link tree table, wrapping a single Link, a LinkGroup or a
 * SelectableGroup folder, and turns numbered columns into cell values and edits. getRowValueAt
 * decides per column whether a cell is a number, text, button label, status or boolean state. It
 * uses isValidFor and getValidLink to leave out cells that do not apply, and for a group it merges
 * the values of every link the group iterates. setValueAt sends edits through HwCommands to the
 * link, to the group, or to each link of the group. getItemsForColumn supplies the enum options
 * that decide whether column 16 behaves as a choice or as a boolean.
 */
package ui.views.link.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.common.EnumRange;
import ui.data.common.SelectableGroup;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioLinkIter;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.objects.PropertyListProvider;

public class SioLinkRow extends HTreeTableRow {

	/**
	 * The wrapped object. Its runtime type alone decides which of isLink, isGroup and isFolder is
	 * true, and every cast in this class is guarded by one of those checks.
	 */
	private Selectable item;
	/**
	 * Supplies value types, options and enabled state for link properties looked up by name.
	 */
	private PropertyListProvider columnSource;

	public static String MULTIPLE_VALUE_TEXT = "Multiple";

	public SioLinkRow(PropertyListProvider provider, LinkGroup group2, HTreeTableModel model) {
		super(model);
		this.columnSource = provider;
		this.item = group2;
	}

	public SioLinkRow(PropertyListProvider provider, Link link,
			HTreeTableModel model) {
		super(model);
		this.columnSource = provider;
		this.item = link;
	}

	public SioLinkRow(PropertyListProvider provider,
			SelectableGroup item2, HTreeTableModel model) {
		super(model);
		this.columnSource = provider;
		this.item = item2;
	}

	public boolean isGroup() {
		return (item instanceof LinkGroup);
	}

	public boolean isLink() {
		return (item instanceof Link);
	}

	public boolean isFolder() {
		return (item instanceof SelectableGroup);
	}

	/**
	 * Returns the DeviceRef if this is a Link row, or null.
	 */
	private DeviceRef getDeviceRef() {
		DeviceRef ref = null;
		if (isLink())
			ref = ((Link) item).getRx();
		return ref;
	}

	/**
	 * Returns the SignalRef if this is a Link row, or null.
	 */
	private LinkSubgroup getSignalRef() {
		LinkSubgroup ref = null;
		if (isLink())
			ref = ((Link) item).getTx();
		return ref;
	}

	/**
	 * Returns true if the link or any link in a group requires reset.
	 */
	public boolean needsReset() {
		// A group row reports true as soon as any link it iterates needs a reset. A folder row
		// always gives false.
		if (isLink()) {
			Link link = (Link) item;
			if (link.needsReset())
				return true;
		} else if (isGroup()) {
			SioLinkIter iter = ((LinkGroup) item).createLinkIter();
			while (iter.hasNext()) {
				Link link = iter.nextLink();
				if (link.needsReset())
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if there is a device in this row (for tuning)
	 */
	private boolean hasDevice() {
		// A link counts when its Rx is set, and a group when at least one of its links has an Rx.
		// Folders give false.
		if ((item instanceof Link) && (((Link) item).getRx() != null))
			return true;
		if (item instanceof LinkGroup) {
			SioLinkIter iter = ((LinkGroup) item).createLinkIter();
			while (iter.hasNext()){
				Link link = iter.nextLink();
				if (link.getRx() != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if there is an input signal in this row
	 */
	private boolean hasSignal() {
		// Same rule as hasDevice, but on the Tx side.
		if ((item instanceof Link) && (((Link) item).getTx() != null))
			return true;
		if (item instanceof LinkGroup) {
			SioLinkIter iter = ((LinkGroup) item).createLinkIter();
			while (iter.hasNext()){
				Link link = iter.nextLink();
				if (link.getTx() != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns the single valid link if appropriate for the given column
	 */
	public Link getValidLink(int column) {
		// Folders never have a valid link. A group qualifies only if every link passes isValidFor,
		// and the link returned is then the last one iterated. An empty group yields null because
		// theLink stays null.
		if (isFolder())
			return null;
		if (isLink()) {
			if (isValidFor(column, (Link) item)) {
				return (Link) item;
			}
		} else if (isGroup()){
			Link theLink = null;
			SioLinkIter iter = ((LinkGroup) item).createLinkIter();
			while (iter.hasNext()){
				theLink = iter.nextLink();
				if (! isValidFor(column, theLink))
					return null;
			}
			return theLink;
		}
		return null;
	}

	public static boolean isValidFor(int column, Link link) {
		// Columns 5, 9, 11, 19, 24, 30, 31 and 32 need an Rx. Columns 10, 12 to 15, 18 and 29 need
		// a Tx. Every accepted column also needs the link to have the parameter named by the
		// column's key, and any column not listed is invalid.
		String key = ColumnKeys.getCellText(link, column);
		switch (column) {
		case 5:
		case 9:
		case 11:
		case 19:
		case 24:
		case 30:
		case 31:
		case 32:
			return (link.getRx() != null) && link.hasParam(key);
		case 10:
		case 12:
		case 13:
		case 14:
		case 15:
		case 18:
		case 29:
			return (link.getTx() != null) && link.hasParam(key);
		case 16:
		case 22:
		case 23:
			// Column 16 shares the rule of 22 and 23 but is also refused for read-only links.
			if (column == 16 && link.isReadOnly())
				return false;
			return link.hasParam(key);
		case 17:
			// Columns 17 and 33/34 split on reset state: 17 is valid only when no reset is
			// pending, 33 and 34 only when one is.
			return (link.getTx() != null) && link.hasParam(key) && !link.needsReset();
		case 33:
		case 34:
			return (link.getRx() != null) && link.hasParam(key) && link.needsReset();
		}
		return false;
	}

	@Override
	public Object getRowValueAt(int column) {
		// Group rows first decide whether the column shows one merged text value. When it does,
		// the result is returned here and the per-column switch below is skipped.
		if (isGroup()) {
			boolean commonText;
			switch (column) {
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 22:
			case 23:
			case 24:
				commonText = true;
				break;
			case 16:
				{
					// No options means nothing to show. Exactly two options send the group to the
					// boolean merge after the switch, and any other count is merged as text.
					// Example: options {A,B} give the -1/0/1/2 state, while {A,B,C} give the
					// common text.
					List items = getItemsForColumn(column);
					if ((items == null) || items.isEmpty())
						return null;
					// two items are shown like the boolean columns
					commonText = (items.size() != 2);
				}
				break;
			default:
				commonText = false;
				break;
			}
			if (commonText) {
				/* Get the common value of the group's links or MULTIPLE_VALUE_TEXT */
				String val2 = "";
				SioLinkIter iter = ((LinkGroup) item).createLinkIter();
				while (iter.hasNext()){
					Link link = iter.nextLink();
					String propertyName = ColumnKeys.getCellText(link, column);
					// The first non-empty value becomes the reference, and the first later value
					// that differs ends the loop with MULTIPLE_VALUE_TEXT. Example: "x","x" gives
					// "x", while "x","y" gives "Multiple".
					if (val2.isEmpty())
						val2 = link.getParam(propertyName);
					else if (! val2.equals(link.getParam(propertyName))){
						val2 = MULTIPLE_VALUE_TEXT;
						break;
					}
				}
				return val2;
			}
		}

		Double val = null;
		switch (column) {

		case 0:
			// Column 0 yields the row object itself. Columns 1 and 2 yield a link's Tx and Rx, and
			// null for any other row.
			return this;

		case 1:
			return getSignalRef();

		case 2:
			return getDeviceRef();

		case 3:
			return isLink() ? ((Link) item).getStatus() : null;

		/** Double columns. */
		case 4:
		case 6:
		case 7:
		case 8:
		case 25:
		case 26:
		case 27:
		case 28:
			// Only link rows give numbers. An empty or unparsable parameter leaves val null, so
			// the cell is blank instead of raising an error. Example: "2.5" gives 2.5.
			if (isLink()) {
				Link link = (Link) item;
				String propertyName = ColumnKeys.getCellText(link, column);
				String propertyValue = link.getParam(propertyName);
				if (!propertyValue.isEmpty()) {
					try {
						val = Double.parseDouble(propertyValue);
					} catch (NumberFormatException e) {
					}
				}
			}
			return val;

		/** Long columns */
		case 5:
			// The error count is shown only for a link row that isValidFor accepts for column 5.
			return ((isLink() && isValidFor(column, (Link) item)) ? ((Link) item).getErrorCount() : null);

		/** Buttons */
		case 9:
		case 18:
		case 19:
			// Button labels appear only when getValidLink finds a link for the column, so a group
			// shows the button only if all of its links qualify.
			return (getValidLink(column) != null) ? "Reset" : null;

		/** Text columns */
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 22:
		case 23:
		case 24:
			// Groups reach this case only through the merged-text path above, which has already
			// returned, so here only links give text and folders get null.
			if (isLink()) {
				Link link = (Link) item;
				String propertyName = ColumnKeys.getCellText(link, column);
				return link.getParam(propertyName);
			}
			return null;

		case 16:
			{
				List items = getItemsForColumn(column);
				if ((items == null) || items.isEmpty())
					return null;
				// With more than two options a link shows its parameter text. With one or two
				// options the switch breaks out to the boolean handling below.
				if (items.size() > 2 && isLink()) {
					Link link = (Link) item;
					String propertyName = ColumnKeys.getCellText(link, column);
					return link.getParam(propertyName);
				}
			}
			break;

		case 17:
			return (getValidLink(column) != null) ? "Inject" : null;

		/** Status columns */
		case 20:
			// Shows the PLL status of the Rx side (column 20) or the Tx side (column 21), and null
			// when either reference is missing.
			return getDeviceRef() != null
					? (getDeviceRef().getPll() != null ? getDeviceRef().getPll().getStatus() : null)
					: null;

		case 21:
			return getSignalRef() != null
					? (getSignalRef().getPll() != null ? getSignalRef().getPll().getStatus() : null)
					: null;

		// Columns 29 and 30, like column 16 with one or two options, are rendered by the boolean
		// block after the switch.
		case 29:
		case 30:
			break;

		case 31:
		case 32:
			// The Tune label needs both an Rx somewhere in the row and a valid link for the
			// column.
			return (hasDevice() && (getValidLink(column) != null)) ? "Tune" : null;

		case 33:
		case 34:
			if (isGroup()) {
				// For a group, getValidLink already requires every link to need a reset, so the
				// loop returns "Reset" on the first link.
				if (getValidLink(column) != null) {
					SioLinkIter iter = ((LinkGroup) item).createLinkIter();
					while (iter.hasNext()) {
						if (iter.nextLink().needsReset())
							return "Reset";
					}
				}
			} else if (isLink()) {
				Link link = (Link) item;
				if ((getValidLink(column) != null) && link.needsReset())
					return "Reset";
			}
			return null;

		default:
			// Unlisted columns return null.
			return val;
		}

		/** Boolean columns: 1 or 0, for a group -1 if none is supported or 2 if the links differ. */
		if (isLink()) {
			// A link gives 1 when the parameter exists and is enabled, and 0 otherwise.
			Link link = (Link) item;
			String propertyName = ColumnKeys.getCellText(link, column);
			return (link.hasParam(propertyName) ? (link.isParamEnabled(columnSource, propertyName) ? 1 : 0) : 0);
		}
		if (isGroup()) {
			// Starts at -1, skips links without the parameter, takes the first value seen, and
			// becomes 2 on the first disagreement. Example: enabled then disabled gives 2, only
			// disabled links give 0, and no link with the parameter gives -1.
			int state = -1;
			SioLinkIter iter = ((LinkGroup) item).createLinkIter();
			while (iter.hasNext()){
				Link link = iter.nextLink();
				String propertyName = ColumnKeys.getCellText(link, column);
				if (! link.hasParam(propertyName))
					continue;
				int bool = link.isParamEnabled(columnSource, propertyName) ? 1 : 0;
				if (state == -1)
					state = bool;
				else if (state != bool){
					state = 2;
					break;
				}
			}
			return state;
		}
		return null;
	}

	@Override
	public String getName(boolean withChildCount) {

		String name = "";
		// Groups and folders append their child count when asked and the count is not negative,
		// e.g. "Bank (4)". Link names never carry a count.
		if (isGroup()) {
			name = ((LinkGroup) item).getName();
			int count = getChildrenCount();
			if (withChildCount && count >= 0) {
				name += " (" + count + ")";
			}
		} else if (isLink()) {
			name = ((Link) item).getName();
		} else if (isFolder()) {
			name = item.getName();
			int count = getChildrenCount();
			if (withChildCount && count >= 0) {
				name += " (" + count + ")";
			}
		}
		return name;
	}

	@Override
	public Selectable getSelectable() {
		return item;
	}

	@Override
	public void setValueAt(Object obj, int col) {
		// Only these text-like columns are sent to hardware, yet every column still reaches the
		// superclass afterwards.
		if ((col == 10) ||
				(col == 11) ||
				(col == 16) ||
				(col == 12) ||
				(col == 13) ||
				(col == 14) ||
				(col == 15) ||
				(col == 22) ||
				(col == 23) ||
				(col == 24)) {
			if (col == 16) {
				// Column 16 with two or fewer options, or a group whose links differ in option
				// count (null), is a boolean cell, so only the superclass sees the value.
				List items = getItemsForColumn(col);
				if ((items == null) || (items.size() <= 2)) {
					super.setValueAt(obj, col);
					return;
				}
			}
			if (isLink()) {
				Link link = (Link) item;
				// A null value is sent as an empty string.
				HwCommands.setLinkProperty(link, ColumnKeys.getCellText(link, col),
						obj != null ? obj.toString() : "");
			} else if (isGroup()) {
				LinkGroup group = (LinkGroup) item;
				// A group-level property takes its name from the first link, so an empty group
				// sends an empty name. Otherwise each link gets its own key for the column.
				if (ColumnKeys.isGroupProperty(group, col)) { // Set on the group
					Link first = group.getFirstLink();
					HwCommands.setLinkGroupProperty(group,
							(first != null) ? ColumnKeys.getCellText(first, col) : "",
							obj != null ? obj.toString() : "");
				} else {  // Set on each link
					SioLinkIter iter = group.createLinkIter();
					while (iter.hasNext()) {
						Link link = iter.nextLink();
						HwCommands.setLinkProperty(link, ColumnKeys.getCellText(link, col),
								obj != null ? obj.toString() : "");
					}
				}
			}
		}
		super.setValueAt(obj, col);
	}

	public List getLinkItems(Link link, int col) {
		// Options are returned only for a valid property name whose type is assignable from
		// EnumRange. Otherwise, and for a null link, the list is empty.
		ArrayList list = new ArrayList();
		if (link != null) {
			String propertyName = ColumnKeys.getCellText(link, col);
			Class propertyType = columnSource.getValueType(link, propertyName);
			boolean enumRange = (Strings.isValid(propertyName)
					&& ((propertyType != null) && propertyType.isAssignableFrom(EnumRange.class)));
			if (enumRange)
				Collections.addAll(list, columnSource.getOptions(link, propertyName));
		}
		return list;
	}

	/** This gets the set of items for a link or group, or null if the links of a group differ in count. */
	public List getItemsForColumn(int col) {
		// For a group, each link's list is compared by size with the previous link's, so any
		// difference in option count across the group returns null. Otherwise the last link's
		// options are returned, and an empty group or a folder gives an empty list.
		List list = new ArrayList();
		if (isLink()) {
			list = getLinkItems((Link) item, col);
		} else if (isGroup()) {
			int count = 0;
			SioLinkIter iter = ((LinkGroup) item).createLinkIter();
			List firstList = new ArrayList();
			while (iter.hasNext()) {
				Link link = iter.nextLink();
				if (count > 0)
					firstList = list;
				list = getLinkItems(link, col);
				if (count++ > 0) {
					if (list.size() != firstList.size())
						return null;
				}
			}
		}
		return list;
	}
}
