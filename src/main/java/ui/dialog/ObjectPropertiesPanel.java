/*
 * Single-page property panel that shows the name of one Selectable in an editable field.
 * applySelectable stores the object, rebuilds the panels and writes the object's name into the
 * field. buildPanels creates the General page and reads the stored object's name, so an object
 * must be set before buildPanels runs.
 */
package ui.dialog;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.AbstractPanelBase;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BaseView;
import ui.views.BaseTab;

public class ObjectPropertiesPanel extends AbstractPanelBase {

	public ObjectPropertiesPanel(BaseTab tab, Component component) {
		super(tab, component);
	}

	/**
	 * Always reports not loaded.
	 */
	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public void buildPanels() {
		generalPanel = new PropertyPanel();
		generalGridPanel = generalPanel.getGridPanel();
		int i = 0;
		int j = 0;
		String s = bug.getName();
		nameField = generalGridPanel.createPropertyField(i, j, "Name: ", s, RdiResource.ObjectPropPanels_NAME, true);
	}

	private void createExtraPanel() {
		extraPanel = new JPanel();
	}

	@Override
	public void applySelectable(Selectable selectable) {
		bug = selectable;
		createPanels();
		String s = bug.getName();
		nameField.setText(s);
	}

	@Override
	public int getPanelCount() {
		return 1;
	}

	/**
	 * Index 0 gives the General page. Index 1 gives extraPanel, which stays null unless
	 * createExtraPanel has run. Any other index gives null.
	 */
	@Override
	public JPanel createPanel(int i) {
		JPanel panel;
		switch (i) {
		default:
			panel = null;
			break;

		case 0:
			panel = generalPanel;
			break;

		case 1:
			panel = extraPanel;
			break;
		}
		return panel;
	}

	@Override
	public String getPanelTitle(int i) {
		String s = null;
		switch (i) {
		case 0:
			s = "General";
			break;
		}
		return s;
	}

	@Override
	public HResource getPanelResource(int i) {
		String s = "";
		RdiResource resource = null;
		switch (i) {
		case 0:
			s = "General";
			resource = RdiResource.ObjectPropPanels_GENERAL;
			break;
		}
		return resource;
	}

	public BaseView getDefaultView() {
		return null;
	}

	/**
	 * Page indices accepted by createPanel.
	 */
	public static final int PAGE_GENERAL = 0;
	public static final int PAGE_EXTRA = 1;
	private Selectable bug;
	private GridPanel generalGridPanel;
	private ResourceTextField nameField;
	private JPanel extraPanel;
	private PropertyPanel generalPanel;
}
