package ui.views.fed.selection;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.PipJunction;
import ui.data.device.site.Site;
import ui.data.fed.proto.RouteData;
import ui.data.netlist.Net;
import ui.data.physdb.NetProxy;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.fededitor.FedEditor;
import ui.views.fed.util.DeviceTreeIcons;

/**
 * 
 * Looks up the routed net under a given location and tracks the
 * hovered pip junction. Used by {@link SelectionResolver}.
 *
 */
public class RoutedNetFinder {
	private FedEditor _view;

	private PipJunction _hoveredPip;

	// last lookup made with a selection list: tile coordinate, site pointer and route data
	private Triplet _cachedRoutedList;

	// last lookup made without a selection list: tile coordinate, site pointer and route data
	private Triplet _cachedRouted;


	public RoutedNetFinder(SelectionResolver selectionResolver){
		_view = selectionResolver.view
;	}
	
	/**
	 * Returns the routed net under the given point, or null. If a selection
	 * list is given, the net (or the proxy when it has no net) is added to it.
	 */
	public NetProxy findRoutedNet(Point p, ArrayList selected) {
		if (!_view.designState.routingEnabled)
			return null;
		
		if (_view.routeApi.hasNoRouteData())
			return null;
		
		if (!_view.designState.showSelectedNets && !_view.designState.showAllNets && !_view.designState.showHoveredNets)
			return null;
		
		if (_view.designState.routingSuspended)
			return null;

		Site site = null;
		int tileCoord = _view.floorplanModel.getPointIndex(p);

		// -1 means no tile lies under the point, so the search falls back to the first tile in a
		// rectangle around it.
		if (tileCoord == -1) {
			// look for a tile near the point
			Rectangle r = GeometryUtils.rectAround(p,
					_view.floorplanModel.tileGeometry.searchWidth,
					_view.floorplanModel.tileGeometry.searchHeight);
			ArrayList inRadius = _view.floorplanModel.getRectNodesSlopAlt(r, true);

			if (inRadius.isEmpty())
				return null;

			tileCoord = (Integer) (inRadius.get(0));
		} else {
			// The site is only looked up for a direct tile hit; a fallback tile always leaves it
			// null.
			site = _view.floorplanModel.getSiteAtIndex(tileCoord, p);
		}

		_view.routeApi.refreshRouteData();

		RouteData routeData = null;
		NetProxy netProxy = null;
		long startNanos = XgdRenderUtils.now();
		// reuse the route data of the last lookup on the same tile and site
		if (selected != null) {
			if (_cachedRoutedList != null && ((Integer)_cachedRoutedList.getObj1()) == tileCoord && ((Long)_cachedRoutedList.getObj2()) == (site != null ? site.getCPtr() :0))
				routeData = (RouteData)_cachedRoutedList.getObj3();
		} else {
			if (_cachedRouted != null && ((Integer)_cachedRouted.getObj1()) == tileCoord&& ((Long)_cachedRouted.getObj2()) == (site != null ? site.getCPtr() :0))
				routeData = (RouteData)_cachedRouted.getObj3();
		}
		if (routeData != null)
			netProxy = _view.floorplanModel.findFedPhys(routeData, p);
		else{
			// use the site instead of the tile if there is one
			if (site != null) {
					routeData = _view.routeApi.getRouteDataOfSite(site, _view.designState, true);
			} else
				routeData = _view.routeApi.getRouteDataForTiles((Collection)
				Arrays.asList(tileCoord), _view.designState, true);
			if (routeData != null) {
				netProxy = _view.floorplanModel.findFedPhys(routeData, p);
				// A lookup without a list fills both caches, while a lookup with a list only fills
				// its own.
				if (selected != null)
					_cachedRoutedList = new Triplet(tileCoord,
							site != null ? site.getCPtr() : 0, routeData);
				else
					_cachedRoutedList = _cachedRouted = new Triplet(
							tileCoord, site != null ? site.getCPtr() : 0,
									routeData);
			}
		}
		_view.routeApi.refreshRouteData();
		// With no net and continueWithoutNet off, a detailed level returns null before anything is
		// added to the list.
		if (netProxy == null && !_view.designState.continueWithoutNet){
			if (_view.designState.preferNets || !_view.designState.preferPins)
				if (DeviceTreeIcons.isDetailed(_view.designState.detailLevel))
					return null;
		}
		
		XgdRenderUtils.debugIfSlow("FedFinderDetailed.findRoutedDataNet:",
				startNanos, .5f);

		if (selected != null && netProxy != null){
			Net n = netProxy.getLHNet();
			// The net is preferred; the proxy is added only when it has no net.
			selected.add(n != null ? n : netProxy);
		}
		return netProxy;
	}
	
