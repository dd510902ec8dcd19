/*
 * Wraps a native site of the device model, addressed by m_cPtr, and answers queries by passing
 * that pointer to devmodeli, archi or part, or by handing the site to a DeviceModel's device
 * oracle, clock manager or sitemap, or to a Floorplan's device package. The name comes from the
 * optional deviceInfo when it is set and from the device model otherwise, and that name drives
 * toString, the name-prefix tests and the ordering of compareTo. BEL and pin lists are built
 * afresh on each call, mostly as raw ArrayLists from the oracle, and several methods then filter,
 * search or sort them, using the two comparators of this package to order BELs by their ArcSet
 * bounds. Besides the native pointer, the only Java-side state is the optional site type and
 * device info, both settable after construction.
 */
package ui.data.device.site;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.archi;
import ui.data.device.devmodeli;
import ui.data.device.part;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.BelElementIter;
import ui.data.fed.coords.ArcSet;
import ui.data.place.PlaceApi;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.layout2.GeometryUtils;

/**
 *
 * Site object of the device model
 *
 */
public final class Site extends NativeObject implements Comparable, Selectable, TclAnyAccessor {

    /* Class Constants */
    public static final int siteTypeIpad = devmodeli.get_SiteType_IPAD();
    /**
     * Site type codes read from devmodeli once, when the class is initialized; isPadSite compares
     * getType() with the IPAD and OPAD codes, while isIoSite compares getSiteTypeIndex() with the
     * IO code.
     */
    public static final int siteTypeOpad = devmodeli.get_SiteType_OPAD();
    public static final int siteTypeSlaveSpi = devmodeli.get_SiteType_SLAVE_SPI();
    public static final int siteTypeIo = devmodeli.get_SiteType_IO();
    public static final int siteTypeZend = devmodeli.get_SiteType_ZENDSITETYPE();
    /** Site type category compared by SiteType.isSpecialCategory. */
    public static final int SPECIAL_CATEGORY = devmodeli.get_SiteType_SPECIAL();

    /**
     * Optional site type assigned to this site.
     */
    private SiteType sitePackage;

    /**
     * Optional device info used to resolve the site name.
     */
    public DeviceInfo2 deviceInfo;

    /**
     * Constructor using DeviceInfo object to set the site name
     *
     * @param cPtr  site object's base address
     * @param i     devInfo object for site
     */
    public Site(long cPtr, DeviceInfo2 i) {
        super(cPtr);
        // May be null, in which case getName falls back to the device model's name.
        deviceInfo = i;
    }

    /**
     * Constructor without device info
     *
     * @param cPtr base pointer address for Site object
     */
    public Site(long cPtr) {
        super(cPtr);
        // Without device info, getName asks the device model for the name until setDeviceInfo
        // supplies one.
        deviceInfo = null;
    }

    /**
     * Get the SiteType object for the site object
     *
     * @return the site type
     */
    public SiteType getSiteTypeObject() {
        // Each call wraps the native site type in a new SiteType, so getType, getSiteTypeName,
        // getNumElements, getElementAt and getSiteTypeIndex each build their own wrapper.
        return new SiteType(devmodeli.Site_getSiteType(m_cPtr));
    }

    public String getNameFromDevice() {
        return devmodeli.Site_getName(m_cPtr);
    }

    public String getSiteName(DeviceInfo2 devInfo) {
        // A null devInfo falls back to getName, which still uses this site's own deviceInfo when
        // one is set, so the device model's name results only when both are null.
        if (devInfo == null)
            return getName();
        return part.DeviceInfo_getSiteName(devInfo.getCPtr(), m_cPtr);
    }

    /**
     * Get the site's name.  This will return the name from the device info
     * when it is set, and will fallback to the device model's name.
     *
     * @return site's name
     */
    @Override
    public String getName() {
        String r;
        if (deviceInfo == null)
            return getNameFromDevice();
        else {
            r = part.DeviceInfo_getSiteName(deviceInfo.getCPtr(), m_cPtr);
            return r;
        }
    }

    @Override
    public String formatName(Object o) {
        return getName();
    }

    /**
     * Get the type of the site being modeled
     *
     * @return type of the site
     */
    public int getType() {
        return getSiteTypeObject().getType();
    }

