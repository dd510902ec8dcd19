/*
 * Wraps a native tile handle and answers device-model questions about one tile. Scalar facts such
 * as row, span, name and flags come straight from devmodeli through m_cPtr. Lists of sites, nodes,
 * wire instances, neighbours and arcs come from the DeviceModel's device oracle, which is always
 * asked with a one-element list holding this tile. Most filtering methods fetch the full site or
 * child list first and then filter it in Java against an ArcSet area, a name or a flag. Geometric
 * lookups take site rectangles from the area, so the area must be non-null there.
 */
package ui.data.device;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.hdpart.DeviceBuilder;
import ui.data.place.PlaceApi;
import ui.data.xgd.Xgd;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.layout2.GeometryUtils;

public final class Tile extends NativeObject implements Comparable, Selectable, TclAnyAccessor {

    public Tile(long cPtr) {
        super(cPtr);
    }

    public int getRowIndex() {
        return devmodeli.Tile_getRow(m_cPtr);
    }

    public int getColumnIndex() {
        return devmodeli.Tile_getColumn(m_cPtr);
    }

    public long getTileIndex() {
        return devmodeli.Tile_getIndex(m_cPtr);
    }

    public boolean isCenterTile() {
        return devmodeli.Tile_isCenterTile(m_cPtr);
    }

    public boolean isCenter() {
        return isCenterTile();
    }

    public boolean isInterconnectTile() {
        return devmodeli.Tile_isInterconnectTile(m_cPtr);
    }

    public boolean isNullTile() {
        return devmodeli.Tile_isNullTile(m_cPtr);
    }

    /**
     * Null tiles also count as regular here unless they are flagged as center or interconnect
     * tiles.
     */
    public boolean isRegularTile() {
        return !isCenter() && !isInterconnectTile();
    }

    public boolean hasUsableSite() {
        // Looks only at the site type at index 0 of the tile type; the zero-count check
        // short-circuits so that type is never requested for a tile without sites.
        return (getNumSites() != 0) && (getTileType().getSiteType(0).isUsable());
    }

    public ObjectType getObjectType() {
        return ObjectType.TILE;
    }

    @Override
    public String getName() {
        return devmodeli.Tile_getName(m_cPtr);
    }

    @Override
    public String formatName(Object formatParam) {
        return getName();
    }

    @Override
    public String toString() {
        return getDescription2(false);
    }

    // Slot reservation is a no-op.
    public void reserveSlots(final DeviceModel deviceModel, final int siteIndexInTile, final int slot) {
    }

    public void reserveSlotsList(final DeviceModel deviceModel, final ArrayList sinks, final int minX, final int minY, final int maxX, final int maxY, final int slot) {
    }

    public void reserveSlotsRange(final DeviceModel deviceModel, final int pipIndex, final int minY, final int maxY, final int spread, final Comparator comparator)
    {
    }

    public int getXSpan() {
        return devmodeli.Tile_getXSpan(m_cPtr);
    }

    public int getYSpan() {
        return devmodeli.Tile_getYSpan(m_cPtr);
    }

    public int getSiteWidth() {
        return devmodeli.Tile_getSiteWidth(m_cPtr);
    }

    public boolean isValid() {
        return getTileType().isValid();
    }

    public boolean hasSites() {
        return (getNumSites() > 0);
    }

    public int getNumSites() {
        return devmodeli.Tile_getNumSites(m_cPtr);
    }

    /**
     * Counts the oracle's site list, which builds the whole list, whereas getNumSites asks the
     * native side for its count directly.
     */
    public int countSites(final DeviceModel deviceModel) {
        return this.getSites(deviceModel).size();
    }

    public Site getSite(final int index) {
        // Indexes at or past the native site count give null instead of a native call. The Site
        // gets no DeviceInfo2, unlike getSiteFor.
        if (index >= getNumSites()) return null;
        long lPtr = devmodeli.Tile_getSite(this.m_cPtr, index);
        return new Site(lPtr, (DeviceInfo2) null);
    }

