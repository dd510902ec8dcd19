/*
 * Turns a point in the device view into selectable objects. resolveSelectable first asks the
 * floorplan model for hits at the point. When there are none, it falls back to nodes, wires and
 * clock regions; otherwise it merges the objects implied by every hit into one list ordered by
 * object level. With no list supplied it returns a single object, mostly through resolveTile,
 * which prefers arcs and the wire under the point; with a list it also fills that list for the
 * caller. Wire picking, wire-to-node replacement and filtering of hidden items are applied to the
 * merged list in that order.
 */
package ui.views.fed.selection;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectableUtils;
import ui.data.device.Arc2;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.physdb.NetProxy;
import ui.data.physdb.RouteSolder;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.proto.XgdType;
import ui.utils.HSystem;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.fed.util.ViewConstants;
import ui.views.fed.util.FedUtils;
import ui.views.fededitor.FedEditor;

  /**
   * Resolves the selectable objects under a point of the device view.
   * Routed net lookups are delegated to a {@link RoutedNetFinder}.
   */

  public class SelectionResolver {

	protected FedEditor view;
	public RoutedNetFinder netFinder;

	public SelectionResolver(FedEditor view) {
		// Must run before initNetFinder, because the RoutedNetFinder constructor copies this
		// field; swapping the two lines would give the finder a null view.
		this.view = view;
		initNetFinder();
	} // SelectionResolver(FedEditor)

	private void initNetFinder() {
		netFinder = new RoutedNetFinder(this);
	}

	/**
	 * Returns the selectable under the given point. If a selectables list is
	 * supplied, it is filled with all selectables found there, in selection
	 * priority order.
	 */
	public final Selectable resolveSelectable(Point mousePos, Selectable mouseSel, ArrayList selectables) {

		// A non-null list switches to collecting every candidate; with null only the single result
		// matters, and several shortcuts below return early through resolveTile.
		boolean pickByConventionalPriority = selectables != null;

		// The same query is repeated with the last flag set, as a last resort, once the fallback
		// below finds nothing.
		ArrayList selections = view.floorplanModel.getPointNodesAt(mousePos, true, false);

		if (!HCollectionUtils.isValid(selections)) {
			// Looks for nodes at the position indicated
			ArrayList nodes = view.floorplanModel.getTileNodesAt((Tile) null, mousePos);
			if (HCollectionUtils.isValid(nodes)) {
				if (selectables != null) {
					selectables.addAll(nodes);

					// adds the base tile
					Tile tile;
					// Only the first element decides the base tile: a wire's own tile, otherwise
					// the node's base tile.
					if (((Selectable)nodes.get(0)).getKind() == ObjectType.WIRE)
						tile = ((WireInstance)nodes.get(0)).getTile();
					else
						tile = ((Node2) nodes.get(0)).getBaseTile();
					if (tile != null)
						selectables.add( tile );
				}
				// A wire found next overwrites this, while a clock region below is used only if
				// nothing was found.
				mouseSel = (Selectable) nodes.get(0);
			}

			// Looks for a wire at the position indicated
			ArrayList wires = view.floorplanModel.getPointNodes(mousePos);
			if (HCollectionUtils.isValid(wires)) {
				if (selectables != null) {
					selectables.addAll(wires);

					// adds the base tile
					Tile tile;
					if (((Selectable)wires.get(0)).getKind() == ObjectType.WIRE)
						tile = ((WireInstance)wires.get(0)).getTile();
					else
						tile = ((Node2) wires.get(0)).getBaseTile();
					if (tile != null)
						selectables.add( tile );
				}
				mouseSel = (Selectable) wires.get(0);
			}

			// Looks for a clock region at the position indicated. On a device
			// with several chips, the enclosing chip is added to the selection too.
			ClockRegion clockRegion = view.floorplanModel
			.getClockRegionAt(GeometryUtils.toLocation(mousePos));
			if (clockRegion != null) {
				LayerDef layer = view.floorplanModel.getLayerForRegion(clockRegion);
				// A hidden clock region layer ends the lookup at once with whatever mouseSel holds
				// so far (the caller's value or a node or wire found above), without adding the
				// region.
				if (layer != null && layer.isHidden())
					return mouseSel;
				if (mouseSel == null)
					mouseSel = clockRegion;
				if (selectables != null) {
					selectables.add(clockRegion);
					// The chip is added only when the device model has more than one cell.
					if (view.m_deviceModel.getCellCount() > 1) {
						Chip chip = clockRegion.getChip();
						if (chip != null)
							selectables.add(chip);
					}
				}
			}

			// Any result from the fallback ends the lookup, so the hit-based path below runs only
			// when the point has no nodes, wires or clock region.
			if (mouseSel != null)
				return mouseSel;

			selections = view.floorplanModel.getPointNodesAt(mousePos, true, true);
			if (!HCollectionUtils.isValid(selections))
				return null;
		}

		HitResult hr;

		// Without a list and without pool navigation, the first hit is resolved directly; with
		// pool navigation only a pip junction hit is, and any other hit clears the pip hover and
		// goes on to the merge so pool rows and columns can be checked.
		if (!pickByConventionalPriority) {
			if (!view.designState.poolNavigation)
				return resolveTile((HitResult) selections.get(0), mousePos);
			else if (((HitResult) selections.get(0)) .getXgdType() == XgdType.XGD_PIP_JUNCTION)
				return resolveTile((HitResult) selections.get(0), mousePos);
			else
				netFinder.clearHover();
		}

		// Collect the selectables of every hit, ordered by their level
		ArrayList impliedSelectables = new ArrayList(5);
		for (Iterator iter = selections.iterator(); iter.hasNext();) {
			hr = (HitResult) iter.next();
			ArrayList imp = view.floorplanModel.getXgdObjects(hr, mousePos, pickByConventionalPriority, false, false);
			if (!HCollectionUtils.isValid(imp))
				continue;

			// Both insertions go to index 0, so the point nodes end up ahead of the tile nodes,
			// which stay ahead of the tile itself.
			if (((Selectable) imp.get(0)).getKind() == ObjectType.TILE) {
				// Add the nodes and wires under the point in front of the tile
				imp.addAll(0, view.floorplanModel.getTileNodesAt( (Tile) imp.get(0), mousePos));
				imp.addAll(0, view.floorplanModel.getPointNodes(mousePos));
			}
			if (!HCollectionUtils.isValid(impliedSelectables))
				impliedSelectables.addAll(imp);
			else {
				for (int i = 0; i < imp.size(); i++) {
					Selectable sel = (Selectable) imp.get(i);
					if (impliedSelectables.contains(sel))
						continue;

					// Each new object from a later hit is inserted where indexOfLevel puts its
					// kind, keeping the list grouped by level; objects already present are skipped
					// so overlapping hits add no duplicates.
					int index = SelectableUtils.indexOfLevel(impliedSelectables,
							(ObjectType) sel.getKind());
					impliedSelectables.add(index, sel);
				}
			}
		}


		if (HCollectionUtils.isValid(impliedSelectables)) {
			if (view.designState.poolNavigation && view.designState.showPools) {
				if (!pickByConventionalPriority) {
					// Without a list, a pool row or column under the point wins and its second
					// element is returned; otherwise resolution falls back to the first hit.
					Pair pair = view.routingOverlay.getRowAtPoint(mousePos);
					if (pair != null)
						return (Selectable) pair.getObj2();

					pair = view.routingOverlay.getColumnAtPoint(mousePos);
					if (pair != null)
						return (Selectable) pair.getObj2();

					return resolveTile((HitResult) selections.get(0), mousePos);
				} else {
					// With a list, a span (or failing that a column) gives a RouteSolder as first
					// element; its node and any arc instance are put at the front, node first, and
					// the node is returned at once, skipping the wire picking and filtering below.
					Pair pair = view.routingOverlay
					.getSpanAtPoint(mousePos);
					if (pair == null)
						pair = view.routingOverlay.getColumnAtPoint(mousePos);
					if (pair != null) {
						Node2 n = ((RouteSolder) pair.getObj1()).getNode();

						Arc2 arc = ((RouteSolder) pair.getObj1()).hasArc() ?
								((RouteSolder) pair.getObj1()).getArcInstance(true) : null;
								if (arc != null)
									selectables.add(0, arc);
								selectables.add(0, n);

								view.repaintAll();

								return n;
					}
				}
			}

			// Order matters: pickByIndex puts the picked wire at the front, replaceWiresWithNets
			// then adds or substitutes nodes, and only after that is mouseSel taken from the head.
			pickByIndex(impliedSelectables, -1, mousePos);
			replaceWiresWithNets(impliedSelectables);

			if (mouseSel == null)
				mouseSel = (Selectable) impliedSelectables.get(0);

			// Hop Arc above wires
			if (view.designState.routingEnabled
					&& view.designState.arcsEnabled) {
				// The arc is inserted after mouseSel was chosen, so it heads the list but is not
				// the returned selectable; the filtering below likewise runs after mouseSel is
				// fixed.
				Arc2 arc = view.floorplanModel.getArcAt(mousePos);
				if (arc != null)
					impliedSelectables.add( 0, arc );
			}

			if (pickByConventionalPriority){
				 removeNonPlaceable(impliedSelectables);
				 selectables.addAll(impliedSelectables);
			}
		}

		// Debug output of the first tile and its bounds
		if (HCollectionUtils.isValid(impliedSelectables)) {
			// Prints only the first tile in the merged list and its bounds, and only when
			// collecting into a list with display coordinates enabled.
			if (pickByConventionalPriority && FedUtils.isFedDisplayCoords()) {
				for (Iterator it = impliedSelectables.iterator(); it.hasNext();) {
					Object next = it.next();
					if (next instanceof Tile) {
						Tile tile = (Tile) next;
						HSystem.out("--------------------------------------------------------------");
						HSystem.out(tile + ": " +
								view.floorplanModel.getTileBounds(tile));
						break;
					}
				}
			}
		}
		return mouseSel;
	} // resolveSelectable(Point, Selectable, ArrayList)

	// Puts the wire (or its node) of the given tile under the point at the front of the list.
	private Selectable pickByIndex(ArrayList impliedSelectables, int tileIndex, Point mouseCoord) {
		if ( ! view.designState.pickWires) {
			return null;
		}

		// An index of -1 means search the list for the first tile tag; with a null list the index
		// stays -1 and nothing is picked.
		if (tileIndex == -1 && impliedSelectables != null)
			tileIndex = FedUtils.findFirstTileTag(impliedSelectables);

		if (tileIndex == -1)
			return null;

		if (!view.floorplanModel.hasTile(tileIndex))
			return null;

		Tile coord = FedUtils.tileFromTag(tileIndex, view.routeApi);
		if (coord == null)
			return null;

		// The slop is 2 above zoom level 15 and 5 otherwise, so zoom 20 uses the tighter
		// rectangle.
		Rectangle mi = view.getSlopRect(mouseCoord, view.designState.zoomLevel > 15 ? 2 : 5);

		// Every branch of the loop body returns, so only the first device connection inside the
		// slop rectangle is ever examined.
		for (Iterator it = view.floorplanModel.getDeviceConnections(coord, mi).iterator(); it.hasNext();) {
			WireInstance wire = (WireInstance) it.next();
			Node2 details = wire.getNode();

			if (details != null) {
				if (ViewConstants.getFedWiresEnabled()) {
					if (impliedSelectables != null){
						// The node goes to index 1, just behind its wire, unless it is already in
						// the list.
						impliedSelectables.add(0, wire);
						if (!impliedSelectables.contains(details))
							impliedSelectables.add(1, details);
					}
					return  wire;
				}

				// With wires not kept, the node is inserted at the front in place of the
				// wire.
				if (impliedSelectables != null)
					impliedSelectables.add(0, details);
				return details;
			}

			if (impliedSelectables != null)
				impliedSelectables.add(0, wire);
			return wire;
		}

		return null;
	}

	private void replaceWiresWithNets(ArrayList implied) {
		// Replace each wire by its node, or add the node after the wire
		// when wires are kept.
		for (int i = implied.size() - 1; i >= 0; i--) {
			// Walking from the end means inserting at i+1 only shifts elements already visited:
			// [wire, tile] with wires kept becomes [wire, node, tile] at i=0. If the node is
			// already listed, the wire stays even when wires are not kept.
			Selectable selectable = (Selectable) implied.get(i);
			if (selectable.getKind() == ObjectType.WIRE){
				Node2 details = ((WireInstance) selectable).getNode();
				if (details != null && !implied.contains(details)){
					if (ViewConstants.getFedWiresEnabled())
						implied.add(i+1, details);
					else
						implied.set(i, details);
				}
			}
		}
	}

	private void removeNonPlaceable(ArrayList selections) {
		// When routes are hidden globally the list is left unfiltered.
		if (ViewConstants.getRouteHidden())
			return;

		for (Iterator iter = selections.iterator(); iter.hasNext();) {

			Selectable selectable = (Selectable) iter.next();

			boolean removable = false;

			// Sites use the design-state visibility check; pins, place locations and site type
			// nets use their own filtered-out flag; every other kind is kept.
			if (selectable.getKind() == ObjectType.SITE) {
				Site site = (Site) selectable;
				removable = FedUtils.isSiteHidden(site, view.designState);
			}
			else if (selectable.getKind() == ObjectType.SITE_PIN){
				SitePin sitePin = (SitePin) selectable;
				removable = sitePin.isFilteredOut();
			}
			else if (selectable.getKind() == ObjectType.PLACE_LOC){
				Bel2 bel = (Bel2) selectable;
				removable = bel.isFilteredOut();
			}
			else if (selectable.getKind() == ObjectType.PLACE_LOC_PIN){
				BelPin belPin = (BelPin) selectable;
				removable = belPin.isFilteredOut();
			}
			else if (selectable.getKind() == ObjectType.SITE_TYPE_NET){
				DeviceSiteTypeNet site = (DeviceSiteTypeNet) selectable;
				removable = site.isFilteredOut();
			}

			// Removal goes through the iterator so the loop can continue while elements are
			// dropped.
			if (removable)
				iter.remove();
		}
	}

	public NetProxy findRoutedNet(Point p, ArrayList selected) {
		return netFinder
				.findRoutedNet(p, selected);
	}

	public ArrayList findNetsInRect(Rectangle r) {
		return netFinder.findNetsInRect(r);
	}

	private Selectable resolveTile(HitResult hr, Point mousePos) {
		Selectable selectable = view.floorplanModel.getSelectableAt(hr, mousePos);
		// A bare tile hit is refined to the first tile node under the point, or failing that the
		// first point node; other hits are kept as found.
		if (selectable != null
				&&
				selectable.getKind() == ObjectType.TILE) {

			Tile coord = (Tile) selectable;
			ArrayList coordSel = view.floorplanModel.getTileNodesAt(coord, mousePos);
			if (HCollectionUtils.isValid(coordSel))
				selectable = (Selectable) coordSel.get(0);

			else if (HCollectionUtils.isValid( coordSel = view.floorplanModel.getPointNodes(mousePos)) )
				selectable = (Selectable) coordSel.get(0);
		}
		
		// The hover is updated from the refined selectable even when an arc or wire is returned
		// below instead.
		netFinder.filterHover(selectable);

		// Arcs take precedence: first the arc exactly at the point, then one near it.
		if (view.designState.routingEnabled
			&& view.designState.arcsEnabled){
		Arc2 arc = view.floorplanModel.getArcAt(mousePos);
		if ( arc != null )
			return arc;
		arc = view.floorplanModel.findArcNear(mousePos);
		 if ( arc != null)
			 return arc;
		}

		// The hit's tile index is passed with a null list, so pickByIndex only returns the first
		// connection wire or its node and changes no list.
		Selectable site = pickByIndex(null, FedUtils.tileIndexOfHit(hr), mousePos);
		if (site != null)
			return site;

		return selectable;
	}

	public void clearCache() {
		netFinder.clearCache();
	}

	public final void cleanup() {
		view = null;
		// The finder is cleaned up before the field is cleared.
		netFinder.cleanup();
		netFinder = null;
	}

  } // class SelectionResolver
