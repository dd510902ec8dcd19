/*
 * Route data access for a CachedView: it forwards route queries to the view's route API. It also
 * keeps a dirty flag and the last view key, which together decide when routing needs rebuilding.
 */
package ui.views.enummap;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.fed.coords.ArcSet;
import ui.data.fed.proto.RouteData;

/**
 * Builds the route data the cached view draws, through the route engine, and tells whether the
 * routing must be rebuilt: after it was marked dirty, or when the view dimensions changed.
 */
public final class RouteDataBuilder {
	private final CachedView view;
	private boolean routingDirty = true;
	private Object lastViewKey;

	RouteDataBuilder(CachedView view) {
		this.view = view;
	}

	/**
	 * True once after markRoutingDirty, and whenever the view key differs from the last one asked.
	 */
	public boolean needsRouteUpdate(ArcSet arcSet, Object viewKey) {
		// viewKey must not be null, since equals is called on it. The flag starts dirty, so the
		// first call returns true. After markRoutingDirty, a call with k1 returns true, a second
		// call with k1 returns false, and a call with k2 returns true again.
		final boolean update = routingDirty || !viewKey.equals(lastViewKey);
		// The flag is cleared and the key remembered on every call, so each change is reported
		// only once.
		routingDirty = false;
		lastViewKey = viewKey;
		return update;
	}

	public void markRoutingDirty() {
		routingDirty = true;
	}

	/**
	 * Route data of the given nets; a null net list collects the routes of all nets.
	 */
	public RouteData collectRoutes(ArrayList nets, ArcSet arcSet, boolean fullRoute) {
		if (nets == null) {
			// On this path fullRoute is not used; route data is requested by tiles instead of by
			// nets.
			return view.routeApi.getRouteDataForTiles(null, arcSet, false);
		}
		return view.routeApi.getRouteDataOfNets(nets, fullRoute, arcSet);
	}

	/**
	 * Route data of the given pips and nets; a null net list adds no nets.
	 */
	public RouteData buildRouteData(ArrayList pips, ArrayList nets, ArcSet arcSet) {
		// An empty list replaces null so the route API always receives a list of nets.
		return view.routeApi.getRouteDataOfNets(nets != null ? nets : Collections.EMPTY_LIST, pips, arcSet);
	}
}
