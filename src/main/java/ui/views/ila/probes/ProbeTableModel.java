/*
 * Holds one row for each compare value of each ILA probe on the panel's device, and maps columns
 * to fields. In the extended layout (ProjectSettings.isTriggerEoU) view columns are shifted by 10,
 * so one switch serves both layouts: plain is name, compare value, port, comparator; extended is
 * name, operator, radix, value, compare value, port, comparator. Capture tables drop the trailing
 * comparator column. Reads parse each row's stored string into a ComboItem. Writes build a new
 * ComboItem, put its text in the probe's compare value list at the row's index, and join that list
 * into one parameter string sent through setCompareValue. Rejected edits open a value dialog or a
 * timed tip instead of being stored.
 */
package ui.views.ila.probes;

import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeIter;
import ui.data.chipscope.ProbeItem;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.data.labtools.LabtoolItem;
import ui.cmd.HwCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;
import ui.resource.PaResourceKeys;
import ui.dlg.ibert.ValueEditDialog;

/**
 * Table model for the probes of an ILA's trigger or capture conditions.
 * Each row is a <code>ProbeItem</code>, a link between a debug probe and one
 * of its compare values.
 */
@SuppressWarnings("serial")
class ProbeTableModel extends AbstractTableModel {
	/**
	 * Pseudo column id outside both layouts, compared unshifted. showValueDialog uses it to write
	 * a whole ComboItem back through setValueAt.
	 */
	private static final int VALUE_EDIT_COLUMN = 99;

	private final static int NAME_COLUMN = 0;
	private final static int COMPARE_VALUE_COLUMN = 1;
	private final static int PORT_COLUMN = 2;
	private final static int COMPARATOR_COLUMN = 3;
	private final static int OPTIONAL_COLUMN = 4;
	
	/**
	 * Added to view columns in the extended layout. Example: view column 1 becomes OPERATOR_COLUMN
	 * 11 and view column 4 becomes EXTENDED_COMPARE_VALUE_COLUMN 14.
	 */
	private static final int EXTENDED_OFFSET = 10;

	private final static int OPERATOR_COLUMN = 1 + EXTENDED_OFFSET;
	private final static int RADIX_COLUMN = 2 + EXTENDED_OFFSET;

	private final static int VALUE_COLUMN = 3 + EXTENDED_OFFSET;
	
	private final static int EXTENDED_COMPARE_VALUE_COLUMN = 14;
	private final static int EXTENDED_PORT_COLUMN = 15;
	private final static int EXTENDED_COMPARATOR_COLUMN = 16;
	
	private static final int EXTENDED_COLUMN_COUNT = 7;
	

	/**
	 * Row list indexed by model row. ProbeTable and OperatorCellEditor read it directly, and
	 * loadEntries clears and refills it.
	 */
	ArrayList<ProbeItem> entries = new ArrayList<ProbeItem>();
	
	final DebugProbeTablePanel panel;

	public ProbeTableModel(final DebugProbeTablePanel panel) {
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return entries.size();
	}

	public ArrayList getEntries() {
		return entries;
	}

	public String getColumnName(int column) {
		// Column 0 is always the name. Other columns are matched after the layout shift, and an id
		// that matches no case reads "Error".
		if (column == NAME_COLUMN) {
			return "Name";
		}else{
			switch (column + (ProjectSettings.isTriggerEoU() ? EXTENDED_OFFSET :0)) {
				case COMPARE_VALUE_COLUMN:{
					return "Compare Value";
				}
				case EXTENDED_COMPARE_VALUE_COLUMN:{
					return "Compare Value";
				}
				case PORT_COLUMN:{
					return "Port";
				}
				case COMPARATOR_COLUMN:{
					return "Comparator Usage";
				}
				case OPERATOR_COLUMN:{
					return "Operator";
				}
				case RADIX_COLUMN:{
					return "Radix";
				}
				case VALUE_COLUMN:{
					return "Value";
				}
				case EXTENDED_PORT_COLUMN:{
					return "Port";
				}
				case EXTENDED_COMPARATOR_COLUMN:{
					return "Comparator Usage";
				}
				default:{
					return "Error";
				}
			}
		}
	}

