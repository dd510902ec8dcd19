/*
 * A tree row backed by a map from column index to ParamValue; enabled state, validity and tooltip
 * are computed across every column.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 * Data row of a parameter tree: one ParamValue per column index, either a parameter (shown with
 * its editor) or a plain string.
 */
public class ConfigParamRow implements Selectable, TreeCellValue {

	private HACGCJModel model;
	/**
	 * Keys must be Integer: get(int) autoboxes to Integer, so keys of another number type are
	 * never found.
	 */
	private HashMap values;
	private String m_name;

	public ConfigParamRow(HACGCJModel model, HashMap values, String name) {
		this.model = model;
		this.values = values;
		m_name = name;
	}

	@Override
	public String formatName(Object context) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		// Every data row reports the folder kind, whatever its columns hold.
		return ObjectType.CORE_FOLDER;
	}

	@Override
	public String getTypeName() {
		return null;
	}

	@Override
	public String getDescription2(boolean plainText) {
		return getName();
	}

	@Override
	public String getName() {
		return m_name;
	}

	public ParamValue getParamValue(int columnIndex) {
		// Returns null for a column with no entry; a non-ParamValue entry throws
		// ClassCastException.
		return (ParamValue) values.get(columnIndex);
	}

	/**
	 * The editor of an editable parameter column; null for plain strings and empty columns.
	 */
	public JComponent getColumnEditor(int columnIndex) {
		ParamValue value = getParamValue(columnIndex);
		// The checks run in this order so that getParam is called only on a value that has an
		// editable parameter.
		if (value == null || !value.hasParameter() || !value.isEditable() || value.getParam() == null) {
			return null;
		}
		return value.getParam().getEditor();
	}

	/**
	 * Disabled as soon as one of its parameters is disabled.
	 */
	@Override
	public boolean isEnabled() {
		// Entries without a parameter are skipped, and an empty map counts as enabled.
		Iterator iter = values.values().iterator();
		while (iter.hasNext()) {
			ParamValue value = (ParamValue) iter.next();
			if (value != null && value.getParam() != null && !value.getParam().isEnabled()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Null for a column without a value.
	 */
	@Override
	public String getValue(int columnIndex) {
		ParamValue value = getParamValue(columnIndex);
		return value == null ? null : value.toString();
	}

	/**
	 * The tooltip of the first parameter column that has one, in map order.
	 */
	@Override
	public String getToolTip() {
		// HashMap iteration has no fixed order, so when several columns carry tooltips, which one
		// is returned is not tied to column position.
		Iterator iter = values.values().iterator();
		while (iter.hasNext()) {
			ParamValue value = (ParamValue) iter.next();
			if (value != null && value.getParam() != null) {
				String tip = value.getToolTip();
				if (tip != null && !tip.isEmpty())
					return tip;
			}
		}
		return null;
	}

	@Override
	public boolean isValid() {
		// Unlike isEnabled, this checks every non-null value, including plain strings with no
		// parameter; an empty map is valid.
		Iterator iter = values.values().iterator();
		while (iter.hasNext()) {
			ParamValue value = (ParamValue) iter.next();
			if (value != null && !value.isValid())
				return false;
		}
		return true;
	}
}