    public Tile getTile() {
        // Each call wraps the native tile in a new Tile; isCfgTile, isCmtTile, isGtSite and
        // isPadSite each fetch it again.
        return new Tile(devmodeli.Site_getTile(m_cPtr));
    }

    public int getIndexInTile() {
        return devmodeli.Site_getIndexInTile(m_cPtr);
    }

    public Chip getTileObject() {
        return getTile().getChip();
    }

    public ClockRegion getClockRegion(DeviceModel Model) {
        // Returns whatever the clock manager finds for this site, possibly null; hasDeviceModel
        // relies on that null.
        return Model.getClockManager().findRegionOfSite(this);
    }

    public ClockRegion getClockRegion(DeviceModel Model, ArcSet arcSet) {
        // Lookup order is the clock manager first, then the first region the ArcSet reports for
        // this site's tile, else null; a null ArcSet uses the clock manager alone.
        if (arcSet == null)
            return getClockRegion(Model);

        ClockRegion cr = Model.getClockManager().findRegionOfSite(this);
        if (cr != null)
            return cr;

        ArrayList v = arcSet.getClockRegions(getTile());
        if (!v.isEmpty())
            return (ClockRegion)v.get(0);

        return null;
    }

    public boolean hasDeviceModel(DeviceModel Model) {
        // True exactly when the model's clock manager finds a clock region for this site.
        return getClockRegion(Model) != null;
    }

    public short getRpmX() {
        return devmodeli.Site_getRpmX(m_cPtr);
    }

    public short getRpmY() {
        return devmodeli.Site_getRpmY(m_cPtr);
    }

    public String getSiteTypeName() {
        return getSiteTypeObject().getName();
    }

    public boolean isTestOrReservedNotPlaceable() {
        // True only when the site is test or reserved and also not placeable; a placeable test or
        // reserved site gives false.
        if (isTest() || isReserved()) {
            return !isPlaceable();
        }

        return false;
    }

    public boolean isTestOrReserved() {
        return isTest() || isReserved();
    }

    public boolean isTest() {
        return devmodeli.Site_isTest(m_cPtr);
    }

    public boolean isTestNotPlaceable() {
        return isTest() && !isPlaceable();
    }

    public boolean isReservedNotPlaceable() {
        return isReserved() && !isPlaceable();
    }

    public boolean isReserved() {
        return devmodeli.Site_isReserved(m_cPtr);
    }

    /** True for a virtual site, one with no physical site of its own in the device. */
    public boolean isVirtual() {
        return devmodeli.Site_isVirtual(m_cPtr);
    }

    /** True when the site is not bonded to a package pin. */
    public boolean isNotBonded() {
        return devmodeli.Site_isNotBonded(m_cPtr);
    }

    /** True when something is placed on the site. */
    public boolean isOccupied() {
        return devmodeli.Site_isOccupied(m_cPtr);
    }

    public boolean isHidden() {
        return devmodeli.Site_isHidden(m_cPtr);
    }

    public boolean isInternal() {
        return devmodeli.Site_isInternal(m_cPtr);
    }

    public boolean isPlaceable() {
        return devmodeli.Site_isPlaceable(m_cPtr);
    }

    public boolean isEnabled() {
        return devmodeli.Site_isEnabled(m_cPtr);
    }

    public boolean isLocked() {
        return devmodeli.Site_isLocked(m_cPtr);
    }

    public boolean isFixed() {
        return devmodeli.Site_isFixed(m_cPtr);
    }

    public boolean isCapable() {
        return devmodeli.Site_isCapable(m_cPtr);
    }

    public boolean isBlocked() {
        return devmodeli.Site_isBlocked(m_cPtr);
    }

    public boolean isPrimitive() {
        return devmodeli.Site_isPrimitive(m_cPtr);
    }

    /** True when the site is present in the device. */
    public boolean isPresent() {
        return devmodeli.Site_isPresent(m_cPtr);
    }

    public SitePin getSitePinAt(SiteType stype, int index) {
        // stype.getPin(index) may give null, which getSitePin turns into a null result.
        return getSitePin(stype.getPin(index));
    }

