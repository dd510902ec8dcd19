/*
 * Base for the property classes here: getValueText renders the value with toString, and copy picks
 * a type-specific copy method by instanceof checks, with clone delegating to copy.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.Property;

public abstract class AbstractProperty extends Property {
	public AbstractProperty(String name,String description,Class type,String category){
		super(name,description,type,category);
	}
	/**
	 * Requires a non-null value, since toString is called on it directly.
	 */
	public String getValueText(){
		return getValue().toString();
	}
	public AbstractProperty copy() {
		AbstractProperty copy = null;
		if (this instanceof BooleanProperty) {
			copy = ((BooleanProperty) this).copyBoolean();
		} else if (this instanceof FileProperty) {
			copy = ((FileProperty) this).copyFile();
		} else if (this instanceof StringProperty) {
			copy = ((StringProperty) this).copyString();
		} else if (this instanceof IntOptionProperty) {
			copy = ((IntOptionProperty) this).copyIntOption();
		} else if (this instanceof IntProperty) {
			copy = ((IntProperty) this).copyInt();
		} else if (this instanceof DoubleProperty) {
			copy = ((DoubleProperty) this).copyDouble();
		}
		// Stays null when this object matches none of the listed types.
		return copy;
	}
	
	@Override
	public Object clone() {
		return copy();
	}    
}
