/*
 * Dialog for creating a pblock or adding a rectangle to an existing one, built around a
 * PblockPropertiesDialog panel set. configure must be called before the dialog is used: it picks
 * the mode from whether a pblock is given, builds the panels and content, calls init, refreshes
 * the panels and sizes the dialog. OK closes only after the panels validate. Cancel clears any
 * floorplan highlight held by the shared CommandsProcessor source. Hiding the dialog removes the
 * panels from HTclEventBroker and stops their threads.
 */
package ui.dialog;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.pblockops.PblockGridMultRect;
import ui.data.pblockops.MultiRange;
import ui.dlg.common.AbstractPanelBase;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.export2.SiteGridSelector;
import ui.dlg.export2.ActivityFilter;
import ui.dlg.export2.PblockPropertiesDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.fededitor.FloorplanView;

public class NewPblockDialog extends AbstractInfoDialog {

	/**
	 * Starts with no panels; getInfoText, createActionContent and onOK depend on state that only
	 * configure sets.
	 */
	public NewPblockDialog(ViewContext2 paviewcontext) {
		super(paviewcontext.getTopLevelFrame(), "New Object");
		panels = null;
		view = paviewcontext;
		creatingNew = false;
	}

	public void configure(PAFloorplan paFloorplan, PhyBlock pblock, MultiRange multiRange,
			PblockGridMultRect gridRect, ActivityFilter activityFilter, int i, int j, int k, int l) {
		// A null pblock means a new pblock is created. Otherwise a rectangle is defined for the
		// given one.
		setTitle(pblock == null ? "New Pblock" : "Define Pblock Rectangle");
		creatingNew = pblock == null;
		// The floorplan, ranges, grid rectangle, filter and the four ints are handed unchanged to
		// the panel set.
		PblockPropertiesDialog dialog = new PblockPropertiesDialog(view, this, pblock, paFloorplan,
				multiRange, gridRect, activityFilter, i, j, k, l);
		panels = dialog;
		panels.createPanels();
		if (pblock == null)
			dialog.generalPage.getScrollPane()
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Only page 0 of the panel set becomes the dialog body; contentPanel is set before init,
		// and createActionContent returns it.
		contentPanel = panels.createPanel(0);
		SwingUtils.setEmptyBorder(contentPanel);
		init();
		panels.onRefresh();
		SiteGridSelector pagridselector = dialog.getGridsPanel();
		// The OK button is bound to the grid selector only when the panel set has one.
		if (pagridselector != null)
			pagridselector.bindOkButton(getOkButton());
		// The minimum height is the preferred height plus 50, so a preferred height of 400 gives
		// 450; the width is 320 passed through SwingUtils.scaleSize.
		Dimension dimension = super.getPreferredSize();
		setMinSize(SwingUtils.scaleSize(320F), dimension.height + 50);
		dialog.getNameField().setColumns(25);
	}

	@Override
	protected String getInfoText() {
		return creatingNew ? "Create a new Pblock." : "Define Pblock Rectangle.";
	}

	@Override
	protected HResource getInfoResource() {
		return creatingNew ? ResourceStrings.CreateObjectDialog_CREATE_NEW_PBLOCK
				: ResourceStrings.CreateObjectDialog_DEFINE_PBLOCK_RECTANGLE;
	}

	@Override
	protected Component createActionContent() {
		return contentPanel;
	}

	@Override
	public void onOK() {
		// OK closes the dialog only when the panels validate and apply their fields.
		if (panels.validate())
			super.onOK();
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// Only a FloorplanView source has its highlight rectangle cleared, but the shared source
		// is reset to null in every case.
		Object obj = CommandsProcessor.sharedInstance().getSource();
		if (obj != null && (obj instanceof FloorplanView))
			((FloorplanView) obj).clearHighlightRect();
		CommandsProcessor.sharedInstance().setSource(null);
	}

	@Override
	public void setVisible(boolean flag) {
		// Cleanup runs only when hiding; showing the dialog again does not re-register the
		// listener here.
		if (!flag && (panels instanceof PropertyPanelBase)) {
			HTclEventBroker.sharedInstance().removeListener((PropertyPanelBase) panels);
			panels.killAllThreads();
		}
		super.setVisible(flag);
	}

	/**
	 * True when configure received a null pblock; it selects the info text and info resource.
	 */
	private boolean creatingNew;
	private JPanel contentPanel;
	private AbstractPanelBase panels;
	private ViewContext2 view;
}