    public SitePin getSitePin(SitePinDef def) {
        if (def == null)
            return null;

        // The definition's pin index selects the native pin; a zero pointer means there is no pin
        // at that index and gives null.
        int ind = def.getPinIndex();
        long cPtr = devmodeli.Site_getPin(m_cPtr, ind);
        if (cPtr == 0) {
            return null;
        }
        SitePin sp = new SitePin(cPtr, false);
        // Ties the wrapper to this site and its definition before it is checked and returned.
        sp.setSitePin(this, def);
        // Bad and test pins are hidden by returning null, the same filter findSitePinByName
        // applies.
        if (sp.isBad() || sp.isTest())
            return null;

        return sp;
    }

    public SitePin findPinByName(DeviceModel Model, String name) {
        // Linear search over the oracle's pins for this site; the first exact, case-sensitive name
        // match wins, and null means none matched.
        ArrayList sites = getDevicePins(Model);
        Iterator it = sites.iterator();
        while (it.hasNext()) {
            SitePin sp = (SitePin)it.next();
            if (sp.getName().equals(name))
                return sp;
        }

        return null;
    }

    public SitePin findSitePinByName(String name) {
        // Reads native pins by index and re-queries the pin count on every pass; a zero pointer
        // ends the search with null, so later indices are not examined, while bad and test pins
        // are skipped.
        for (int i = 0; i < devmodeli.Site_getNumPins(m_cPtr); i++) {
            long cPtr = devmodeli.Site_getPin(m_cPtr, i);
            if (cPtr == 0)
                return null;

            SitePin sp = new SitePin(cPtr, false);
            if (sp.isBad() || sp.isTest())
                continue;

            if (sp.getName().equals(name))
                return sp;
        }
        return null;
    }

    public SitePin getPinForBelPin(BelPin belPin) {
        return belPin.getHddmPin();
    }

    public ArrayList getDevicePins(DeviceModel Model) {
        // Same query as getAllDevicePins(Model): the oracle's site pins for a one-element list
        // holding this site.
        return Model.getDeviceOracle().getSitePinsForSites(Arrays.asList(this));
    }

    public ArrayList getDevicePins(DeviceModel Model, SiteType sitePackage) {
        // The sitePackage parameter shadows the field of the same name; a null type falls back to
        // the unfiltered pins, and the stored site type is not consulted here.
        if (sitePackage == null)
            return getDevicePins(Model);

        return Model.getDeviceOracle().getSitesWithType(this, sitePackage);
    }

    public ArrayList getDevicePinsFiltered(DeviceModel model, SiteType sitePackage,
            boolean ignoreUnavailableBels, boolean ignorePAPairTerm) {
        // Two steps: filter this site's BELs by type and flags, then ask the oracle for the pins
        // of exactly those BELs.
        ArrayList bels = getBelsFiltered(model, sitePackage, ignoreUnavailableBels, ignorePAPairTerm);
        return model.getDeviceOracle().getBelPinsForBels(bels);
    }

    public ArrayList getSitemapCells(DeviceModel Model) {
        Sitemap sm = Model.getSitemap();

        // A model without a sitemap and a site without sitemap cells both give a new empty list,
        // never null.
        if (sm == null)
            return new ArrayList();

        int num_cell_for_site = sm.getNumCellsForSite(this);

        if (num_cell_for_site == 0)
            return new ArrayList();

        // Cells are fetched by index from 0 to count-1, so the list keeps the sitemap's order; a
        // count of 2 gives [cell 0, cell 1].
        ArrayList cs = new ArrayList(num_cell_for_site);
        for (int i = 0; i < num_cell_for_site; i++) {
            cs.add(sm.getCellForSite(this, i));
        }

        return cs;
    }

    public boolean hasSitemapEntries(DeviceModel Model) {
        Sitemap sm = Model.getSitemap();
        // The null check comes first, so a model without a sitemap gives false instead of being
        // dereferenced.
        return(sm != null && sm.getNumCellsForSite(this) > 0);
    }

    /**
     * Mirrors getSitemapCells but collects cell names, in the same index order and with the same
     * empty-list cases.
     */
    public ArrayList getSitemapNames(DeviceModel Model) {
        Sitemap sm = Model.getSitemap();

        if (sm == null)
            return new ArrayList();

        int num_cell_for_site = sm.getNumCellsForSite(this);

        if (num_cell_for_site == 0)
            return new ArrayList();

        ArrayList cs = new ArrayList(num_cell_for_site);
        for (int i = 0; i < num_cell_for_site; i++) {
            cs.add(sm.getCellNameForSite(this, i));
        }

        return cs;
    }

