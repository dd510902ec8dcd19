/*
 * Holds trimmed text for a JideTable: setValue trims a String or clears on null, hasValue defers
 * to Strings.isValid, and every copy path builds a new StringProperty with the same fields.
 */
package ui.utils.jide.property;

import ui.utils.Strings;

/**
 * A text property for a JideTable
 */
public class StringProperty extends AbstractProperty {

	private String text;

	public StringProperty(String name, String description,String category,	String text) {
		super(name, description, String.class, category);
		this.text = text;
	}

	public void setValue(Object value) {
		if (value!=null) {
			// A non-String value throws ClassCastException.
			text = ((String)value).trim();
		} else {
			text=null;
		}
	}

	public boolean hasValue() {
		return Strings.isValid(text);
	}

	public String getValue() {
		return text;
	}

	public StringProperty copyString() {
		return new StringProperty(getName(),getDescription(),getCategory(),getValue());
	}

	public AbstractProperty copy() {
		return copyString();
	}

	@Override
	public Object clone() {
		return copyString();
	}
}
