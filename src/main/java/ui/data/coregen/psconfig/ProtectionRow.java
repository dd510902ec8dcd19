/*
 * Holds one data row of the protection tree table: a name, an optional type, an id, and a map from
 * column index to ParamField editors. The tree row calls getEditor2 and getValue with a column
 * index, and both delegate to the ParamField stored for that column. getToolTip returns the first
 * non-null error text among the fields. The kind, validity and enablement answers are fixed.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.ResourceItem;
import ui.data.ObjectType;
import ui.data.Selectable;

public class ProtectionRow implements Selectable, TreeCellValue {

	/**
	 * Keyed by column index as a boxed Integer, since get(index) autoboxes; every value must be a
	 * ParamField, as the casts below require.
	 */
	private HashMap	 			editors;
	private String					m_type;
	private String          		m_name;
	/**
	 * True only when the four-argument constructor was used, even if the type it was given is
	 * null.
	 */
	private boolean         		hasType;
	int 							m_id    ;

	public ProtectionRow(HashMap editors, String m, int id) {
		this.editors = editors;
		m_name = m;
		m_type = null;
		m_id = id;
		hasType = false;
	}

	public ProtectionRow(HashMap editors, String n, String t, int id) {
		this.editors = editors;
		m_type = t;
		m_name = n;		
		m_id = id;
		hasType = true;
	}

	@Override
	public String formatName(Object value) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		// Every row reports ObjectType.CORE_FOLDER as its kind, whatever its type.
		return ObjectType.CORE_FOLDER;
	}

	@Override
	public String getTypeName() {
		return null;
	}

	@Override
	public String getDescription2(boolean terse) {
		String name = getName();
		return name;
	}

	@Override
	public String getName() {
		return m_name;
	}

	public boolean hasType() {
		return hasType;
	}

	public String getType() {
		return m_type;
	}
	
	public int getID() {
		return m_id;
	}

	public JComponent getEditor2(int index) {
		JComponent e = null;
		// Negative indexes and columns without an editor give null, which
		// ProtectionTreeRow2.createComponent returns as is.
		if(index >= 0 && editors.get(index) != null) {
			e = ((ParamField)editors.get(index)).getEditor();			
		}
		return e;
	}

	public String getHelpText(String type) {
		String result = null;
		return result;
	}

	@Override
	public boolean isEnabled() {
		boolean result = true;
		return result;
	}

	@Override
	public String getValue(int index) {
		String result = null;
		if(index >= 0 && editors.get(index) != null) {
			result = ((ParamField)editors.get(index)).getValue();
		}
		return result;
	}

	@Override
	public String getToolTip() {
		// HashMap iteration order is unspecified, so when several fields have errors, which one
		// appears is not fixed.
		Iterator iter = editors.values().iterator();
		while(iter.hasNext()) {
			ParamField field = (ParamField)iter.next();
			String s = field.getError();
			if(s != null)
				return s;
		}
		return null;
	}

	@Override
	public boolean isValid() {
		boolean result = true;
		return result;
	}
}
