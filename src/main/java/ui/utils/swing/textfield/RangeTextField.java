package ui.utils.swing.textfield;

import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;

public class RangeTextField extends FormattedField {
	
	private int m_min, max;

	public RangeTextField(HResource p_resource) {
	    super(p_resource);
    }

	/**
	 * @param columns Number of columns in this text field
	 * @param min Minimum allowed value
	 * @param max Maximum allowed value
	 */
	public RangeTextField(final int columns, final int min, final int max, final HResource resource) {
		// Chains to the columns constructor so the select-all focus listener is still attached
		// when bounds are given.
		this(columns, resource);
		m_min = min;
		this.max = max;
	}

	/**
	 * @param columns Number of columns in this text field
	 */
	public RangeTextField(final int columns, final HResource resource) {
	    super(resource);
		setColumns(columns);
		addFocusListener(new SelectAllOnFocus());
	}
	
	/**
	 * Sets the minimum allowed value
	 * @param min The new minimum allowed value
	 */
	public void setMin(final int min) {
		m_min = min;
	}

	/**
	 * Sets the maximum allowed value
	 * @param max The new maximum allowed value
	 */
	public void setMax(final int max) {
		this.max = max;
	}

	/**
	 * @return Minimum allowed value
	 */
	public int getMin() {
		return m_min;
	}

	/**
	 * @return Maximum allowed value
	 */
	public int getMax() {
		return max;
	}

	/**
     * Parses this field's value as an int.
     *
     * @param defaultValue Default value to return if there was trouble parsing it
     * @return this field's value as an int, otherwise default
     */
    public int getIntValue(final int defaultValue) {
        int ret = defaultValue;     // Returned value
        try {
            // Try to parse the contents
            final String intStr = getText().trim().replaceAll(",", "");
            if (!intStr.isEmpty()) {
	            ret = Strings.isValid(intStr) ? Integer.parseInt(intStr) : defaultValue;
            }
        } catch (NumberFormatException e) {
            // The number format was bad. Use defaultValue.
            ret = defaultValue;
        }
        return ret;
    }

	/**
	 * With no formatter the field always counts as in range; a parse failure or a non-Integer
	 * value counts as out of range.
	 */
	private boolean isInRange() {
		
		JFormattedTextField.AbstractFormatter f = getFormatter();
		if(f != null) {
			try {
		Object value = f.stringToValue(getText());
	
		// Both bounds are inclusive.
		if (!(value instanceof Integer && ((Integer)value).intValue() >= m_min
			&& ((Integer)value).intValue() <= max)) {
			return false;
		}
			} catch (ParseException e) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	protected boolean processKeyBinding(final KeyStroke stroke,
        final KeyEvent event, final int condition, final boolean pressed) {
		
		// Enter is reported as not consumed only while the value is in range, so an enclosing
		// binding can act on a valid value.
		if(isInRange()) {
		return super.processKeyBinding(stroke, event, condition, pressed) &&
			stroke != KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		} else { // allow user to get out of range
			return super.processKeyBinding(stroke, event, condition, pressed);
		}
	}
}
