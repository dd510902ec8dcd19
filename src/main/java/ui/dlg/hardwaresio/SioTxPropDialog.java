/*
 * Property dialog for one LinkSubgroup. It has a general page built from a property grid and a
 * second page supplied by the base dialog's properties view. applySelectable stores the object and
 * fills the fields, and onPanelShown refreshes them each time a page is shown. The general page
 * shows the object's handle and then the link, link group, GT, GT group, IBERT and device reached
 * from it, hiding each row whose value is null. The properties view is a RefreshAction, whose
 * toolbar refresh button reruns the SIO commands on the current object.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.ScanDialogBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

public class SioTxPropDialog extends ScanDialogBase {
	
	/**
	 * Constants to make code more readable.
	 */
	private static final int GENERAL_PAGE = 0;
	/**
	 * Page indices used by getPanel, getPanelTitle, getPanelResource, isTabEnabled and
	 * onPanelClose; PAGE_COUNT matches the 2 returned by getPanelCount.
	 */
	private static final int VIEW_PAGE = 1;
	private static final int PAGE_COUNT = 2;
	
	// The object that the properties will display
	LinkSubgroup sioObject;
	
	private PropertyPanel propsPanel;
	private ResourceTextField nameField;

	private SelectionPanel gtField;
	private JLabel gtLabel;
	
	private SelectionPanel gtGroupField;
	private JLabel gtGroupLabel;
	
	private SelectionPanel ibertField;
	private JLabel ibertLabel;
	
	private SelectionPanel deviceField;
	private JLabel deviceLabel;
	
	private SelectionPanel linkField;
	private JLabel linkLabel;
	
	private SelectionPanel linkGroupField;
	private JLabel linkGroupLabel;
	

	public SioTxPropDialog(ViewContext2 win, Component parent) {
		super(win, parent);
	}

	private void createFields() {
		propsPanel = new PropertyPanel();
		GridPanel grid = propsPanel.getGridPanel();
		// Row counter: the name is row 0, then link, link group, GT, GT group, IBERT and device
		// take rows 1 to 6. The last row uses i without incrementing it.
		int i = 0;
		nameField = grid.createPropertyField(0, i++, "Name: ", "", PAResourceEtoH.HardwareSioTxPropPanels_NAME, false);

        linkLabel = grid.createLabel(0, i, "Link: ", PAResourceEtoH.HardwareSioTxPropPanels_LINK);
        // Each SelectionPanel is built from the base dialog's view and component fields.
        linkField = new SelectionPanel(view, component);
        grid.addComponent(1, i++, linkField, false);

        linkGroupLabel = grid.createLabel(0, i, "Link group: ", PAResourceEtoH.HardwareSioTxPropPanels_LINK_GROUP);
        linkGroupField = new SelectionPanel(view, component);
        grid.addComponent(1, i++, linkGroupField, false);
		
		gtLabel = grid.createLabel(0, i, "GT: ", PAResourceEtoH.HardwareSioTxPropPanels_GT);
		gtField = new SelectionPanel(view, component);
		grid.addComponent(1, i++, gtField, false);

		gtGroupLabel = grid.createLabel(0, i, "GT group: ", PAResourceEtoH.HardwareSioTxPropPanels_GT_GROUP);
		gtGroupField = new SelectionPanel(view, component);
		grid.addComponent(1, i++, gtGroupField, false);
		
		ibertLabel = grid.createLabel(0, i, "IBERT: ", PAResourceEtoH.HardwareSioTxPropPanels_IBERT);
		ibertField = new SelectionPanel(view, component);
		grid.addComponent(1, i++, ibertField, false);

		deviceLabel = grid.createLabel(0, i, "Device: ", PAResourceEtoH.HardwareSioTxPropPanels_DEVICE);
		deviceField = new SelectionPanel(view, component);
		grid.addComponent(1, i, deviceField, false);
	}

	private void updateFields() {
		
		// onPanelShown returns early while sioObject is null, and applySelectable sets it before
		// calling this method.
		nameField.setText(sioObject.getHandle());
	
		LabtoolPlot gtPlot = sioObject.getGroupTest();
		gtField.setSelectable(gtPlot);
		gtLabel.setVisible(gtPlot != null);
		gtField.setVisible(gtPlot != null);
		
		// Each lookup depends on the one above it. With no GT plot, the GT group, IBERT and device
		// rows are all hidden; a plot without a group shows only the GT row of that chain.
		LabtoolScan gtGroup = gtPlot != null ? gtPlot.getGroup() : null;
		gtGroupField.setSelectable(gtGroup);
		gtGroupLabel.setVisible(gtGroup != null);
		gtGroupField.setVisible(gtGroup != null);
		
		IbertSelectable ibert = gtGroup != null ? gtGroup.getIbert() : null;
		ibertField.setSelectable(ibert);
		ibertLabel.setVisible(ibert != null);
		ibertField.setVisible(ibert != null);
		
		// The device row shows ibert.getCore(), but its visibility is decided by ibert itself, not
		// by that core value.
		deviceField.setSelectable(ibert != null ? ibert.getCore() : null);
		deviceLabel.setVisible(ibert != null);
		deviceField.setVisible(ibert != null);

		// SIO links
		Link l = sioObject.getLink();
		// The link chain is independent of the GT chain. A subgroup without a link hides both the
		// link row and the link group row.
		linkField.setSelectable(l);
		linkLabel.setVisible(l != null);
		linkField.setVisible(l != null);
		
		LinkGroup linkGroup = (l != null ? l.getLinkGroup() : null);
		linkGroupField.setSelectable(linkGroup);
		linkGroupLabel.setVisible(linkGroup != null);
		linkGroupField.setVisible(linkGroup != null);
	
	}

	@Override
	protected void buildPanels() {
		// Fields must exist before the base setup runs, because getPanel returns propsPanel
		// for page 0.
		createFields();
		// The properties view is made and given its refresh button only once, so repeated builds
		// do not add a second button. The next line relies on initPanel(VIEW_PAGE) having set
		// propertiesView.
		if (propertiesView == null) {
			initPanel(VIEW_PAGE);
			// The button is registered under the REFRESH_SIO_OBJECTS key, which
			// RefreshAction.actionPerformed compares with the event's command to run the refresh.
			propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(), ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(), 
					ActionCommand.REFRESH_SIO_OBJECTS.getCaption(), ActionCommand.REFRESH_SIO_OBJECTS.getResource());
		}
		super.buildPanels();
	}

	@Override
	protected PropertiesView createPropertiesView() {
		// Returning RefreshAction lets the view page intercept the refresh command; RefreshAction
		// holds this dialog so it can read sioObject when the button is clicked.
		return new RefreshAction(this, view);
	}

	@Override
	protected void applySelectable(Selectable s) {
		// Any Selectable other than a LinkSubgroup fails this cast. Panels are created first, then
		// the fields are filled and the object is shown.
		sioObject = (LinkSubgroup) s;
		createPanels();
		updateFields();
		showObject(sioObject);		
	}

	@Override
	public boolean isTabEnabled(int action) {
		switch (action) {
		case GENERAL_PAGE:
			// The general page's enabled state follows isRefreshEnabled, which returns false;
			// other pages use the base rule.
			return isRefreshEnabled();
		default:
			return super.isTabEnabled(action);
		}
	}

	boolean isRefreshEnabled() {
		// nothing to refresh
		return false;
	}
	
	@Override
	public void onPanelShown(int index) {
		// Before any object has been applied there is nothing to show, so no page is updated.
		if (sioObject == null) {
			return;
		}
		updateFields();
		showObject(sioObject);
		onPanelSelected(index);
	}

	@Override
	public void onPanelClose(int index) {
		// Only the view page runs the base close handling, while applyToSingle runs on the current
		// object whichever page closes.
		if (index == VIEW_PAGE) {
			super.onPanelClose(index);
		}
		SioViewHelper.applyToSingle(sioObject);
	}

	@Override
	public int getPanelCount() {
		return 2;
	}

	@Override
	public JPanel getPanel(int index) {
		switch (index) {
		case GENERAL_PAGE:
			return propsPanel;
		default:
			// Any index other than the general page, including VIEW_PAGE, is served by the base
			// dialog.
			return super.getPanel(index);
		}
	}

	@Override
	public String getPanelTitle(int index) {
		switch (index) {
		case GENERAL_PAGE:
			// The general page's title is the property panel's component name.
			return propsPanel.getName();
		default:
			return super.getPanelTitle(index);
		}
	}

	@Override
	public HResource getPanelResource(int index) {
		PAResourceEtoH res = null;
		if (index == GENERAL_PAGE) {
			String msg = "General";
			res = PAResourceEtoH.HardwareSioTxPropPanels_GENERAL;
		}
		// Only the general page has its own resource; any other index falls back to the base
		// dialog.
		return res != null ? res : super.getPanelResource(index);
	}

}
