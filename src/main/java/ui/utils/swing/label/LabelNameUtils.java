/*
 * Names a component after its trimmed text, stripping HTML tags first when the text opens with an
 * html tag; invalid text or an existing valid name leaves the name untouched.
 */
package ui.utils.swing.label;

import java.awt.Component;

import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

public class LabelNameUtils {
	
	public static void applyNameFromText(Component a_component, String a_text) {
		if (!Strings.isValid(a_text) || Strings.isValid(a_component.getName())) {
			return;
		}		
		a_text = a_text.trim();
		if (a_text.startsWith("<html>") || a_text.startsWith("<HTML>")) {
			a_text = HTMLUtils.stripHTML(a_text);
			if (Strings.isEmpty(a_text)) {
				return;
			}
		}
		a_component.setName(a_text);
	}
	
}
