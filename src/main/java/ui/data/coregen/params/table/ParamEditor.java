/*
 * Adds nothing to CustomWidgetPanel; it exists only as a separate type for the factory to create.
 */
package ui.data.coregen.params.table;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;

/**
 * The panel of the "BusParameterWidget" custom widget; the widget factory builds it from the
 * customizer model and the widget description.
 */
public class ParamEditor extends CustomWidgetPanel {

	/**
	 * Passes both arguments through unchanged, so all layout and behaviour come from
	 * CustomWidgetPanel.
	 */
	public ParamEditor(HACGCJModel model, HACGCGuiCustomWidget widget) {
		super(model, widget);
	}
}
