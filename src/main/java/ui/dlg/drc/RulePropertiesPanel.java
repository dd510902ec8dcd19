/*
 * Read-only property panel for a design rule. createContent builds the General tab fields, then
 * setSelectable takes a ViolationSpec, lets the base class build its panels, copies the rule's
 * name, full name, severity and user-defined flag into the fields and shows the rule. Tab 0 is
 * answered here; other tab indices go to the base class.
 */
package ui.dlg.drc;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.drc.ViolationSpec;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class RulePropertiesPanel extends PropertyPanelBase {
	private static final int TAB_GENERAL = 0;
	private static final int TAB_EXTRA_1 = 1;
	private static final int TAB_EXTRA_2 = 2;

	private ViolationSpec rule;
	private PropertyPanel propertyPanel;

	private ResourceTextField nameField;
	private ResourceTextField descriptionField;
	private ResourceTextField severityField;
	private ResourceTextField userDefinedField;

	public RulePropertiesPanel(ViewContext2 c, Component component) {
		super(c, component);
	}

	protected void createContent() {
		createFields();

		initPanel(1);
	}

	/**
	 * createContent must have run first, since fillFields writes into the fields it creates; an
	 * argument that is not a ViolationSpec fails the cast.
	 */
	public void setSelectable(Selectable obj) {
		rule = (ViolationSpec) obj;
		createPanels();

		fillFields();

		showObject(rule);
	}

	/**
	 * Two tabs are reported but only index 0 is handled in this class, so index 1 comes from the
	 * base implementations.
	 */
	public int getPanelCount() {
		return 2;
	}

	public JPanel getPanel(int index) {
		switch (index) {
			case TAB_GENERAL :
				return propertyPanel;
		}
		return super.getPanel(index);
	}

	public String getPanelName(int index) {
		if (index == TAB_GENERAL) {
			String generalTab = propertyPanel.getName();
			return generalTab;
		}

		return super.getPanelName(index);
	}

	public HResource getPanelResource(int index) {
		if (index == TAB_GENERAL) {
			String generalTab = "General";
			HResource panelsGeneralKey;

			panelsGeneralKey = PaResourceKeysTtoZ.VioSpecPropPanels_GENERAL;

			return panelsGeneralKey;
		}

		return super.getPanelResource(index);
	}

	protected boolean supportsEditing() {
		return false;
	}

	private void fillFields() {
		nameField.setText(rule.getName());
		descriptionField.setText(rule.getFullName());
		severityField.setText(rule.getSeverityString());

		String trueValue = "True";
		String falseValue = "False";

		userDefinedField.setText(rule.isUserDefined() ? trueValue : falseValue);
	}

	private void createFields() {
		propertyPanel = new PropertyPanel();

		GridPanel gridPanel = propertyPanel.getGridPanel();
		// Fields sit at grid column 0 in rows 0 to 3, in display order.
		nameField = gridPanel.createPropertyField(0, 0, "Name: ", "",
				PaResourceKeysTtoZ.VioSpecPropPanels_NAME, false);
		descriptionField = gridPanel.createPropertyField(0, 1, "Description: ",
				"", PaResourceKeysTtoZ.VioSpecPropPanels_DESCRIPTION, false);
		severityField = gridPanel.createPropertyField(0, 2, "Severity: ", "",
				PaResourceKeysTtoZ.VioSpecPropPanels_SEVERITY, false);

		// This static caption is set just before the fourth field is built and is not reset
		// afterwards, so it stays as shared state for anything that reads it later.
		HResourceUtils.ms_tipUseCaption = "Is the design rule user defined?";
		userDefinedField = gridPanel.createPropertyField(0, 3,
				"Is user defined: ", "",
				PaResourceKeysTtoZ.VioSpecPropPanels_IS_USER_DEFINED, false);
	}
}
