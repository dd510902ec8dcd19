/*
 * Holds a single button that opens the multi-core configuration dialog through
 * ConfigureCoresAction. The label is the widget's custom name when that name, trimmed, is valid,
 * and "Configure Multiple Cores" otherwise. The button is enabled only when the hierarchical
 * parameter name is valid.
 */
package ui.data.coregen.fracnumerator;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;

public class MultipleCoresPanel extends CustomWidgetPanel implements ParamWidgetHost {

	/**
	 * Package-visible so that ConfigureCoresAction can pass it to the dialog.
	 */
	String coreName;
	private ResourceButton2 configureButton;

	public MultipleCoresPanel(HACGCJModel model, HACGCGuiCustomWidget cWidget) {
		super(model, cWidget);
		MigLayout migLayout = new MigLayout();
		setLayout(migLayout);
		coreName = cWidget.getHierParamName();
		String name = "Configure Multiple Cores";
		// The check uses the trimmed name, but the untrimmed name becomes the label.
		if (Strings.isValid(getCustomWidget().getCustomWidgetName().trim())) {
			name = getCustomWidget().getCustomWidgetName();
		}
		String txt = "Configure Cores";

		configureButton = new ResourceButton2(name, PAResourceEtoH.GtWizardConfigureMultipleCoresWidget_CONFIGURE_CORES);

		configureButton.addActionListener(new ConfigureCoresAction(this, name));
		configureButton.setEnabled(Strings.isValid(coreName));
		add(configureButton);
	}
}
