/*
 * Places a selected cell on a selected BEL, or on a site-level BEL built from a selected site. run
 * finds the cell first and then tries findBel; if that reports an error, it falls back to
 * findBelInSite and decides which error to show. The chosen cell and BEL are stored in package
 * fields that PlaceCellTask reads when it runs, so both must be set before the task starts.
 */
package ui.views.eco;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.AHInstance;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.floorplan.ConstraintsHandler;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class PlaceCell extends FloorplanBaseCommand {
	/**
	 * Read by PlaceCellTask.runTask. Set by run before the task is created.
	 */
	Bel2          bel;
	HierInstance  cell;

	public PlaceCell(ViewContext context) {
		super(context);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "PlaceCell";
	}

	@Override
	protected void run() {
		// Shared error buffer. findCell appends to it first, so a missing cell stops run before
		// any BEL lookup.
		StringBuffer error = new StringBuffer();

		cell = (HierInstance) findCell(error);

		if (error.length() > 0) {
			reportError(error.toString());
			return;
		}

		bel = findBel(error);

		if (error.length() == 0) {
			if (bel == null) {
				return;
			}
		} else {
			// findBel failed, so the site path is tried. For example, with a site selected but no
			// BEL, findBel reports the selection prompt and findBelInSite supplies a BEL built
			// from the site.
			StringBuffer errorBelSite = new StringBuffer();
			Bel2 belSite = findBelInSite(errorBelSite);

			if (belSite == null) {
				if (errorBelSite.length() > 0) {
					// Both paths failed. With no BEL selected, the site path's message is shown;
					// otherwise findBel's message wins.
					if (bel == null || error.length() ==0) {
						reportError(errorBelSite.toString());
					} else if (error.length() > 0) {
						reportError(error.toString());
						return;
					}
				} else if (error.length() > 0) {
					reportError(error.toString());
				}
				return;
			} else {
				// The site path succeeded, so findBel's error is dropped and placement goes ahead.
				bel = belSite;
			}
		}

		PlaceCellTask task = new PlaceCellTask(this);
		TaskDialog dialog = new TaskDialog(task);
		dialog.startLongTask();

	}

	protected void reportError(String errorStr) {
		String title = "Place Cell";
		MessageDialogs.showTypedMessage(app.getTopLevelFrame(), errorStr, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/* 
	 * Private methods.
	 */

	private AHInstance findCell(StringBuffer error) {
		// Pick an instance.
		List<HierInstance> selectedCells = Floorplan.filterByType(app.getFloorplan(),
				getSelectables(), HierInstance.class);
		// Only the first HierInstance in the selection is used.
		HierInstance      cell = selectedCells.isEmpty() ? null
				: selectedCells.get(0);

		if (cell == null) {
			error.append("Please select a BEL and Instance"); 
		}

		return cell;
	}

	private Bel2 findBel(StringBuffer error) {
		Floorplan                   floorplan        = app.getFloorplan();
		ConstraintsHandler                floorplanApi     = floorplan.getFloorplanApi();

		List<Bel2> selectedBels = Floorplan.filterByType(floorplan,
				getSelectables(), Bel2.class);
		Bel2       bel = selectedBels.isEmpty() ? null
				: selectedBels.get(0);

		// Pick an instance.
		AHInstance selection = findCell(new StringBuffer());
		Bel2       placedBel = selection != null
				? getPlacedBel((HierInstance) selection) : null;

		// Cases: no BEL and an unplaced cell gives the selection prompt. No BEL and a placed cell
		// gives "Cell is placed". The same BEL as the current location gives an error and null. A
		// different BEL for a placed cell is returned without canPlaceAt. For an unplaced cell,
		// canPlaceAt decides.
		if (bel == null) {
			if (placedBel == null) {
				error.append("Please select a BEL and Instance");
			} else {
				error.append("Cell is placed");
			}
		} else {
			if (placedBel != null) {
				if (placedBel.equals(bel)) {
					error.append("Cell is placed");
					return null;
				}
			} else {
				StringBuilder msg = new StringBuilder();

				if (!floorplanApi.canPlaceAt((HierInstance) selection,
						bel, msg)) {
					error.append(msg.toString());
				}
			}
		}

		return bel;
	}

	private Bel2 findBelInSite(StringBuffer error) {
		Floorplan                   floorplan        = app.getFloorplan();
		ConstraintsHandler                floorplanApi     = floorplan.getFloorplanApi();

		List<Site> selection = Floorplan.filterByType(floorplan,
				getSelectables(), Site.class);
		Site       site = selection.isEmpty() ? null : selection.get(0);
		Bel2 bel2=null;
		// With no site selected, the site of a selected BEL is used. Either way, the site becomes
		// a site-level Bel2.
		if (site == null) {
			// look for bel and then convert to site
			Bel2 bel = findBel(new StringBuffer());

			site = bel != null ? bel.getSite() : null;
		}

		if (site != null) {
			bel2 = new Bel2(site);
		}

		// Pick an instance.
		HierInstance instance = (HierInstance) findCell(new StringBuffer());
		Bel2 placedBel = instance != null
				? getPlacedBel(instance) : null;

		if (bel2 == null) {
			// With no site and a placed cell, null is returned without an error, so run falls back
			// to findBel's message.
			if (placedBel == null) {
				error.append("Please select a BEL and Instance");
			}
		} else {
			if (placedBel != null) {
				if (placedBel.equals(bel2)) {
					// The cell already sits at this site-level BEL, so null is returned without an
					// error.
					return null;
				}
			} else {
				StringBuilder msg = new StringBuilder();

				if (!floorplanApi.canPlaceAt(instance, bel2, msg)) {
					error.append(msg.toString());
				}
			}
		}

		return bel2;
	}

	private Bel2 getPlacedBel(HierInstance instance) {
		Floorplan floorplan = app.getFloorplan();
		ConstraintsHandler floorplanApi = floorplan.getFloorplanApi();

		Bel2 placedBel = floorplanApi.getInstLoc(instance);
		// A location marked unplaced is treated the same as no location.
		Bel2 result = (placedBel == null) || placedBel.isUnplaced()
				? null : placedBel;

		return result;
	}
}
