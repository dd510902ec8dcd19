/*
 * Model for one editable parameter value; it owns the Swing editor for that value. The type chosen
 * at construction decides which editor buildEditor creates, and the field registers itself on that
 * editor. When the editor reports a change, the field copies the editor's value. For COMBO it then
 * sends update with the shared value map to every FieldListener; for other types it sends refresh.
 * Rebuilding the editor, as clearError and addOption do, starts again from the current value and
 * options and discards any error styling.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;

import ui.resource.PAResourceKey2;

public class ParamField implements ParamChangeListener {
	String m_value;
	String label;
	FieldType type;
	JComponent editor;
	String toolTip;
	Vector listeners;
	/**
	 * Map shared with listeners and passed unchanged to update; ParamCell reads its key 4.
	 */
	HashMap valueMap;
	Vector options;
	boolean enabled;	

	
	public ParamField(HashMap valueMap_, FieldType ft, Vector vOptions, String defaultValue  ) {
		// Surrounding whitespace is trimmed only in this constructor, so " 1 " becomes "1" before
		// any editor sees it.
		if(defaultValue != null)
			defaultValue = defaultValue.trim();
		
		m_value = defaultValue;
		options = vOptions;
		type = ft;
		editor = null;
		toolTip = "";
		valueMap= valueMap_;
		enabled = true;
		listeners = new Vector();

		buildEditor();
	}
	
	/**
	 * Builds no editor and leaves type, options and valueMap null, so getEditor and getError
	 * return null.
	 */
	public ParamField(String defaultValue) {
		m_value = defaultValue;
		options = null;
		type = null;
		editor = null;
		valueMap= null;
		listeners = new Vector();		
	}

	public void setEnabled (boolean flag) {
		enabled = flag;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setLabel(String label_) {
		label = label_;
	}
	
	public void setToolTip(String tip) {
		toolTip = tip;
	}
	
	public void setError(String error) {
		// An empty message is ignored; the editor must implement StatusSource, which all three
		// built editors do.
		if(!error.isEmpty() && editor != null) {
			((StatusSource)editor).setValue2(error);
		}
	}
	
	public String getError() {
		if(editor != null) {
			return ((StatusSource)editor).getError();
		}
		return null;
	}
	
	public void clearError() {
		// A new editor replaces the old one, so callers holding the previous component must fetch
		// getEditor again to show it.
		buildEditor();		
	}
	
	public String getLabel() {
		return label;
	}
	
	private void buildEditor() {
		// RADIO, SPIN and NONE match no case and leave editor unchanged, which is null on first
		// build.
		switch(type) {

		case COMBO:
			editor = new ParamComboBox(m_value, options, null);
			((ParamComboBox)editor).addListener(this);
			break;
		case TEXT:				
			// toolTip is still empty during construction, so a tooltip set through setToolTip
			// reaches the text editor only on a later rebuild.
			editor = new ParamTextField(m_value, toolTip, null);
			((ParamTextField)editor).addListener(this);
			break;
		case CHECK:
			String s = "CheckBox Tree";
			editor = new ParamCheckBox(m_value, PAResourceKey2.PSSXMPUCell_CHECKBOX_TREE);
			((ParamCheckBox)editor).addListener(this);
			break;
		}			
	}
	
	public JComponent getEditor() {
		return editor;
	}
	
	
	public FieldType getType() {
		return type;
	}
	
	public void setValue(String value) {
		m_value = value;
	}
	
	public String getValue() {
		return m_value;
	}
	
	public void addListener(FieldListener h) {

		listeners.add(h);
	}
	
	public void addOption(String s) {
		// Duplicates are found ignoring case, so adding "Fast" when "fast" exists changes nothing;
		// every option must be a String.
		for ( int i = 0 ; i < options.size();i++) {
			if(((String)options.get(i)).equalsIgnoreCase(s))
				return;
		}
		options.add(s);
		// Rebuilding makes a new option appear in the editor's list.
		buildEditor();
	}
	

        @Override
	public void onChanged() {
		// Only editors implementing StatusSource are read; with a null editor the change is
		// ignored.
		if(editor instanceof StatusSource) {
			m_value = ((StatusSource)editor).getValue2();
			for(int i = 0 ; i < listeners.size();i++) {
				// The type check is made per listener, but the type is fixed, so all listeners get
				// the same kind of call.
				if(type == FieldType.COMBO)
					((FieldListener)listeners.get(i)).update(valueMap);
				else
					((FieldListener)listeners.get(i)).refresh();
			} 
		}
	}
	
}
