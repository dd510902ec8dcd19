/*
 * Holds a boolean edited by a check-box cell editor; it always reports a value and copies itself
 * with the same name, description, category and value.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;

public class BooleanProperty extends AbstractProperty {
	private boolean m_val;
	public BooleanProperty(String name, String description, String category, boolean val){
		super(name, description, Boolean.class, category);
		m_val = val;
		setEditorContext(BooleanCheckBoxCellEditor.CONTEXT);
	}
	public void setValue(Object value){
		// Null and non-Boolean values are ignored, leaving the old value in place.
		if (value!=null && value instanceof Boolean){
			m_val = (Boolean) value;
		}
	}
	public boolean hasValue(){
		return true;
	}
	public Object getValue(){
		return m_val;
	}
	public BooleanProperty copyBoolean() {
		return new BooleanProperty(getName(), getDescription(), getCategory(), m_val);
	}
	public AbstractProperty copy() {
		return copyBoolean();
	}
	@Override
	public Object clone() {
		return copyBoolean();
	}
	
	
}