	/**
	 * Returns the routed nets within the given rectangle, or an empty
	 * list if net display is disabled or nothing is found.
	 */
	public ArrayList findNetsInRect(Rectangle r) {
		if (!_view.designState.routingEnabled)
			return new ArrayList();

		if (!_view.designState.showSelectedNets && !_view.designState.showAllNets && !_view.designState.showHoveredNets)
			return new ArrayList();

		ArrayList nets = _view.floorplanModel.getTilesIn(r);
		if (nets.isEmpty())
			return new ArrayList();

		// filter wires only for this query
		_view.designState.filterWires = true;
		RouteData route = _view.routeApi.getRouteDataForTiles((Collection)nets, _view.designState, true );
		_view.designState.filterWires = false;

		if (route != null)
			return _view.floorplanModel.collectFedPhys(route, r);

		return new ArrayList();
	}
	
	/**
	 * Updates the hovered pip for the given selectable and returns it,
	 * or returns null when routing is disabled.
	 */
	protected Selectable filterHover(Selectable selectable) {
		if (!_view.designState.routingEnabled)
			return null;

		if (selectable != null && selectable.getKind() == ObjectType.PIP_JUNCTION) {
			PipJunction pip = (PipJunction) selectable;
			setHover(pip);
		} else {
			if (_hoveredPip != null)
				clearHover();
		}
		return selectable;
	}

	public void clearHover() {
		if (_hoveredPip == null)
			return;

		// The bounds are read before the field is cleared because they depend on the hovered pip's
		// tile.
		Rectangle r = _view.floorplanModel.getTileBounds(_hoveredPip.getTile());
		_hoveredPip = null;

		if (r != null)
			_view.repaintRectangle(r);
		else
			_view.repaintAll();
	}
	
	// Highlights the given pip, first clearing the highlight of a previously hovered one.
	private void setHover(PipJunction pip) {
		if ( _view.floorplan.getSelection().contains( pip ) ) return;
		if (_hoveredPip == null) {
			// The pip is remembered only if it was painted, so clearHover is never called for one
			// that was not drawn.
			if (DeviceTreeIcons.isHoverEnabled() && DeviceTreeIcons.isPipHoverEnabled()) {
				_view.overlayPainter.drawFlagged(_view.floorplanModel.getGraphics(), pip);
				_hoveredPip = pip;
			}
		} else {
			if (_hoveredPip.equals(pip))
				return;

			Rectangle r = _view.floorplanModel.getTileBounds(_hoveredPip.getTile());
			_hoveredPip = null;

			if (r != null)
				_view.repaintRectangle(r, true);
			else
				_view.repaintAll();

			// Recurses once now that the field is null and takes the paint branch.
			setHover(pip);
		}
	}

	public void clearCache() {
		_cachedRoutedList = null;
		_cachedRouted = null;
	}
	
	/**
	 * Drops every reference; the finder cannot be used afterwards.
	 */
	public final void cleanup() {
		_view = null;
		_hoveredPip = null;
		_cachedRoutedList = null;
		_cachedRouted = null;
	}
}