    public Site getSiteFor(final int index, final DeviceModel deviceModel) {
        if (index >= getNumSites()) return null;
        long lPtr = devmodeli.Tile_getSite(this.m_cPtr, index);
        // Same bounds rule as getSite, but attaches the model's device info to the Site.
        return new Site(lPtr, deviceModel.getDeviceInfo());
    }

    public ArrayList getSites(final DeviceModel deviceModel) {
        // Uses the oracle's typed lookup without descending into children.
        return findSitesByMode(deviceModel, false);
    }

    public ArrayList findSites(final DeviceModel deviceModel, final boolean searchChildren, final boolean preserveOrder) {
        return deviceModel.getDeviceOracle().getSitesForTilesExtended(Arrays.asList(this), searchChildren, preserveOrder);
    }

    public ArrayList findSitesByMode(final DeviceModel deviceModel, final boolean searchChildren) {
        return deviceModel.getDeviceOracle().getSitesForTilesWithTypes(Arrays.asList(this), searchChildren);
    }

    public ArrayList getActiveSites(final DeviceModel deviceModel) {
        final ArrayList sites = getSites(deviceModel);
        final ArrayList activeSites = new ArrayList(sites.size());
        // Keeps the oracle's order and drops every site whose isEnabled is false.
        for (final Site site : (ArrayList<Site>) sites)
            if (site.isEnabled())
                activeSites.add(site);
        return activeSites;
    }

    /**
     * Joins up to eleven site names (indexes 0 to 10) with ", ". With twelve or more sites, at
     * index 11 it appends " ... " and the name at index 10, then stops. An empty site list returns
     * "".
     */
    public String describeSites(final DeviceModel deviceModel) {
        final ArrayList sites = this.getSites(deviceModel);
        if (sites.isEmpty()) return "";
        final int sliceCount = 10;
        final StringBuilder buf = new StringBuilder(50);
        for (int i=0; i<sites.size(); ++i) {
            if (i > sliceCount) {
                buf.append(" ... ").append(((Site)sites.get(i-1)).getSiteName(deviceModel.getDeviceInfo()));
                break;
            }
            buf.append(((Site)sites.get(i)).getSiteName(deviceModel.getDeviceInfo()));
            if (i+1 < sites.size() && i < sliceCount) buf.append(", ");
        }
        return buf.toString();
    }

    public ArrayList getSitesInArea(final DeviceModel deviceModel, final ArcSet area) {
        // A null area means no filtering, so all sites come back.
        if (area == null) return this.getSites(deviceModel);
        final ArrayList sites = getSites(deviceModel);
        final ArrayList sliced = new ArrayList(sites.size());
        for (final Site s : (ArrayList<Site>) sites)
            if (area.contains(s))
                sliced.add(s);
        return sliced;
    }

    public ArrayList getSitesNamed(final DeviceModel deviceModel, final String name) {
        // An empty name means no filtering; otherwise only sites whose getName equals it exactly
        // are kept.
        if (Strings.isEmpty(name))
            return this.getSites(deviceModel);
        final ArrayList sites = getSites(deviceModel);
        final ArrayList filtered = new ArrayList();
        for (final Site s : (ArrayList<Site>) sites)
            if (s.getName().equals(name))
                filtered.add(s);
        return filtered;
    }

    public ArrayList getSiteTypes(final DeviceModel deviceModel) {
        final ArrayList sites = this.getSites(deviceModel);
        final ArrayList unique = new ArrayList(2);
        // Deduplicates with List.contains, which relies on SiteType equality, and keeps first-seen
        // order; a tile with no sites gives an empty list.
        for (final Site site : (ArrayList<Site>) sites) {
            final SiteType type = site.getSiteTypeObject();
            if (!unique.contains(type)) unique.add(type);
        }
        return unique;
    }

    public ArrayList getConnectedPips(final DeviceModel deviceModel) {
        final ArrayList pips = new ArrayList(10);
        // Returns an empty list without querying the oracle when the native site count is zero.
        if (getNumSites() == 0) return pips;
        final ArrayList sites = getSites(deviceModel);
        for (final Site site: (ArrayList<Site>) sites)
            pips.addAll(site.getAllBelsFiltered(deviceModel, true, false));
        return pips;
    }

