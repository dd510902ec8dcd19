/*
 * Handles one interactive resize of a pblock rectangle. It builds a CrMultiRange from the new tile
 * rectangle and decides which grid types to keep, either silently or through a
 * ResourceTypeChoiceDialog. It then has the ResizingPblockRect derive a PblockChangeRequest, asks
 * about location constraints on trimmed sites when needed, and hands the request to
 * PblockResizeRunner. Cancelling either dialog ends the resize without running anything.
 */
package ui.data.pblockops;

import java.awt.Component;

import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.common.Rectangle2;
import ui.data.floorplan.pblock.FloorplanCalc;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.dlg.export2.LocModeDialog;
import ui.dlg.export2.ResourceTypeChoiceDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.views.fededitor.FloorplanView;

public class PblockResizer
{
	public void resizePblock(FloorplanView view, Component par, PAFloorplan floorplan, PhyBlock pblock, Rectangle2 last_tile_rect, Rectangle2 new_tile_rect, ResizingPblockRect resizePrect )
	{
		// When the new rectangle passes canResize, the location-mode chooser is skipped and the
		// request keeps KeepAll.
		boolean currentRectContainedAllLocs = resizePrect.canResize( new_tile_rect );

		FloorplanCalc calc = new FloorplanCalc();
		long selectable_resource_types = calc.getSelectableGridTypes(pblock, floorplan);
		long declinedResourceTypes = pblock.getDeclinedSiteGridTypeMask(floorplan);

		long already_allowed_gridtypes = floorplan.getAllowedGridTypeMask();
		CrMultiRange crMultiRange = new CrMultiRange();
		crMultiRange.setFromRectangle(floorplan, new_tile_rect, selectable_resource_types);
		long mandatory_resource_types = calc.getMandatoryGridTypes(pblock, floorplan);
		long grids_after_resize = crMultiRange.getSiteGridTypeSetMask(floorplan);

		long existing_resource_types = new PblockMoveAgent(floorplan).getEnclosedGridTypeMask(pblock);
		long resizable_mask = grids_after_resize;

		FloorplanEvent chevron = pblock.findRegionContaining(last_tile_rect);
		long resized_rect_intersections = new PblockArchUtils(floorplan).getSiteGridTypeBitmaskForLeadingEdges(last_tile_rect, new_tile_rect);
		// When the old rectangle lies in a region that represents a clock region, existing grid
		// types are ignored. Empty leading-edge intersections then become ~0 (all bits), so the
		// grid dialog is always shown.
		if (chevron != null && pblock.representsClockRegion(chevron)) {
			existing_resource_types = 0;
			if (resized_rect_intersections == 0) {
				resized_rect_intersections = ~0;
			}
		}

		// Example: grids_after 1011, mandatory 0001, declined 0010, intersections 0100, selectable
		// 1111. Removing mandatory and declined gives 1000, adding the non-mandatory intersections
		// gives 1100, and masking by selectable keeps 1100.
		resizable_mask &= ~(mandatory_resource_types | declinedResourceTypes);
		resizable_mask |= (resized_rect_intersections & ~mandatory_resource_types);
		resizable_mask &= selectable_resource_types;

		Rectangle2 bogus_rect = new Rectangle2(-1,-1,-1,-1);
		boolean implied_selected = false;
		// The dialog is skipped only when the new range is not a clock region, nothing is left to
		// choose, and the pblock already encloses some grid type.
		if (!crMultiRange.isClockRegion(bogus_rect) && (resizable_mask == 0) && (existing_resource_types != 0)) {
			implied_selected = true;
		}

		if (implied_selected) {
			// nothing to ask: keep only the mandatory grid types
			crMultiRange.clearUnselectedByMask( mandatory_resource_types, floorplan );
		}
		else {
			String dlgTitle = "Resize";
			String msg = "Which of the following additional resource types do you wish " + pblock.getName() + " to constrain?";

			if ((grids_after_resize & ~mandatory_resource_types) == 0) {
				msg = "Clear the checkbox below to represent this rectangle as specific grid ranges rather than as a CLOCKREGION";
			}

			// The & binds tighter than |, so this is ~declined | (intersections &
			// ~already_allowed): everything not declined, plus crossed grid types the floorplan
			// does not yet allow.
			long preselectedGrids = ~declinedResourceTypes | resized_rect_intersections & ~already_allowed_gridtypes;

			ResourceTypeChoiceDialog choice = new ResourceTypeChoiceDialog(par, dlgTitle, msg, floorplan, grids_after_resize, preselectedGrids, false, true, true, crMultiRange);
			if (!choice.showAndConfirm())
				return;

			if (!choice.isClockRegionChecked())
			{
				crMultiRange.clearClockRegion();
			}

			if (!choice.isSlrRegionChecked())
			{
				crMultiRange.clearSlrRegion();
			}

			// The declined mask is stored on the pblock only when neither region box stays
			// checked. The range is then cut down to the grids picked in the dialog.
			if (!choice.isClockRegionChecked() && !choice.isSlrRegionChecked())
			{
				pblock.setDeclinedSiteGridTypeMask(floorplan, choice.getDeclinedGridMask() );
			}

			crMultiRange.clearUnselectedByMask( choice.getSelectedGridMask(), floorplan );
		}

		PblockChangeRequest crq = new PblockChangeRequest(floorplan, pblock);
		int locMode = PblockChangeRequest.KeepAll;
		crq.setLocMode(locMode);
    	boolean is_clock_region = crMultiRange.isClockRegion(bogus_rect);
    	long sitemask = crMultiRange.getSiteGridTypeSetMask(floorplan) | mandatory_resource_types;
        resizePrect.deriveChangeRequest(last_tile_rect, new_tile_rect, is_clock_region, sitemask, crq);

		String delete_all_text = "Delete location constraints on sites trimmed from pblock";
		HResource delete_all_html = PAResourceKey2.PblockUcfEditor_DELETE_LOCATION_CONSTRAINTS_ON_SITES;
		String delete_unfixed_text = "Delete unfixed location constraints on sites trimmed from pblock";
		HResource delete_unfixed_html = PAResourceKey2.PblockUcfEditor_DELETE_UNFIXED_LOCATION_CONSTRAINTS;
		String third_option_text = null;
		HResource third_option_html = PAResourceKey2.PblockUcfEditor_DELETE_LOCATION_CONSTRAINTS_ON_SITES;

		if (currentRectContainedAllLocs || showChooser(par, pblock, crq, delete_all_text, delete_all_html, delete_unfixed_text, delete_unfixed_html, third_option_text, third_option_html))
		{
			// The runner starts only when the request has at least one addition or removal; it
			// runs on the view if there is one, otherwise on par.
			if (crq.getAdditionCount() + crq.getCrAdditionCount() > 0 || (crq.getRemovalCount() + crq.getCrRemovalCount() > 0))
			{
				PblockResizeRunner.start(view != null ? view : par, floorplan, pblock, crq);
			}
		}
	}

