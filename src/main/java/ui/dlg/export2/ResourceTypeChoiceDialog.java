/*
 * Presents a SiteGridSelector over the grid mask for choosing site grid types, plus optional check
 * boxes for representing the range as a clock region or an SLR. Callers construct the dialog, call
 * showAndConfirm, and on true read the selected and declined masks and the two region flags. All
 * getters read controls created in createActionContent, so they only work once that has run.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.Component;

import ui.data.Floorplan;
import ui.data.pblockops.MultiRange;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

/**
 * Asks which site grid types a pblock range should constrain: one check box per type in the grid
 * mask (the preselected ones checked), and, when the range is a clock region or an SLR region, a
 * check box to keep it in that form.
 */
public class ResourceTypeChoiceDialog extends MessageDialog
{
	private final String infoText;
	private final Floorplan floorplan;
	private final long gridMask;
	private final long preselectedMask;
	private final boolean withScroll;
	private final boolean offerClockRegion;
	private final boolean offerSlrRegion;
	private final MultiRange range;

	private SiteGridSelector selector;
	private ResourceCheckBox clockRegionBox;
	private ResourceCheckBox slrRegionBox;

	public ResourceTypeChoiceDialog(Component parent, String title, String message, Floorplan floorplan,
			long gridMask, long preselectedMask, boolean withScroll, boolean offerClockRegion,
			boolean offerSlrRegion, MultiRange range)
	{
		super(parent, 3, title);
		infoText = message;
		this.floorplan = floorplan;
		this.gridMask = gridMask;
		this.preselectedMask = preselectedMask;
		this.withScroll = withScroll;
		this.offerClockRegion = offerClockRegion;
		this.offerSlrRegion = offerSlrRegion;
		this.range = range;
		init();
	}

	@Override
	protected String getInfoText()
	{
		return infoText;
	}

	@Override
	protected HResource getInfoResource()
	{
		return null;
	}

	@Override
	protected Component createActionContent()
	{
		selector = new SiteGridSelector();
		selector.setGrid(floorplan);
		selector.setIncludeMask(gridMask);
		// Preselected types outside the offer are dropped. For example, preselectedMask 0b1100
		// with gridMask 0b0110 checks only 0b0100.
		selector.setCheckedMask(preselectedMask & gridMask);
		HPanel panel = new HPanel(new BorderLayout());
		panel.add(selector.createPanel("Resource types", withScroll), BorderLayout.CENTER);

		GridPanel regions = new GridPanel();
		// Counts the region boxes actually shown; the south panel is added only when the count is
		// above zero.
		int row = 0;
		// The box appears only when it is offered, the range is non-null and the range has a clock
		// region. Otherwise clockRegionBox stays null and isClockRegionChecked returns false.
		if (offerClockRegion && range != null && range.hasClockRegion()) {
			clockRegionBox = regions.createCheckBox(0, row++, "Represent as CLOCKREGION", true, null, true, true);
		}
		if (offerSlrRegion && range != null && range.isSlrRegion()) {
			slrRegionBox = regions.createCheckBox(0, row++, "Represent as SLR", true, null, true, true);
		}
		if (row > 0) {
			panel.add(regions, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** Shows the dialog; true when the user confirmed it. */
	public boolean showAndConfirm()
	{
		showDialog();
		return isOK();
	}

	public boolean isClockRegionChecked()
	{
		return clockRegionBox != null && clockRegionBox.isSelected();
	}

	public boolean isSlrRegionChecked()
	{
		return slrRegionBox != null && slrRegionBox.isSelected();
	}

	/** The offered grid types the user checked. */
	public long getSelectedGridMask()
	{
		// selector is created in createActionContent and is null before that.
		return selector.getCheckedMask();
	}

	/** The offered grid types the user left unchecked. */
	public long getDeclinedGridMask()
	{
		// The complement within the offer. For example, gridMask 0b0110 with 0b0100 checked gives
		// 0b0010.
		return gridMask & ~selector.getCheckedMask();
	}
}
