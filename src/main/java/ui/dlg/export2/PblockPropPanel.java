/*
 * Property page for a FloorplanEvent with a single General tab that shows the event's block and
 * its bounds. applySelectable stores the event, rebuilds the panels and fills the fields. Apply
 * validates the location panel, resizes the block from the event's bounds to the edited ones with
 * PblockResizer, and then reloads from the event. Cancel just reloads, discarding edits. The
 * updating flag keeps updateToolbar from acting while fields are filled.
 */
package ui.dlg.export2;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.PhyBlock;
import ui.data.common.Rectangle2;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.pblockops.PblockResizer;
import ui.data.pblockops.ResizingPblockRect;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.FloorplanSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;

public class PblockPropPanel extends PropertyPanelBase
{
	public final static int TAB_GENERAL = 0;

	public final static int pageCount = 1;

	private JPanel generalPanel;

	private PblockLocationPanel locationPanel = null;

	private FloorplanSelectionPanel selectionPanel;

	private FloorplanEvent floorplanEvent;

	/**
	 * Set while populateFields writes values, so updateToolbar returns at once during programmatic
	 * updates.
	 */
	private boolean updating;

	private GridPanel gridPanel;

	public PblockPropPanel(ViewContext viewContext, Component parent)
	{
		super(viewContext, parent);
	}

	@Override
	public void buildPanels()
	{
		createGeneralPanel();
	}

	/**
	 * The selectable must be a FloorplanEvent, because it is cast before use.
	 */
	@Override
	public void applySelectable(Selectable selectable)
	{
		floorplanEvent = (FloorplanEvent) selectable;
		createPanels();
		populateFields();
	}

	private void createGeneralPanel()
	{
		generalPanel = new JPanel(new BorderLayout());

		PropertyPanel propPanel = new PropertyPanel();
		generalPanel.add(propPanel);

		gridPanel = propPanel.getGridPanel();

		int row = 0;
		// view and component are inherited from PropertyPanelBase and become the selection panel's
		// context.
		selectionPanel = new FloorplanSelectionPanel(view, component);
		HLabel label = new HLabel("Pblock: ", PAResourceKey2.PblockRectPropPanels_PBLOCK);
		gridPanel.addComponent(0, row, label, false);
		gridPanel.addComponent(1, row, selectionPanel, true);
	}

	private void populateFields()
	{
		updating = true;
		if( floorplanEvent != null )
		{
			selectionPanel.setFloorplanObject(floorplanEvent.getBlock());

			// The event's min and max coordinates map to left/top and right/bottom; the location
			// panel is updated only when it exists.
			short left = floorplanEvent.getMinX();
			short top = floorplanEvent.getMinY();
			short right = floorplanEvent.getMaxX();
			short bottom = floorplanEvent.getMaxY();
			if( locationPanel != null )
				locationPanel.setValues(left, top, right, bottom, true);
		}
		updating = false;

		updateToolbar();
	}

	@Override
	public int getPanelCount()
	{
		return pageCount;
	}

	/**
	 * Returns generalPanel for TAB_GENERAL.
	 */
	@Override
	public JPanel getPanel(int index)
	{
		JPanel panel = null;
		switch( index )
		{
			case TAB_GENERAL:
				panel = generalPanel;
				break;
			default:
				super.getPanel(index);
		}
		return panel;
	}

	@Override
	public String getPanelName(int index)
	{
		String name = null;
		switch( index )
		{
			case TAB_GENERAL:
				name = "General";
				break;
			default:
				super.getPanelName(index);
		}
		return name;
	}

	@Override
	public HResource getPanelResource(int index)
	{
		String key = null;
		switch( index )
		{
			case TAB_GENERAL:
				key = "General";
				return PAResourceKey2.PblockRectPropPanels_GENERAL;
			default:
				return super.getPanelResource(index);
		}
	}

	public boolean canApply()
	{
		return true;
	}

	/**
	 * Returns false without changes when there is no location panel or its bounds fail validation;
	 * otherwise it resizes the event's block.
	 */
	public boolean applyPblock()
	{
		boolean ok = locationPanel != null && locationPanel.validateLocation();
		if( ok )
		{
			int v_left = locationPanel.getLeft();
			int v_top = locationPanel.getTop();
			int v_right = locationPanel.getRight();
			int v_bottom = locationPanel.getBottom();

			PhyBlock pblock = floorplanEvent.getBlock();
			// Rectangle2 takes right, bottom, left and top in that order, the same order used for
			// oldBounds below; the short casts rely on the spinners keeping values within device
			// coordinates.
			Rectangle2 newBounds = new Rectangle2((short) v_right, (short) v_bottom, (short) v_left, (short) v_top);

			ResizingPblockRect resizingRect = new ResizingPblockRect(floorplan, pblock, 0);
			short left = floorplanEvent.getMinX();
			short right = floorplanEvent.getMaxX();
			short top = floorplanEvent.getMinY();
			short bottom = floorplanEvent.getMaxY();
			// The old bounds come from the event, so the resize starts from the rectangle this
			// page loaded.
			Rectangle2 oldBounds = new Rectangle2(right, bottom, left, top);
			resizingRect.setOldBounds(oldBounds);

			PblockResizer resizer = new PblockResizer();
			resizer.resizePblock(null, JideSwingUtilities.getFrame(component), floorplan, pblock, oldBounds, newBounds, resizingRect);
		}

		return ok;
	}

	@Override
	public void onPanelSelected(int index)
	{
		updateToolbar();
	}

	@Override
	protected boolean supportsEditing()
	{
		return true;
	}

	@Override
	public void onPanelApply(int index)
	{
		switch( index )
		{
			case TAB_GENERAL:
				// After applying, the page reloads from the event so its fields show the stored
				// bounds.
				applyPblock();
				applySelectable(floorplanEvent);
				break;
			default:
				super.onPanelApply(index);
		}

		updateToolbar();
	}

	@Override
	public void onPanelCancel(int index)
	{
		// Cancelling discards pending edits by reloading every field from the stored event.
		applySelectable(floorplanEvent);
		updateToolbar();
	}

	// ===========================================================================
	// Utilities
	// ===========================================================================
	private void updateToolbar()
	{
		if( updating )
			return;
	}

	@Override
	public boolean isPanelModified(int index)
	{
		switch( index )
		{
			case TAB_GENERAL:
				// The General tab counts as modified only when a location panel exists and reports
				// a change.
				return locationPanel != null && locationPanel.isModified();
			default:
				return super.isPanelModified(index);
		}
	}

}