    public ArrayList getConnectedPipsPlaced(final DeviceModel deviceModel, final boolean theirsOnly, final PlaceApi placeApi) {
        // Without a placement API this falls back to the unplaced query, and theirsOnly has no
        // effect.
        if (placeApi == null) return getConnectedPips(deviceModel);

        final ArrayList pips = new ArrayList(10);
        if (getNumSites() == 0) return pips;
        final ArrayList sites = getSites(deviceModel);
        for (final Site site : (ArrayList<Site>) sites)
            pips.addAll(site.getBelsForPlacement(deviceModel, true, theirsOnly, placeApi));
        return pips;
    }

    public ArrayList collectMacroWires(final ArcSet area) {
        final ArrayList result = new ArrayList();
        // A null area or an area without Xgd graphics gives an empty list.
        if (area == null)
            return result;
        final Xgd graphics = area.getXgd();
        if (graphics == null)
            return result;

        Switchbox w0 = null, w1 = null, w2 = null, w3 = null;
        w0 = new Switchbox(this, 30, 0, null);
        // Only regular tiles get the three extra switchboxes; center and interconnect tiles can
        // yield w0 at most.
        if (isRegularTile()) {
            w1 = new Switchbox(this, 286, 0, null);
            w2 = new Switchbox(this, 542, 0, null);
            w3 = new Switchbox(this, 798, 0, null);
        }
        // Each later box is tested only if the earlier one was inside the area, so the result is
        // always a leading run of w0, w1, w2, w3. For example, on a regular tile where the area
        // holds w0 and w1 but not w2, the result is [w0, w1] and w3 is never tested. Every added
        // box takes the current macro's name.
        if (area.contains(w0)) {
            result.add(w0); w0.setName(graphics.m_currentMacro.getName());
            if (w1 != null && area.contains(w1)) {
                result.add(w1); w1.setName(graphics.m_currentMacro.getName());
                // w2 cannot be null here, because a non-null w1 means the regular-tile branch also
                // created w2 and w3.
                if (area.contains(w2)) {
                    result.add(w2); w2.setName(graphics.m_currentMacro.getName());
                    if (area.contains(w3)) {
                        result.add(w3); w3.setName(graphics.m_currentMacro.getName());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a single ConnectivityBox and returns it, named after the current macro, only when the
     * area contains it; otherwise null.
     */
    public ConnectivityBox findMacroWire(final ArcSet area) {
        if (area == null)
            return null;
        final Xgd graphics = area.getXgd();
        if (graphics == null)
            return null;

        final ConnectivityBox w0 = new ConnectivityBox(this, 303, 0, null);
        if (area.contains(w0)) {
            w0.setName(graphics.m_currentMacro.getName());
            return w0;
        }
        return null;
    }

    public ArrayList queryFloorplan(final ConstraintsHandler floor) {
        return floor.getTileSiteInstances(this);
    }

    public int countChildren(final DeviceModel deviceModel) {
        return this.getChildren(deviceModel).size();
    }

    public ArrayList getChildren(final DeviceModel deviceModel) {
        // Child Node2 objects come from the oracle, and the count and name lookups below reuse
        // this full query.
        return deviceModel.getDeviceOracle().getNode2sForTiles(Arrays.asList(this));
    }

    public ArrayList getNodeItemsFiltered(final DeviceModel deviceModel, final ArcSet area) {
        // A null area means no filtering, so every child node of the tile is returned.
        if (area == null) return this.getChildren(deviceModel);
        // Keeps the kids in oracle order and drops any that the area does not contain.
        final ArrayList kids = getChildren(deviceModel);
        final ArrayList sliced = new ArrayList(kids.size());
        for (final Node2 kid : (ArrayList<Node2>) kids)
            if (area.contains(kid))
                sliced.add(kid);
        return sliced;
    }

    /**
     * Returns the first child whose name equals the given one exactly, or null if none matches.
     */
    public Node2 findChildNamed(final String name, final DeviceModel deviceModel) {
        final ArrayList kids = getChildren(deviceModel);
        for (final Node2 kid : (ArrayList<Node2>) kids)
            if (kid.getName().equals(name))
                return kid;
        return null;
    }

    public ArrayList getRelatives(final DeviceModel deviceModel) {
        return deviceModel.getDeviceOracle().getWireInstancesForTiles(Arrays.asList(this));
    }

    public final List getNeighbors(final DeviceModel deviceModel) {
        return deviceModel.getDeviceOracle().getNeighbors(Arrays.asList(this));
    }

    public ArrayList getWiresTo(final DeviceModel deviceModel, final Switchbox sink) {
        return deviceModel.getDeviceOracle().getArc2sFor(Arrays.asList(this), sink);
    }

    public ArrayList getLinks(final DeviceModel deviceModel) {
        // Returns an empty list without querying the oracle when the native site count is zero.
        if (getNumSites() == 0) return new ArrayList();
        ArrayList links = new ArrayList(1);
        final ArrayList sites = getSites(deviceModel);
        for (Site site: (ArrayList<Site>) sites) {
            // Sites without a clock region are skipped, and each region is added once, in
            // first-seen site order.
            final ClockRegion link = site.getClockRegion(deviceModel);
            if (link != null && !links.contains(link))
                links.add(link);
        }
        return links;
    }

    public ArrayList getLinksIn(final DeviceModel deviceModel, final ArcSet area) {
        // A null area falls back to the unfiltered clock-region lookup.
        if (area == null)
            return this.getLinks(deviceModel);
        ArrayList links = new ArrayList(1);
        final ArrayList sites = getSitesInArea(deviceModel, area);
        for (final Site site: (ArrayList<Site>) sites) {
            ClockRegion link = site.getClockRegion(deviceModel);
            if (link != null && !links.contains(link))
                links.add(link);
        }
        // When no site inside the area has a clock region, the area's own regions for this tile
        // are used as they come, without the duplicate check.
        if (links.isEmpty())
            links.addAll(area.getClockRegions(this));
        return links;
    }

    public ClockRegion getFirstLink(final DeviceModel deviceModel) {
        ArrayList list = getLinks(deviceModel);
        // The first entry follows site order, so it is the region of the earliest site that has
        // one.
        if (list.isEmpty()) return null;
        return (ClockRegion) list.get(0);
    }

    public ClockRegion getFirstLinkIn(final DeviceModel deviceModel, final ArcSet area) {
        ArrayList list = getLinksIn(deviceModel, area);
        // Also returns null for an empty list, including when the area's fallback regions are
        // empty.
        if (list.isEmpty()) return null;
        return (ClockRegion) list.get(0);
    }

    public int countLinks(final DeviceModel deviceModel) {
        return this.getLinks(deviceModel).size();
    }

    public int countLinksIn(final DeviceModel deviceModel, final ArcSet area) {
        return this.getLinksIn(deviceModel, area).size();
    }

    public Chip getChip() {
        long lPtr = devmodeli.Tile_getChip(m_cPtr);
        // A zero native pointer is returned as null instead of being wrapped.
        return (lPtr == 0) ? null : new Chip(lPtr);
    }

    public int getIndexInChip() {
        // The native index is narrowed to int by the cast.
        return (int) devmodeli.Tile_getIndexInChip(m_cPtr);
    }

    public String getNameInChip() {
        return devmodeli.Tile_getNameInChip(m_cPtr);
    }

    /**
     * Returns the first site, in site order, whose bounds contain the point. Sites without bounds
     * are skipped, and null comes back when nothing matches.
     */
    public Site findSiteAt(final ArcSet area, final int xWorld, final int yWorld) {
        final ArrayList sites = this.getSites(area.getDeviceModel());
        Site hit = null;
        for (final Site site: (ArrayList<Site>) sites) {
            final Rectangle rect = area.getSiteBounds(site);
            if (rect != null && GeometryUtils.contains(rect, xWorld, yWorld)) {
                hit = site;
                break;
            }
        }
        return hit;
    }

    /**
     * Measures from the point to each bounding rectangle's center. The strict less-than keeps the
     * earlier site on ties. For example, with centers (0,0) and (10,0) and the point (4,0), the
     * distances are 4 and 6, so the first site wins. Null comes back when no site has bounds.
     */
    public Site findNearestSite(final ArcSet area, final int xWorld, final int yWorld) {
        final ArrayList sites = this.getSites(area.getDeviceModel());
        Site nearest = null;
        double distance = Double.MAX_VALUE;
        for (final Site site: (ArrayList<Site>) sites) {
            final Rectangle rect = area.getSiteBounds(site);
            if (rect == null) continue;
            double delta = Point.distance(xWorld, yWorld, rect.getCenterX(), rect.getCenterY());
            if (delta < distance) {
                distance = delta;
                nearest = site;
            }
        }
        return nearest;
    }

    public Site findNearestSiteTo(final ArcSet area, final Point cloud) {
        return findNearestSite(area, cloud.x, cloud.y);
    }

    public Collection findSitesAt(final ArcSet area, final int xWorld, final int yWorld) {
        // The point is turned into a rectangle so that the intersection test in findSitesInRect
        // can be reused.
        return findSitesInRect(area, GeometryUtils.pointToRect(xWorld, yWorld));
    }

    public Collection findSitesInRect(final ArcSet area, final Rectangle screenRect) {
        final ArrayList sites = this.getSites(area.getDeviceModel());
        final ArrayList located = new ArrayList();
        for (final Site site : (ArrayList<Site>) sites) {
            // Uses physical bounds rather than the site bounds used by findSiteAt, and collects
            // every intersecting site instead of stopping at the first.
            final Rectangle rect = area.getPhysBounds(site, true);
            if (rect != null && GeometryUtils.intersects(rect, screenRect))
                located.add(site);
        }
        return located;
    }

    public int getXgdTileRef() {
        // Builds the graphics lookup key from the tile tag and the native tile index.
        return XgdTypeMapping.encodeKey(XgdType.XGD_TILE, getTileIndex());
    }

    public String getTileTypeName() {
        return this.getTileType().getName();
    }

    @Override
    public String getTypeName() {
        return this.getObjectType().getName();
    }

    public TileType getTileType() {
        return new TileType(devmodeli.Tile_getTileType(m_cPtr));
    }

    public int acceptVisitor(DeviceBuilder visitor) { return visitor.visitTile(this); }

    @Override
    public String getDescription2(boolean linkify) {
        String tname = getName();
        // The "NULL_" prefix is dropped only for null tiles: "NULL_X3" becomes "Tile: X3".
        // Non-null tiles keep their full name.
        if (isNullTile() && tname.startsWith("NULL_"))
            tname = tname.substring(5);
        String desc = "Tile: " + tname;
        // The HTML form is produced only on request; toString passes false and gets plain text.
        if (linkify)
            desc = HTMLUtils.createHTMLString(desc);
        return desc;
    }

    public int compareByName(Tile tile) {
        return Strings.getNaturalComparator().compare(getName(), tile.getName());
    }

    public boolean isDCMTile() {
        return devmodeli.Tile_isDCMTile(m_cPtr);
    }

    public boolean isGtTile() {
        // True for a tile holding either a GT site or a GT clock site.
        return devmodeli.Tile_isGTSiteTile(m_cPtr) || devmodeli.Tile_isGTClockSiteTile(m_cPtr);
    }

    public boolean isReserved() {
        // Always false; no tile reports itself as reserved.
        return false;
    }

    /* Implementation of interfaces. */

    @Override
    public int compareTo(Object object) { return compareByName((Tile)object); }

    @Override
    public TclAny getSelf() {
        // A fresh TclAny is created and then filled by the native call from this tile's handle.
        final TclAny self = new TclAny();
        devmodeli.getTclAnyForTile(this.getCPtr(), self.getCPtr());
        return self;
    }

    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }

    public static final int SITE_WIDTH = 4;
    public static final int SITE_HEIGHT = 4;
    public static final int SITE_MARGIN_X = 2;
    public static final int SITE_MARGIN_Y = 2;
    public static final int MAX_LISTED_SITES = 20;
    public static final int HORIZONTAL_ORIGIN = 340;
    /**
     * Derived from the origin, giving 340 + 50 = 390.
     */
    public static final int HORIZONTAL_LIMIT = HORIZONTAL_ORIGIN + 50;
    public static final int VERTICAL_STEP = 40;
    public static final int VERTICAL_LIMIT = 370;
}