    public ArrayList getAllDevicePins(DeviceModel Model) {
        return Model.getDeviceOracle().getSitePinsForSites(Arrays.asList(this));
    }

    public ArrayList getAllDevicePins(DeviceModel Model, SiteType sitePackage) {
        // Same behaviour as getDevicePins(Model, SiteType), including the fallback for a null
        // type.
        if (sitePackage == null)
            return getAllDevicePins(Model);

        return Model.getDeviceOracle().getSitesWithType(this, sitePackage);
    }

    public int getNumPins() {
        return devmodeli.Site_getNumPins(m_cPtr);
    }

    /**
     * Create a BEL of the given element type in this site
     *
     * @return the new BEL, or null if it is bad
     */
    public Bel newBel(BelElement type) {
        // Builds the BEL for this site and element, returning null instead of a BEL that reports
        // itself bad.
        Bel bel = new Bel(type, this);
        return bel.isBad() ? null : bel;
    }

    public int getBelCount(DeviceModel Model) {
        // Without a model the native BEL count is used; with one, the count is the size of
        // getBels, which passes true for ignoring unavailable BELs, so the two counts can differ
        // for the same site.
        if (Model == null)
            return getNumBels();

        return getBels(Model).size();
    }

    public int getNumBels() {
        return devmodeli.Site_getNumBels(m_cPtr);
    }

    public int getNumElements() {
        return getSiteTypeObject().getNumElements();
    }

    public BelElement getElementAt(int idx) {
        return getSiteTypeObject().getElementAt(idx);
    }

    public int getSiteTypeIndex() {
        return getSiteTypeObject().getIndex();
    }

