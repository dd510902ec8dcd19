package ui.data.device;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.collections.HDARPinGroupIter;
import ui.data.device.collections.PackagePinIterator;
import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;
import ui.utils.Strings;

/**
 * Represents a device's IO bank.  It is a subclass of
 * {@link ui.data.common.NativeObject}.  This class shows detail of the bank.
 */
public class IoBank extends NativeObject
        implements Comparable, Selectable, TclAnyAccessor {

    /**
     * Pin pitch constants in layout units; all three axes share the same 480 spacing.
     */
    public static final int PIN_SPACING_X = 480;
    public static final int PIN_SPACING_Y = 480;
    public static final int PIN_SPACING_Z = 480;
    /**
     * Half of the X pitch, 480 / 2 = 240, used to centre a pin between two grid positions.
     */
    public static final int HALF_PIN_SPACING = PIN_SPACING_X / 2;

    public IoBank(long cPtr) {
        super(cPtr);
    }

    /**
     * Get iterator over ByteLevels within this bank.
     */
    public HDARPinGroupIter pinGroupIter() {
        // A fresh native group iterator is created on every call, so each caller walks the groups
        // from the start.
        return new HDARPinGroupIter(pkg.PackageBank_createGroupIter(getCPtr()), null);
    }

    /**
     * Copies every group from a new iterator into a list; an empty bank gives an empty list.
     */
    public List<ByteGroup> getPinGroups() {
        List<ByteGroup> res = new ArrayList<ByteGroup>(); 
        for (ByteGroup g : pinGroupIter()) {
            res.add(g);
        }
        return res;
    }


    /** Get SLR (chip) support for this bank. If no SLR information, returns
     * null. */
    public Chip getSingleSlr() {
        // Stays null when the pins name no chip, and also when they span more than one, once
        // assertions are off.
        Chip slr = null;
        try {
            slr = DeviceModel.findCommonPackageFor(getPinIter());
        } catch (PackageMismatchException ex) {
            // Pins from more than one chip only trip an assertion; with assertions disabled the
            // method returns null.
            assert false: "found more than one SLR in bank " + getId();
        }
        return slr;
    }

    /**
     * List of all pins in this IOBank.
     */
    public List<PackagePin> getPins() {
        // getPinIter returns null when the native iterator cannot be created, and the for-each
        // loop then throws.
        List<PackagePin> pins = new ArrayList<PackagePin>();
        for (PackagePin p : this.getPinIter()) {
            pins.add(p);
        }
        return pins;
    }
    
    /**
     * Returns the list of sites associated with this packagebank, sorted by
     * the x and then the y position of their bounds in the filter.
     * 
     * @param model
     * @param filter if not null, must have site to be included
     */
    @SuppressWarnings("unchecked")
    public AbstractList getSortedSites(DeviceModel model, ArcSet filter) {
        // Pins without a site are skipped; with a filter, only sites it contains are kept, and a
        // site shared by several pins appears once per pin.
        List<Site> sites = new ArrayList<Site>();
        PackagePinIterator pI = this.getPinIter();
        while (pI.hasNext()) {
            PackagePin pin = pI.nextPin();
            Site s = pin.getSite();
            if (s != null && (filter == null || filter.contains(s))) {
                sites.add(s);
            }
        }

        // The comparator reads bounds from the filter, so sorting more than one site with a null
        // filter fails inside the comparator.
        SiteLocationComparator comparator = new SiteLocationComparator(model, filter);
        Collections.sort(sites, comparator);

        // The cast works because the list built above is an ArrayList, which extends AbstractList.
        return (AbstractList) sites;
    }

    /**
     * Get all associated sites for that bank.
     *
     * @param incDisabled if true include disabled (filtered) sites
     * @return list in pin order
     */
    public ArrayList getSites(boolean incDisabled) {
        // Sites come in pin-iteration order, and a site reached through several pins is added once
        // for each.
        ArrayList sites = new ArrayList();
        PackagePinIterator pI = this.getPinIter();
        while (pI.hasNext()) {
            PackagePin pin = pI.nextPin();
            Site s = pin.getSite();
            if (s != null) {
                if (incDisabled || s.isEnabled()) {
                    sites.add(s);
                }
            }
        }

        return sites;
    }
    
    /**
     * Get all associated tiles for that bank whose site type has not been filtered out.
     * 
     * @param d if null, all tiles are used
     */
    public ArrayList getFilteredSites(DeviceModel d) {
        
        // With no model there is no oracle to filter, so every tile of the bank is returned
        // unfiltered.
        if (d == null) {
            return getTiles();
        }
        
        // Disabled sites are included on purpose; filtering here is left to the oracle.
        List<Site> sites = this.getSites(true);
        // An empty list goes back without calling the oracle.
        if (sites.isEmpty()) {
            return new ArrayList ();
        }
        
        /* Let the device oracle filter by site type instead of relying
         * on isDisabled of each site.
         */
        return d.getDeviceOracle().getTilesForSites(sites);
    }
    
    /**
     * Unique tiles of all sites in this bank.
     */
    public ArrayList getTiles() {
        // A site counts here even when it is disabled.
        ArrayList sites = getSites(true);
        // roughly the size
        ArrayList tiles = new ArrayList(sites.size()/2);
        // contains makes this quadratic in the number of sites, but keeps the first-seen order of
        // the tiles.
        for (Iterator i = sites.iterator(); i.hasNext();) {
            Site s = (Site) i.next();
            Tile t = s.getTile();
            if (!tiles.contains(t)) tiles.add(t);
        }
        return tiles;
        
    }
    
    /**
     * Number of unfiltered tiles associated with this bank.
     * 
     * @param d, if null all tiles are used 
     */
    public int countFilteredSites(DeviceModel d) {
        return getFilteredSites(d).size();
    }
    
    /**
     * Returns a list of all the clock regions of all
     * placed cells in this bank.
     */
    public ArrayList getPlacedCells(DeviceInfo2 deviceInfo) {
        // Without device info, no cells are reported.
        if (deviceInfo == null)
            return new ArrayList();
        else 
            return deviceInfo.getClockRegion(this).toList();
    } 
    
    /**
     * Returns cell count.
     * 
     * @param deviceInfo
     */
    public int countPlacedCells(DeviceInfo2 deviceInfo) {
        return getPlacedCells(deviceInfo).size();
    }
    
    /**
     * Describes the clock regions by name, comma separated; after the
     * eleventh name the list ends with " ... " and that name again.
     * @return empty if no cells placed
     */
    public String describePlacedCells(DeviceInfo2 deviceInfo) {
        ArrayList cells = getPlacedCells(deviceInfo);
        if (cells.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(50);
        // Names 0 to 10 are listed, eleven in all. At i = 11 the name at index 10 is appended
        // again after " ... ", and the loop stops. With 20 cells the text ends "..., n9, n10 ...
        // n10".
        for (int i=0; i < cells.size(); i++) {
            if (i > 10) {
                ClockRegion cr = (ClockRegion) cells.get(i-1);
                sb.append(" ... ").append(cr.getName());
                break;
            } else {
                ClockRegion cr = (ClockRegion) cells.get(i);
                sb.append(cr.getName());
                // No comma after the eleventh name, so " ... " follows it directly.
                if ((i+1) < cells.size() && i < 10) sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Tile names use the same eleven-name limit and " ... " ending as describePlacedCells.
     */
    public String describeSites(DeviceModel d) {
        ArrayList sites = getFilteredSites(d);
        if (sites.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(50);
        for (int i=0; i < sites.size(); i++) {
            if (i > 10) {
                Tile s = (Tile) sites.get(i-1);
                sb.append(" ... ").append(s.getName());
                break;
            } else {
                Tile s = (Tile) sites.get(i);
                sb.append(s.getName());
                if ((i+1) < sites.size() && i < 10) sb.append(", ");
            }
        }
        return sb.toString();

    } 

    /**
     * Retrieve unique bank id.
     */
    public int getId() {
        return pkg.PackageBank_getId(m_cPtr);
    }

    @Override
    public String getName() {
        // Type name plus numeric id, for example "<type> 34"; compareByName sorts this text
        // naturally.
        return getTypeName() + " " + getId();
    }

    @Override
    public String formatName(Object context) {
        return getName();
    }
    
    public ObjectType getBankTypeEnum() {
        return ObjectType.IOBANK;
    }

    @Override
    public String getTypeName() {
        return getBankTypeEnum().getName();
    }

    @Override
    public String getDescription2(boolean brief) {
        // The bank type name comes from the native id through BankType.fromId, and unknown ids
        // show as NONE.
        return getTypeName() + ": " + getId() + " (" + getBankType().getName() + ")";
    }

    /**
     * Count all pins of bank.
     */
    public int countAllPins() {
        // Walks the iterator each time; getPinCount asks the native side for the count directly.
        return countPins();
    }

    /**
     * Count sites associated with bank.
     * 
     * @param incDisabled if true then include disabled sites
     */
    public int countSites(boolean incDisabled) {
        return getSites(incDisabled).size();
    }

    /**
     * @return a count of all the pins in this bank.
     */
    public int countPins() {
        // Counts by full iteration, so each call takes time linear in the number of pins.
        int i = 0;
        PackagePinIterator pI = this.getPinIter();
        while (pI.hasNext()) {
            pI.nextPin();
            i++;
        }

        return i;
    }

    @Override
    public String toString() {
        return getName();
    }

    public int compareByName(IoBank b) {
        return Strings.getNaturalComparator().compare(getName(), b.getName());
    }

    /**
     * Get iterator over PackagePins within this bank.
     */
    public PackagePinIterator getPinIter() {
        // A native pointer of 0 means no iterator; callers must handle the null.
        long cptr = pkg.PackageBank_createPinIter(m_cPtr);
        if (cptr == 0) {
            return null;
        }
        return new PackagePinIterator(cptr);
    }

    public int getPinCount() {
        return pkg.PackageBank_pinCount(m_cPtr);
    }

    public BankType getBankType() {
        return BankType.fromId(pkg.PackageBank_getBankType(m_cPtr));
    }


    /**
     * Each call makes a new TclAny, which the native side fills with this bank.
     */
    @Override
    public TclAny getSelf() {
        TclAny tclAny = new TclAny();
        pkg.getTclAnyForPackageBank(getCPtr(), tclAny.getCPtr());
        return tclAny;
    }


    @Override
    public ResourceItem getKind() {
        return getBankTypeEnum();
    }

    @Override
    public int compareTo(Object o) {
        // Any object other than an IoBank causes a ClassCastException.
        return compareByName((IoBank) o);
    }
}
