/*
 * Edits cells holding XPath expressions as plain text: the stored expression is shown in basic
 * form and converted back against the packager view's current IP on commit.
 */
package ui.views.parts.cells;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.StringCellEditor;

import ui.data.coregen.XPathUtils;
import ui.utils.Strings;
import ui.views.packager.IpPackagerView;

public class PartCellEditor extends StringCellEditor {
	private final IpPackagerView packagerView;

	public PartCellEditor(IpPackagerView view) {
		packagerView = view;
	}

	@Override
	public void setCellEditorValue(Object value) {
		String text = null;
		if(value instanceof String && Strings.isValidString(value)) {
			text = XPathUtils.getBasicExpression(String.valueOf(value), null, false);
		}
		// Non-string or invalid values, and a null conversion result, show an empty field.
		if(null == text) text = "";
		this._textField.setText(text);
	}

	@Override
	public Object getCellEditorValue() {
		return ObjectConverterManager.fromString(
				XPathUtils.getXPathExpression(_textField.getText(), packagerView.getCurrentIp(), false),
				getType(),	getConverterContext());
	}
}