	public Class getColumnClass(int column) {
		// Every known column reports String; unknown ids defer to the superclass.
		if (column == NAME_COLUMN) {
			return String.class;
		}else{
			switch (column + (ProjectSettings.isTriggerEoU() ? EXTENDED_OFFSET :0)) {
				case COMPARE_VALUE_COLUMN:{
					return String.class;
				}
				case EXTENDED_COMPARE_VALUE_COLUMN:{
					return String.class;
				}
				case PORT_COLUMN:{
					return String.class;
				}
				case COMPARATOR_COLUMN:{
					return String.class;
				}
				case EXTENDED_PORT_COLUMN:{
					return String.class;
				}
				case EXTENDED_COMPARATOR_COLUMN:{
					return String.class;
				}
				case OPERATOR_COLUMN:{
					return String.class;
				}
				case RADIX_COLUMN:{
					return String.class;
				}
				case VALUE_COLUMN:{
					return String.class;
				}
				default:{
					return super.getColumnClass(column);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// The plain layout has 4 columns and the extended one 7. Capture tables drop one, which
		// hides the comparator column because it comes last in both layouts.
		int col_count = ProjectSettings.isTriggerEoU() ? EXTENDED_COLUMN_COUNT : 4;
		if(panel.isCapture){
			col_count--;
		}
		return col_count;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex >= entries.size()) {
			return null;
		}else{
			Object value = null;
			ProbeItem pi = entries.get(rowIndex);
			DebugProbe p = pi.getProbe();
			// The name column returns the whole ProbeItem so renderers and tooltips can reach its
			// probe.
			if (columnIndex == NAME_COLUMN) {
				return entries.get(rowIndex);
			}else{
				switch (columnIndex + (ProjectSettings.isTriggerEoU() ? EXTENDED_OFFSET :0)) {
					case COMPARE_VALUE_COLUMN:{
						value = pi.getValue();
						break;
					}
					case EXTENDED_COMPARE_VALUE_COLUMN:{
						value = pi.getValue();
						break;
					}
					case PORT_COLUMN:{
						value = entries.get(rowIndex).getProbe().getMap();
						break;
					}
					case EXTENDED_PORT_COLUMN:{
						value = entries.get(rowIndex).getProbe().getMap();
						break;
					}
					case EXTENDED_COMPARATOR_COLUMN:{
						// Looks up the hardware ILA of the probe and takes the trigger mapping
						// entry at the row's compare value index. A missing device or an index
						// past the list yields an empty string.
						DeviceOptions d = LabTools.findHwIla(p);
						if (d != null) {
							ArrayList list = d.getBasicTriggerMapping(p);
							if (pi.getIndex() < list.size()) {
								value = list.get(pi.getIndex());
							}else{
								value = "";
							}
						}else{
							value = "";
						}
						break;
					}
					case COMPARATOR_COLUMN:{
						DeviceOptions d = LabTools.findHwIla(p);
						if (d != null) {
							ArrayList list = d.getBasicTriggerMapping(p);
							if (pi.getIndex() < list.size()) {
								value = list.get(pi.getIndex());
							}else{
								value = "";
							}
						}else{
							value = "";
						}
						break;
					}
					case OPERATOR_COLUMN: {
						// Keeps only the text before the first '(' when it appears after position
						// 0, for example "abc(def)" shows as "abc".
						String operator = ComboItem.parse(pi.getValue()).getOperator().toString();
						if(Strings.isValid(operator)){
							int i = operator.indexOf('(');
							if(i > 0){
								operator = operator.substring(0, i);
							}
						}
						value = operator;
						break;
					}
					case RADIX_COLUMN: {
						String rx_value = pi.getValue();
						if(Strings.isValid(rx_value)){
							String str = ComboItem.parse(rx_value).getBase().toString();
							if(Strings.isValid(str)){
								int i = str.indexOf('(');
								if(i > 0){
									str = str.substring(0, i);
								}
							}
							value = str;
						}else{
							// Rows with no stored value show [H] for multi-bit probes and [B] for
							// one-bit ones, the same radix createDefaultValue picks.
							value = p.getWidth() > 1 ? "[H]" : "[B]";
						}
						break;
					}
					case VALUE_COLUMN: {
						value = ComboItem.parse(pi.getValue()).getValue();
						break;
					}
				}
			}
			return value;
		}
	}

	private String getCompareValueKey() {
		return panel.isCapture ? "CAPTURE_COMPARE_VALUE" : "TRIGGER_COMPARE_VALUE";
	}

	public String getCompareValue(DebugProbe probe, int index) {
		return (String) probe.getCompareValueList(panel.isCapture).get(index);
	}

	/**
	 * Joins the compare values with single spaces and does not wrap whitespace in braces, unlike
	 * the digest in setValueAt. An empty list gives an empty string.
	 */
	public String joinCompareValues(DebugProbe probe) {
		String val = "";
		for (Iterator iterator = probe.getCompareValueList(panel.isCapture).iterator(); iterator.hasNext();) {
			String item = (String) iterator.next();
			val += " " + item;
		}
		return val.trim();
	}
	
	/**
	 * Uppercases the text. For binary and hex it also strips underscores and regroups the digits
	 * in fours from the right. Example: "12345" becomes "1_2345", and "12345678" becomes
	 * "1234_5678" once the leading underscore is dropped. Other radixes are only uppercased, and
	 * null or empty text is returned as given.
	 */
	private String formatValue(NumberBase base, String value){
		if (Strings.isValid(value)) {
			value = value.toUpperCase();
			StringBuffer sb = new StringBuffer();
			if(base.equals(NumberBase.BINARY) || base.equals(NumberBase.HEX)){
				value = value.replaceAll("_", "");
				int ut = 3;
				for(int i = value.length() - 1, add = 0; i >= 0; --i){
					sb.insert(0, value.charAt(i));
					if(add == ut){
						sb.insert(0, '_');
						add = -1;
					}
					add++;
				}
				if(sb.charAt(0) == '_'){
					sb = sb.delete(0, 1);
				}
				value = sb.toString();
			}
		}
		return value;
	}
	
	/**
	 * Opens the value dialog on the view's frame, passing the probe's bit range. On OK it stores
	 * the edited text in base_item and writes it through the VALUE_EDIT_COLUMN path. On cancel
	 * nothing is stored.
	 */
	private void showValueDialog(boolean bChange, ComboItem base_item, int row, int left, int right){
		ValueEditDialog d = new ValueEditDialog(panel.view.getTopLevelFrame(), base_item, bChange, left, right);
		d.showDialog();
		if (d.isOK()) {
			base_item.setValue((String) d.getValueObject());
			setValueAt(base_item, row, VALUE_EDIT_COLUMN);
		}
	}
	
	private ComboItem createDefaultValue(ProbeItem pi){
		// The default is binary for one-bit probes and hex otherwise, with EQUAL and the probe's
		// width; reset is applied before it is returned.
		ComboItem default_value = new ComboItem(pi.getProbe().getWidth() == 1 ? NumberBase.BINARY :NumberBase.HEX, 
				CompareOp.EQUAL , pi.getProbe().getWidth(), "");
		default_value.reset();
		return default_value;
	}
	
	private String getFirstMatchName(ProbeItem pi){
		// Returns the display name of the first enum entry in sorted order, or an empty string
		// when the probe has none.
		List<LabtoolItem> el = new ArrayList(pi.getProbe().getEnumEntries());
		Collections.sort(el);
		if(el.size() > 0){
			return el.get(0).getDisplayName();
		}
		return "";
	}
	
	private String findMatchName(ProbeItem pi, String name){
		List<LabtoolItem> el = new ArrayList(pi.getProbe().getEnumEntries());
		Collections.sort(el);
		// With exactly one enum entry that entry wins whatever name is passed. Otherwise the first
		// sorted entry whose label equals name is used, with an empty string when none matches.
		if(el.size() == 1){
			return el.get(0).getDisplayName();
		}else{
			for(LabtoolItem l : el){
				if(l.getLabel().equals(name)){
					return l.getDisplayName();
				}
			}
		}
		return "";
	}
	
	private void showInvalidValueTip(final int row, final int column, final String value, final String cmp_value){
		// Creates a TipHideTimer with a 3000 ms delay to hide the tip. Later, on the event thread,
		// it beeps and shows the message at the cell's top-left corner plus 5 pixels, storing the
		// tip on the panel for the timer.
		new TipHideTimer(this, 3000, true, false, "timer");
		SwingUtilities.invokeLater(
				() -> {
					Toolkit.getDefaultToolkit().beep();
					Point p = panel.table.getCellRect(row, column, false).getLocation();
					panel.invalidValueTip = new TipHelper(new HLabel("Invalid Probe Value. " + value + " is reverted back to " + cmp_value + ".", 
							PaResourceKeys.IlaProbeTablePanel_INVALID_PROBE_VALUE), TipPosition.TOP);
					panel.invalidValueTip.show(panel.table, p.x + 5, p.y);
				});
	}
	
	private boolean isValidValue(ProbeItem pi, String str_value){
		{
			ComboItem combo_item = ComboItem.parse(pi.getValue());
			if(!pi.hasValue()){
				combo_item = createDefaultValue(pi);
			}
			NumberBase base = combo_item.getBase();
			// For signed values one bit holds the sign, so the magnitude range uses width minus
			// one.
			int w = combo_item.getWidth() - (base.equals(NumberBase.SIGNED) ? 1 : 0);
			// Only integer text in range passes. Unsigned accepts 0 to 2^w - 1. Signed accepts
			// -2^w to 2^w - 1 with the reduced w. Example: a signed 8-bit row gives w 7 and max
			// 128, so -128 and 127 pass while 128 and -129 fail. Empty text and text
			// Integer.parseInt rejects also fail.
			if(Strings.isValid(str_value)){
				str_value = str_value.trim();
				if(!Strings.isInteger(str_value)){
					return false;
				}
				try{
					int comp_value = Integer.parseInt(str_value);
					int max = (int)Math.pow(2, w);
					if(!base.equals(NumberBase.SIGNED)){
						if(comp_value < 0){
							return false;
						}else if(comp_value >= max){
							return false;
						}else{
							return true;
						}
					}else if(comp_value >= max){
						return false;
					}else if(comp_value >= -max){
						return true;
					}
				}catch(NumberFormatException ex){
					return false;
				}
			}
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
		if (rowIndex >= entries.size()) {
			return;
		}else{
			String radix_display = null;
			ProbeItem pi = entries.get(rowIndex);
			// Shifts the view column into the layout's id space. radix_display collects the text
			// to store, and when it stays null nothing is written.
			int column = columnIndex + (ProjectSettings.isTriggerEoU() ? EXTENDED_OFFSET :0);
			if (column == COMPARE_VALUE_COLUMN) {
				if(aValue != null){
					radix_display = aValue.toString();
				}
			}else if (column == OPERATOR_COLUMN) {
				ComboItem combo_item = null;
				if(aValue != null){
					combo_item = ComboItem.parse(pi.getValue());
					if(!pi.hasValue()){
						combo_item = createDefaultValue(pi);
					}
					final ComboItem c_item = new ComboItem(combo_item.getBase(), (CompareOp)aValue, pi.getProbe().getWidth(), combo_item.getValue());
					if(!DebugProbe.isValidCompareValue((CompareOp)aValue, combo_item)){
						SwingUtilities.invokeLater(
								() -> {
									showValueDialog(false, c_item, rowIndex, pi.getProbe().getLeftIdx(), pi.getProbe().getRightIdx());
								});
						return;
					}
					radix_display = c_item.toString();
					pi.setOrder(0);
				}
			}else if (column == RADIX_COLUMN) {
				if(aValue != null){
					// Choosing the stored radix, or a row with no radix, keeps the value text.
					// Switching to enumeration takes the first enum name. Any other switch
					// converts the value, and a result containing '?' opens the value dialog
					// instead of storing.
					if(pi.hasValue()){
						ComboItem cmp_item = ComboItem.parse(pi.getValue());
						NumberBase base = cmp_item.getBase();
						if(base == null || base == (NumberBase)aValue){
							final ComboItem b_item = new ComboItem(((NumberBase)aValue), cmp_item.getOperator(), 
									pi.getProbe().getWidth(), cmp_item.getValue());
							radix_display = b_item.toString();
						}else{
							if(((NumberBase)aValue).equals(NumberBase.ENUMERATION)){
								final ComboItem b_item = new ComboItem(((NumberBase)aValue), cmp_item.getOperator(), 
										pi.getProbe().getWidth(), getFirstMatchName(pi));
								radix_display = b_item.toString();
							}else{
								String sval = cmp_item.convertValue(cmp_item.getValue(), base, (NumberBase)aValue, pi.getProbe().getEnumEntries());
								final ComboItem b_item = new ComboItem(((NumberBase)aValue), cmp_item.getOperator(), 
										pi.getProbe().getWidth(), formatValue((NumberBase)aValue, sval));
								if(!DebugProbe.lacksChar(sval, '?')){
									SwingUtilities.invokeLater(
											() -> {
												showValueDialog(true, b_item, rowIndex, pi.getProbe().getLeftIdx(), pi.getProbe().getRightIdx());
											});
									return;
								}else{
									radix_display = b_item.toString();
									pi.setOrder(0);
								}
							}
						}
					}else{
						// With no stored value the conversion starts from the default item, and
						// the new item uses EQUAL.
						if(((NumberBase)aValue).equals(NumberBase.ENUMERATION)){
							final ComboItem b_item = new ComboItem(((NumberBase)aValue), CompareOp.EQUAL, 
									pi.getProbe().getWidth(), getFirstMatchName(pi));
							radix_display = b_item.toString();
						}else{
							ComboItem cmp_item = createDefaultValue(pi);
							String cmp_str = cmp_item.convertValue(cmp_item.getValue(), cmp_item.getBase(), (NumberBase)aValue, pi.getProbe().getEnumEntries());
							final ComboItem b_item = new ComboItem(((NumberBase)aValue), CompareOp.EQUAL, 
									pi.getProbe().getWidth(), formatValue((NumberBase)aValue, cmp_str));
							if(!DebugProbe.lacksChar(cmp_str, '?')){
								SwingUtilities.invokeLater(
										() -> {
											showValueDialog(true, b_item, rowIndex, pi.getProbe().getLeftIdx(), pi.getProbe().getRightIdx());
										});
								return;
							}else{
								radix_display = b_item.toString();
								pi.setOrder(0);
							}
						}
					}
				}
			}else if (column == VALUE_COLUMN) {
				ComboItem base_item = null;
				if(aValue != null){
					base_item = ComboItem.parse(pi.getValue());
					// Signed and unsigned values are range-checked first. A rejected entry shows
					// the tip naming the value kept and stores nothing. Rows with no value skip
					// the check and start from the default item.
					if(pi.hasValue()){
						if(base_item.getBase().equals(NumberBase.SIGNED) || base_item.getBase().equals(NumberBase.UNSIGNED)){
							if(!isValidValue(pi, aValue.toString())){
								showInvalidValueTip(rowIndex, columnIndex, aValue.toString(), base_item.getValue());
								return;
							}
						}
					}else{
						base_item = createDefaultValue(pi);
					}
					final ComboItem b_item;
					// Enumeration input resolves to an entry's display name. For other radixes any
					// text from " (" on is dropped before formatting, so "12345 (x)" in hex is
					// stored as "1_2345".
					if(base_item.getBase().equals(NumberBase.ENUMERATION)){
						b_item = new ComboItem(base_item.getBase(), base_item.getOperator(), 
								pi.getProbe().getWidth(), findMatchName(pi, aValue.toString()));
					}else if(aValue.toString().indexOf(" (") > 0){
						b_item = new ComboItem(base_item.getBase(), base_item.getOperator(), 
								pi.getProbe().getWidth(), formatValue(base_item.getBase(), aValue.toString().substring(0, aValue.toString().indexOf(" ("))));
					}else{
						b_item = new ComboItem(base_item.getBase(), base_item.getOperator(), 
								pi.getProbe().getWidth(), formatValue(base_item.getBase(), aValue.toString()));
					}
					radix_display = b_item.toString();
				}
			}else if (columnIndex == VALUE_EDIT_COLUMN){
				if(aValue != null){
					if(aValue instanceof ComboItem){
						radix_display = ((ComboItem)aValue).toString();
					}
				}
			}
			// If the row's index lies past the end of the probe's list, it swaps indices with the
			// probe's row found at position size in table order, so the list grows without gaps.
			// An index equal to the size appends an empty slot that is then filled. Example: list
			// size 2 and row index 3 means that row takes index 3, this row takes 2, and slot 2 is
			// appended and set.
			if(radix_display != null){
				ArrayList cval_list = pi.getProbe().getCompareValueList(panel.isCapture);
				if(pi.getIndex() > cval_list.size()){
					ProbeItem i = (ProbeItem)findEntries(pi.getProbe()).get(cval_list.size());
					i.setIndex(pi.getIndex());
					pi.setIndex(cval_list.size());
				}
				if(pi.getIndex() == cval_list.size()){
					cval_list.add("");
				}
				if(pi.getIndex() < cval_list.size()){
					cval_list.set(pi.getIndex(), radix_display);
				}
				// Joins items with single spaces and wraps any item containing whitespace in
				// braces, so ["A 1", "0"] becomes "{A 1} 0". It is sent only when the probe has
				// the key and the digest differs, ignoring case, from the stored parameter.
				String digest = "";
				for(int i = 0; i < cval_list.size(); ++i){
					String str = (String)cval_list.get(i);
					if(Strings.containsWhitespace(str)){
						str = "{" + str + "}";
					}
					digest += str + " ";
				}
				digest = digest.trim();
				OptGroup params = pi.getProbe().getParamSet();
				AttrSpec spec = params.findAttrSpec(getCompareValueKey());
				if((spec != null) && (!digest.equalsIgnoreCase(params.getStrVal(spec)))){
					setCompareValue(pi.getProbe(), digest, true);
				}
			}
		}
	}
	
	/**
	 * Sets the compare value of the given probe, either through an
	 * asynchronous command or directly on the probe's parameters.
	 */
	final void setCompareValue(final DebugProbe probe, final String value, boolean executeAsync) {
		if(executeAsync){
			// The async command carries the same key and value the direct path sets, but it runs
			// later on the event thread, so the parameter is not yet updated when this returns.
			final ArrayList cmd_list = new ArrayList();
			cmd_list.add(getCompareValueKey());
			cmd_list.add(value);
			SwingUtilities.invokeLater(
					() -> {		
						HwCommands.configProbe(probe, cmd_list);
					});
		}else{
			probe.setParam(getCompareValueKey(), value);
		}
	}

	public Selectable getSelectable(int row) {
		// Rows outside the list give null instead of throwing.
		if (row < 0 || row >= entries.size()) {
			return null;
		}else{
			return (Selectable) entries.get(row);
		}
	}

	ArrayList findEntries(DebugProbe probe) {
		// Returns the rows whose probe equals the given one, in table order, or an empty list when
		// there are none.
		ArrayList selectable = new ArrayList();
		for (int i = 0; i < entries.size(); i++) {
			ProbeItem item = entries.get(i);
			if (item.getProbe().equals(probe)) {
				selectable.add(item);
			}
		}
		return selectable;
	}

	public void removeEntriesFor(ArrayList probes) {
		// Collects the rows of every listed probe first, so one data-changed event covers all
		// removals.
		ArrayList items = new ArrayList();
		for (Iterator iterator = probes.iterator(); iterator.hasNext(); ) {
			DebugProbe probe = (DebugProbe) iterator.next();
			items.addAll(findEntries(probe));
		}
		removeEntries(items);
	}

	public void loadEntries(Iterator iterator) {
		// Only a ProbeIter is read; any other iterator leaves the table empty. Each ILA probe on
		// the panel's device gets one row per compare value, indexed from 0, so three values give
		// three rows. Listeners get a full table change event in every case.
		entries.clear();
		Object object = iterator;
		if (object instanceof ProbeIter) {
			while (iterator.hasNext()) {
				DebugProbe p = (DebugProbe) iterator.next();
				if (p.isIla()) {
					DeviceOptions ila = LabTools.findHwIla(p);
					if (ila != null && ila.equals(panel.deviceOptions)) {
						
						int arrSize = p.getCompareValueList(panel.isCapture).size();
						for(int i = 0; i < arrSize; ++i){
							entries.add(new ProbeItem(p, panel.isCapture, i));
						}
					}
				}
			}
		}
		fireTableChanged(new TableModelEvent(this));
	}

	public void removeRow(int row) {
		entries.remove(row);
		fireTableRowsDeleted(row, row);
	}

	public void removeEntries(ArrayList elements) {
		entries.removeAll(elements);
		fireTableDataChanged();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Nothing is editable while a long task runs or the panel is not editable. Otherwise only
		// operator, radix and value are editable in the extended layout, and only the compare
		// value in the plain one.
		if (HSystem.isLongTaskRunning()) {
			return false;
		}else{
			if(!panel.isEditable()){
				return false;
			}
			if(ProjectSettings.isTriggerEoU()){
				int column = columnIndex + EXTENDED_OFFSET;
				if ( (column == OPERATOR_COLUMN) || (column == RADIX_COLUMN) || (column == VALUE_COLUMN)) {
					return true;
				}
			}else{
				if (columnIndex == COMPARE_VALUE_COLUMN) {
					return true;
				}
			}
			return false;
		}
	}

	public boolean hasEntries(DebugProbe probe) {
		return findEntries(probe).size() > 0;
	}
}
