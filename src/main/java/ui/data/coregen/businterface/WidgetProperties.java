/*
 * Reads a list-valued widget setting from the Customizer2 meta parameters: the raw value is
 * trimmed and handed to Strings.tokenizeString with "|" as the separator.
 */
package ui.data.coregen.businterface;

import java.util.ArrayList;

import ui.customizerjni.Customizer2;
import ui.utils.Strings;

/**
 * The properties of a custom widget, read as the customizer's meta parameters.
 */
public class WidgetProperties {
	final Customizer2 customizer;

	WidgetProperties(Customizer2 customizer) {
		this.customizer = customizer;
	}

	/**
	 * A list-valued property: its value split at "|", as the widgets read their restriction lists.
	 * Empty when there is no customizer or no value.
	 */
	public ArrayList<String> getList(String key, boolean respectModelValue) {
		if (customizer == null)
			return new ArrayList<String>();
		String value = customizer.getMetaParamValue(key, respectModelValue);
		// A null value is passed on as null rather than trimmed; for example " a|b " becomes "a|b"
		// before splitting.
		return Strings.tokenizeString(value == null ? null : value.trim(), "|");
	}
}