	/**
	 * Fills a LocModeDialog with a fixed "leave all" entry plus the caller's labels and help keys,
	 * and leaves the second trim slot empty. The chosen mode is written into request even on
	 * cancel; the return value tells the caller whether to go on.
	 */
	protected boolean showChooser(Component par, PhyBlock pblock, PblockChangeRequest request, String keepAllLabel, HResource keepAllHelpAtom, String trimUnfixedLabel, HResource trimUnfixedHelpAtom, String keepOnlyFixedLabel, HResource keepOnlyFixedHelpAtom)
	{
		String msg_html = "Some location constraints are on sites being removed from the PBlock." + " What should happen to them?";
		String none_lbl = "Leave all location constraints in their current position";
		HResource move_help = PAResourceKey2.PblockUcfEditor_LEAVE_ALL_LOCATION_CONSTRAINTS_IN_THEIR;
		String move_lbl = keepAllLabel;
		HResource move_help2 = keepAllHelpAtom;
		String trim_lbl = trimUnfixedLabel;
		HResource trim_help = trimUnfixedHelpAtom;
		String trim2_lbl = null;
		HResource trim2_help = null;
		String trim3_lbl = keepOnlyFixedLabel;
		HResource trim3_help = keepOnlyFixedHelpAtom;

		LocModeDialog dlg = new LocModeDialog(par, msg_html, null, (HResource) null, null, (HResource) null, none_lbl, move_help, move_lbl, move_help2, trim_lbl, trim_help, trim2_lbl, trim2_help, trim3_lbl, trim3_help);
		dlg.showDialog();

		request.setLocMode(dlg.getSelectedMode());

		return dlg.isOK();
	}

}