    /**
     * Get the object type of this object
     *
     * @return object type of this object
     */
    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }

    public ObjectType getObjectType() {
        return ObjectType.SITE;
    }

    @Override
    public String getTypeName() {
        return getObjectType().getName();
    }

    /**
     * Get a simple string representation of this object
     *
     * @return short descr of this object type
     */
    @Override
    public String toString() {
        // Plain-text form, "Site: " followed by getName(); the HTML form wraps that same text with
        // HTMLUtils.
        return getDescription2(false);
    }

    @Override
    public String getDescription2(boolean doHTML) {
        String descr = "Site: " + getName();
        if (doHTML)
            return HTMLUtils.createHTMLString(descr);
        else
            return descr;
    }

    public SiteType getSitePackage() {
        return sitePackage;
    }

    public void setSitePackage(SiteType _package) {
        sitePackage = _package;
    }

    public String getSitePackageName() {
        // Requires a site type set through setSitePackage; check hasSitePackage first when one may
        // be absent.
        return sitePackage.getName();
    }

    public boolean hasSitePackage() {
        return sitePackage != null;
    }

    public boolean isBufSite(DeviceInfo2 devInfo) {
        // The name comes from getSiteName, so a null devInfo falls back to getName; the test is a
        // case-sensitive prefix match.
        String site_name = getSiteName(devInfo);
        return site_name.startsWith("BUF");
    }

    public boolean isLogicOrDelaySite(DeviceInfo2 devInfo) {
        String site_name = getSiteName(devInfo);
        // Matches when LOGIC or DELAY appears anywhere in the name, not only as a prefix.
        return(site_name.contains("LOGIC") || site_name.contains("DELAY"));
    }

    public boolean isCfgTile() {
        // Tested on the tile's name, not the site's.
        String tile_name = getTile().getName();
        return tile_name.startsWith("CFG_");
    }

    public boolean isIoSiteNotPad() {
        // True only for IO-type sites that isPadSite rejects.
        if (isIoSite()) {
            return !isPadSite();
        }
        return false;
    }

    public boolean isIoSite() {
        // Compares the site type's index, not the type code from getType, with the IO constant.
        return(getSiteTypeIndex() == siteTypeIo);
    }

    public boolean matchesFilter(DevicePackage filter) {
        // A null filter matches every site. Non-IO sites always match; IO sites need a pin in the package.
        if (filter == null)
            return true;
        return !isIoSite() || filter.hasPinBySite(this);
    }

    public boolean isXadcSite(DeviceInfo2 devInfo) {
        String site_name = getSiteName(devInfo);
        return site_name.startsWith("XADC");
    }

    public boolean isPcieSite(DeviceInfo2 devInfo) {
        String site_name = getSiteName(devInfo);
        return site_name.startsWith("PCIE");
    }

    public boolean isSysmon() {
        // Unlike the name tests above, this and isLaguna are decided by a native utility from the
        // site pointer.
        return devmodeli.SiteTypeUtil_isSYSMON(m_cPtr);
    }

    public boolean isLaguna() {
        return devmodeli.SiteTypeUtil_isLAGUNA(m_cPtr);
    }

    public boolean isPadSite() {
        int pad_site = siteTypeIpad;
        int site_type = getType();

        // True only when the type code is IPAD or OPAD and the site's tile is a GT tile; an IPAD
        // site in any other tile gives false.
        if ((site_type == pad_site) || (site_type == siteTypeOpad)) {
            Tile t = getTile();
            return t.isGtTile();
        }

        return false;
    }

    /**
     * Is the site in a CMT_ tile?
     *
     * @return true if the tile name starts with CMT_, false otherwise
     */
    public boolean isCmtTile() {
        String tile_name = getTile().getName();
        return tile_name.startsWith("CMT_");
    }

    public boolean isGtSite() {
        String tile_name = getTile().getName();
        // Decided by the tile name prefix GTX_, GTH_ or GTP_, a separate test from the
        // Tile.isGtTile call used by isPadSite.
        return tile_name.startsWith("GTX_") || tile_name.startsWith("GTH_") || tile_name.startsWith("GTP_");
    }

    public BelElementIter getBelElements(DeviceModel Model) {
        return Model.getBelElements(this);
    }

    public ArrayList getBelLocations(DeviceModel Model) {
        // Same oracle query as getBels, with unavailable BELs ignored.
        return Model.getDeviceOracle().getBelsForSites(Arrays.asList(this), true, false);
    }

    public Iterator iterateBels(DeviceModel Model) {
        // Passes false for ignoring unavailable BELs, unlike getBels, which passes true.
        return listBels(Model, false).iterator();
    }

    public Iterator iterateBelsOfType(DeviceModel Model, SiteType sitePackage) {
        return listBelsOfType(Model, false, sitePackage).iterator();
    }

    public Iterator iterateBelsFiltered(DeviceModel Model, boolean ignoreUnavailableBels) {
        return listBels(Model, ignoreUnavailableBels).iterator();
    }

    public Iterator iterateBelsOfTypeFiltered(DeviceModel Model, boolean ignoreUnavailableBels, SiteType sitePackage) {
        return listBelsOfType(Model, ignoreUnavailableBels, sitePackage).iterator();
    }

    /**
     * Find the BEL of this site with the same element as the given one.
     * On slice sites, elements flagged as excluded are skipped.
     */
    public Bel2 findMatchingBel(DeviceModel Model, Bel2 loc) {
        BelElementIter it = getBelElements(Model);
        // isSliceSite is read once before the loop; when it is false, the exclusion flag plays no
        // part.
        boolean slice = isSliceSite();
        while (it.hasNext()) {
            BelElement element = it.next();
            // The site of loc is not compared here, so a BEL on another site with an equal element
            // still yields a Bel2 on this site; findBelFor adds that check.
            if ((!slice || !element.isSliceExcluded()) && element.equals(loc.getElement()))
                return new Bel2(this, element);
        }
        return null;
    }

    private ArrayList listBels(DeviceModel Model, boolean ignoreUnavailableBels) {
        // Shared by iterateBels and iterateBelsFiltered; the last oracle argument is always false
        // here, so ignorePAPairTerm is never set.
        return Model.getDeviceOracle().getBelsForSites(Arrays.asList(this), ignoreUnavailableBels, false);
    }

    private ArrayList listBelsOfType(DeviceModel Model, boolean ignoreUnavailableBels, SiteType sitePackage) {
        return Model.getDeviceOracle().getBelsWith(this, sitePackage, ignoreUnavailableBels, false);
    }

    public Bel2 getDefaultBel(DeviceModel Model) {
        // Uses the site type's first element; a null first element gives null.
        BelElement element = getSiteTypeObject().getFirstElement();
        if (element == null)
            return null;

        return new Bel2(this, element);
    }

    public ArrayList getBels(DeviceModel Model) {
        return Model.getDeviceOracle().getBelsForSites(Arrays.asList(this), true, false);
    }

    public ArrayList getBelsOfType(DeviceModel Model, SiteType sitePackage) {
        return Model.getDeviceOracle().getBelsWith(this, sitePackage, true, false);
    }

    public ArrayList getBelsFiltered(DeviceModel Model, SiteType sitePackage,
            boolean ignoreUnavailableBels, boolean ignorePAPairTerm) {
        return Model.getDeviceOracle().getBelsWith(this, sitePackage, ignoreUnavailableBels, ignorePAPairTerm);
    }

    public ArrayList getAllBelsFiltered(DeviceModel Model, boolean ignoreUnavailableBels, boolean ignorePAPairTerm) {
        return Model.getDeviceOracle().getBelsForSites(Arrays.asList(this), ignoreUnavailableBels, ignorePAPairTerm);
    }

    public ArrayList getBelsForPlacement(DeviceModel Model, boolean ignoreUnavailableBels,
            boolean ignorePAPairTerm, PlaceApi api) {
        // Without a PlaceApi, all of this site's BELs are filtered by the flags; with one, only
        // BELs of the site type the api gives as primary for this site are returned.
        if (api == null)
            return getAllBelsFiltered(Model, ignoreUnavailableBels, ignorePAPairTerm);

        return getBelsFiltered(Model, api.getPrimarySite(this), ignoreUnavailableBels, ignorePAPairTerm);
    }

    public ArrayList getBelsOfTypeFiltered(DeviceModel Model, SiteType sitePackage, boolean ignoreUnavailableBels) {
        return Model.getDeviceOracle().getBelsWith(this, sitePackage, ignoreUnavailableBels, false);
    }

    public ArrayList getBelsInArcSet(DeviceModel Model, ArcSet arcSet) {
        if (arcSet == null)
            return getBels(Model);

        // Keeps the oracle's order and only the BELs the ArcSet contains; BELs [A, B, C] with only
        // B and C in the set give [B, C].
        ArrayList all = getBels(Model);
        ArrayList result = new ArrayList(all.size());
        for (Bel2 bel : (ArrayList<Bel2>) all) {
            if (arcSet.contains(bel))
                result.add(bel);
        }
        return result;
    }

    public ArrayList getBelsByElementName(DeviceModel Model, String name) {
        // An empty name returns getBels, which ignores unavailable BELs, while a non-empty name
        // searches iterateBels, which does not, so the two paths draw from different lists.
        if (Strings.isEmpty(name))
            return getBels(Model);

        ArrayList result = new ArrayList(3);
        Iterator it = iterateBels(Model);
        while (it.hasNext()) {
            Bel2 bel = (Bel2)it.next();
            // Exact, case-sensitive match on the element name; several BELs can share one, so a
            // list is returned.
            if (bel.getElement().getName().equals(name))
                result.add(bel);
        }
        return result;
    }

    public Bel2 findBelForElement(BelElement element, DeviceModel Model) {
        Iterator it = iterateBels(Model);
        while (it.hasNext()) {
            Bel2 bel = (Bel2)it.next();
            // Compares native pointers rather than calling equals, so the element must wrap the
            // same native object.
            if (bel.getElement().getCPtr() == element.getCPtr())
                return bel;
        }
        return null;
    }

    public HashSet getBelElementNames(DeviceModel Model) {
        // Duplicate element names collapse in the set, so its size can be smaller than the BEL
        // count.
        HashSet names = new HashSet(3);
        for (Bel2 bel : (ArrayList<Bel2>) getBels(Model)) {
            names.add(bel.getElement().getName());
        }
        return names;
    }

    public Bel2 findBelFor(DeviceModel Model, Bel2 loc) {
        // loc must be on this site; otherwise HSystem.throwException is called and, if it returns,
        // the result is null.
        if (!loc.getSite().equals(this)) {
            HSystem.throwException("Invalid site for PlaceLoc!");
            return null;
        }
        return findMatchingBel(Model, loc);
    }

    public Bel2 findBelByName(DeviceModel Model, String name) {
        // Linear search by BEL name over getBels; the first exact match wins.
        for (Bel2 bel : (ArrayList<Bel2>) getBels(Model)) {
            if (bel.getName().equals(name))
                return bel;
        }
        return null;
    }

    /**
     * Find the BEL with the smallest bounds containing the point.
     * All BELs containing the point are added to hits (if given), sorted by area.
     */
    public Bel2 findSmallestBelAt(DeviceModel Model, ArcSet arcSet, int x, int y, AbstractList hits) {
        // Needs a non-null ArcSet, since getLocBounds is called on it for every BEL.
        Iterator it = iterateBels(Model);
        Bel2 best = null;
        int bestArea = Integer.MAX_VALUE;
        while (it.hasNext()) {
            Bel2 bel = (Bel2)it.next();
            Rectangle box = arcSet.getLocBounds(bel);
            if (GeometryUtils.contains(box, x, y)) {
                if (hits != null)
                    hits.add(bel);

                int area = box.width * box.height;
                // Strict less-than keeps the first BEL seen among equal areas; boxes of 10x4 (40)
                // and 5x5 (25) around the point give the 5x5 BEL, and two 5x5 boxes keep the
                // earlier one.
                if (area < bestArea) {
                    best = bel;
                    bestArea = area;
                }
            }
        }
        // The whole hits list is sorted, including anything it held before the call, so such
        // entries must be Bel2 too; Collections.sort is stable, so equal areas keep their
        // insertion order.
        if (hits != null)
            Collections.sort(hits, new AreaComparator(this, arcSet));

        return best;
    }

    public ArrayList getBelsSortedByDistance(DeviceModel Model, ArcSet arcSet, int x, int y) {
        ArrayList bels = new ArrayList();
        Iterator it = iterateBels(Model);
        while (it.hasNext())
            bels.add((Bel2)it.next());

        // Zero or one BEL needs no ordering, so no comparator is built.
        if (bels.size() <= 1)
            return bels;

        // SiteDistanceComparator puts BELs whose bounds contain the point first, smallest area
        // first, and then orders the rest by the distance from the point to each box centre.
        Collections.sort(bels, new SiteDistanceComparator(this, arcSet, x, y));
        return bels;
    }

    public ArrayList getBelsSortedByDistanceTo(DeviceModel Model, ArcSet arcSet, Point point) {
        return getBelsSortedByDistance(Model, arcSet, point.x, point.y);
    }

    public boolean isSliceSite() {
        return isSlice();
    }

    /**
     * The site's place on the RPM grid, as "X<x>Y<y>" from its gridded coordinates.
     */
    public String getRpmGrid(DeviceModel Model) {
        // Gridded coordinates 3 and 12, for example, give "X3Y12".
        return "X" + getGriddedX(Model) + "Y" + getGriddedY(Model);
    }

    /**
     * The wires inside the site for the given site type; a null type gives those of every type.
     */
    public ArrayList getSiteWires(DeviceModel Model, SiteType sitePackage) {
        if (sitePackage == null)
            return Model.getDeviceOracle().getSiteTypeNetsFor(Arrays.asList(this));
        return Model.getDeviceOracle().getSiteTypeNetsWith(this, sitePackage);
    }

    public int getGriddedX(DeviceModel Model) {
        // Computed by archi from the model pointer and the site pointer together, and the same
        // holds for getGriddedY.
        return archi.DeviceModel_getGriddedSiteX(Model.getCPtr(), getCPtr());
    }

    public int getGriddedY(DeviceModel Model) {
        return archi.DeviceModel_getGriddedSiteY(Model.getCPtr(), getCPtr());
    }

    public boolean belongsTo(PlaceApi api) {
        return api.hasSiteInstance(this);
    }

    public List getPackagePins(Floorplan floorplan) {
        return floorplan.getDevicePackage().getPinsBySite(this);
    }

    public PackagePin getPackagePin(Floorplan floorplan) {
        return floorplan.getDevicePackage().getPinBySite(this);
    }

    public String getPackagePinName(Floorplan floorplan) {
        PackagePin pin = floorplan.getDevicePackage().getPinBySite(this);
        // Null when the device package has no pin for this site.
        return pin != null ? pin.getName() : null;
    }

    public String getSiteAlias(DeviceModel Model) {
        return Model.getSiteAlias(this);
    }

    public String getPackagePinLabel(Floorplan floorplan) {
        PackagePin pin = getPackagePin(floorplan);
        if (pin == null)
            return null;

        return pin.getLabel();
    }

    public String getPackagePinDescription(Floorplan floorplan) {
        PackagePin pin = getPackagePin(floorplan);
        if (pin == null)
            return null;

        return pin.getDescription();
    }

    public IoBank getIoBank(Floorplan floorplan) {
        return floorplan.getDevicePackage().getBankOfSite(this);
    }

    public boolean isIo() {
        return devmodeli.SiteTypeUtil_isIO(m_cPtr);
    }

    public boolean isSlice() {
        return devmodeli.SiteTypeUtil_isSlice(m_cPtr);
    }

    public boolean isMasterIo() {
        return devmodeli.SiteTypeUtil_isMasterIO(m_cPtr);
    }

    public boolean isSlaveIo() {
        return devmodeli.SiteTypeUtil_isSlaveIO(m_cPtr);
    }

    public Site getPairedSite() {
        // A zero pointer means there is no paired site. The new Site has no device info, so its
        // getName uses the device model's name even when this site has device info.
        long cPtr = devmodeli.SiteTypeUtil_getPairedSite(m_cPtr);
        if (cPtr == 0)
            return null;

        return new Site(cPtr);
    }

    public boolean isBlockRamSite() {
        return devmodeli.SiteTypeUtil_isBlockRamSite(m_cPtr);
    }

    public boolean isRamb18() {
        return devmodeli.SiteTypeUtil_isRAMB18(m_cPtr);
    }

    public boolean isFifo18() {
        return devmodeli.SiteTypeUtil_isFIFO18(m_cPtr);
    }

    public boolean isRambFifo18() {
        return devmodeli.SiteTypeUtil_isRAMBFIFO18(m_cPtr);
    }

    public boolean isRambFifo36() {
        return devmodeli.SiteTypeUtil_isRAMBFIFO36(m_cPtr);
    }

    public boolean isRamb36() {
        return devmodeli.SiteTypeUtil_isRAMB36(m_cPtr);
    }

    public boolean isFifo36() {
        return devmodeli.SiteTypeUtil_isFIFO36(m_cPtr);
    }

    public boolean isDsp() {
        return devmodeli.SiteTypeUtil_isDSP(m_cPtr);
    }

    public boolean isSlicel() {
        return devmodeli.SiteTypeUtil_isSLICEL(m_cPtr);
    }

    public boolean isSlicem() {
        return devmodeli.SiteTypeUtil_isSLICEM(m_cPtr);
    }

    public boolean isDifferentialIob() {
        SiteType stype = getSiteTypeObject();
        // Unlike the other SiteTypeUtil calls here, which pass the site pointer, this one and
        // hasPad pass the site type's pointer.
        long cPtr = stype.getCPtr();
        return devmodeli.SiteTypeUtil_isDifferentialIOB(cPtr);
    }

    public boolean hasPad() {
        SiteType stype = getSiteTypeObject();
        long cPtr = stype.getCPtr();
        return devmodeli.SiteTypeUtil_hasPad(cPtr);
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo2 devInfo) {
        deviceInfo = devInfo;
    }

    public int compareByName(Site site) {
        // Compares the getName() results with the comparator from Strings.getNaturalComparator, so
        // setting device info can change the order; a null site throws NullPointerException.
        return Strings.getNaturalComparator().compare(this.getName(),
                                                      site.getName());
    }

    @Override
    public TclAny getSelf() {
        // Creates an empty TclAny and lets the native call fill it from this site.
        TclAny any = new TclAny();
        devmodeli.getTclAnyForSite(getCPtr(), any.getCPtr());
        return any;
    }

    @Override
    public int compareTo(Object o) {
        // Casts to Site, so comparing with any other type throws ClassCastException; the ordering
        // is that of compareByName.
        return compareByName((Site)o);
    }
}
