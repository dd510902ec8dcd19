package ui.data.device;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.bel.Bel;
import ui.data.device.collections.PackagePinFunctionIterator;
import ui.data.device.site.Site;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

/**
 * Java view of one native package pin, reached through m_cPtr. The pin type constants below are
 * read from native code when the class loads, so they have no fixed values here.
 */
public class PackagePin extends NativeObject implements Comparable, Selectable, TclAnyAccessor {

    // ======= constants (imported from native code) =======

    /** supply voltage for ground */
    public static final int PIN_TYPE_GND = pkg.get_PackageTypes_PPT_GND();
    /** supply voltage for iobanks */
    public static final int PIN_TYPE_VCCO = pkg.get_PackageTypes_PPT_VCCO();
    /** internal supply voltage */
    public static final int PIN_TYPE_VCCINT = pkg.get_PackageTypes_PPT_VCCINT();
    /** auxiliary supply voltage */
    public static final int PIN_TYPE_VCCAUX = pkg.get_PackageTypes_PPT_VCCAUX();
    /** supply voltage for block ram blocks */
    public static final int PIN_TYPE_VCCBRAM = pkg.get_PackageTypes_PPT_VCCBRAM();
    /** HBM supply voltage */
    public static final int PIN_TYPE_VCC_HBM = pkg.get_PackageTypes_PPT_VCC_HBM();
    /** configuration pin */
    public static final int PIN_TYPE_CONFIG = pkg.get_PackageTypes_PPT_CONFIG();
    /** JTAG pin */
    public static final int PIN_TYPE_JTAG = pkg.get_PackageTypes_PPT_JTAG();
    /** power management pin */
    public static final int PIN_TYPE_POWER_MANAGEMENT = pkg.get_PackageTypes_PPT_POWER_MANAGEMENT();
    /** pin for battery connection */
    public static final int PIN_TYPE_VBATT = pkg.get_PackageTypes_PPT_VBATT();
    /** pin for temperature sensor */
    public static final int PIN_TYPE_TEMP_SENSOR = pkg.get_PackageTypes_PPT_TEMP_SENSOR();
    /** User IO pin, free for the user to use */
    public static final int PIN_TYPE_USER_IO = pkg.get_PackageTypes_PPT_USER_IO();
    /** user input pin */
    public static final int PIN_TYPE_USER_INPUT = pkg.get_PackageTypes_PPT_USER_INPUT();
    /** system monitor connection */
    public static final int PIN_TYPE_SYS_MON = pkg.get_PackageTypes_PPT_SYS_MON();
    /** XADC connection */
    public static final int PIN_TYPE_XADC = pkg.get_PackageTypes_PPT_XADC();
    /** ADC connection */
    public static final int PIN_TYPE_ADC = pkg.get_PackageTypes_PPT_ADC();
    /** DAC connection */
    public static final int DAC = pkg.get_PackageTypes_PPT_DAC();
    /** Voltage sense pin */
    public static final int PIN_TYPE_VOLTAGE_SENSE = pkg.get_PackageTypes_PPT_VOLTAGE_SENSE();

    /** global clock pin */
    public static final int PIN_TYPE_GCLK = pkg.get_PackageTypes_PPT_GCLK();
    /** GT pin */
    public static final int PIN_TYPE_GIGABIT_IO = pkg.get_PackageTypes_PPT_GIGABIT_IO();
    /** GT voltage pin */
    public static final int PIN_TYPE_GIGABIT_VCC = pkg.get_PackageTypes_PPT_GIGABIT_VCC();

    /** clock pin */
    public static final int PIN_TYPE_CLOCK = pkg.get_PackageTypes_PPT_CLOCK();
    /** MRCC clock capable input */
    public static final int PIN_TYPE_MRCC = pkg.get_PackageTypes_PPT_MRCC();
    /** SRCC clock capable input */
    public static final int PIN_TYPE_SRCC = pkg.get_PackageTypes_PPT_SRCC();

    /** Voltage Reference Pin */
    public static final int PIN_TYPE_VOLTAGE = pkg.get_PackageTypes_PPT_VOLTAGE();
    /** MCB pin */
    public static final int PIN_TYPE_MCB = pkg.get_PackageTypes_PPT_MCB();
    /** PCI pin */
    public static final int PIN_TYPE_PCI = pkg.get_PackageTypes_PPT_PCI();

    /** PSS types */
    public static final int PIN_TYPE_PSS_IO = pkg.get_PackageTypes_PPT_PSS_IO();
    /** PSS types */
    public static final int PIN_TYPE_PSS_VCCINT = pkg.get_PackageTypes_PPT_PSS_VCCINT();
    /** PSS types */
    public static final int PIN_TYPE_PSS_VCCAUX = pkg.get_PackageTypes_PPT_PSS_VCCAUX();
    /** PSS types */
    public static final int PIN_TYPE_PSS_VCCPLL = pkg.get_PackageTypes_PPT_PSS_VCCPLL();
    /** PSS types */
    public static final int PIN_TYPE_PSS_CLOCK = pkg.get_PackageTypes_PPT_PSS_CLOCK();

    /** Pin is reserved */
    public static final int RESERVED = pkg.get_PackageTypes_PPT_RESERVED();
    /** Pin is not connected in any way */
    public static final int PIN_TYPE_NOT_CONNECTED = pkg.get_PackageTypes_PPT_NOT_CONNECTED();
    /** unknown pin type */
    public static final int UNKNOWN = pkg.get_PackageTypes_PPT_UNKNOWN();

    /** type of differential pair for a pin */
    public static final int DIFF_PAIR_NONE  = 0;
    /** type of differential pair for a pin */
    public static final int DIFF_PAIR_FIRST  = 1;
    /** type of differential pair for a pin */
    public static final int DIFF_PAIR_SECOND  = 2;

    /** positive side of a differential pair */
    public static final int DIFF_PAIR_TYPE_POS = pkg.get_PackageTypes_DPT_POS();
    /** negative side of a differential pair */
    public static final int DIFF_PAIR_TYPE_NEG = pkg.get_PackageTypes_DPT_NEG();
    /** no differential pair */
    public static final int DIFF_PAIR_TYPE_NONE = pkg.get_PackageTypes_DPT_NONE();

    /** pin group A */
    public static final int GROUP_A = pkg.get_PackageTypes_PPG_A();
    /** pin group B */
    public static final int GROUP_B = pkg.get_PackageTypes_PPG_B();
    /** pin group C */
    public static final int GROUP_C = pkg.get_PackageTypes_PPG_C();

    /**
     * Names returned by getPropertyName; getPropertyCount must stay equal to this array's length.
     */
    private static final String COLUMN_NAMES[] = {"Type", "Bank Id"};

    /**
     * Set only through setBounds; getCenter needs it set first.
     */
    private Rectangle bounds;

    private RenderElement category;
    /**
     * Filled by the first loadPinFunctions call and then returned for every later call, whatever
     * flag is passed.
     */
    private Collection cachedPinFunctions;


    /** Whether the signal is assigned to a read-only package pin in the floorplan. */
    public static boolean isAssignedToPackagePin(Floorplan floorplan, ui.data.signal.Signal signal) {
        return hasReadOnlyPin(floorplan, signal);
    }

    public PackagePin(long cPtr) {
        super(cPtr);
    }

    @Override
    public TclAny getSelf() {
        TclAny self = new TclAny();
        // The native call fills the freshly created TclAny in place.
        pkg.getTclAnyForPackagePin(getCPtr(), self.getCPtr());
        return self;
    }
    
    /**
     * the site to which this pin is connected or null
     */
    public Site getSite() {
        long sCPtr = pkg.PackagePin_getSite(m_cPtr);
        // A zero native pointer means the pin has no site.
        return sCPtr == 0 ? null : new Site(sCPtr);
    }
    
    /**
     * the bel to which this pin is connected or null
     */
    public Bel getBel(){
        long bCPtr = pkg.PackagePin_getBel(m_cPtr);
        Bel bel = bCPtr == 0 ? null : new Bel(bCPtr,false);
        // A non-zero pointer can still give a bad Bel; that case is reported as null too.
        return ((bel == null) || bel.isBad()) ? null : bel;
    }
    
    /**
     * extract the list of unique sites from the given pins
     */
    public static Collection collectSites(Collection pins) {
        // Pins without a site are skipped. Every element must be a PackagePin or the cast fails. A
        // HashSet gives no defined order.
        Collection col = new HashSet(pins.size());
        
        for (Iterator iter = pins.iterator(); iter.hasNext();) {
            PackagePin pin = (PackagePin) iter.next();
            Site site = pin.getSite();
            if(site != null)
                col.add(site);
        }
        
        return col;
    }
    
    @Override
    public String getName() {
        return pkg.PackagePin_getName(m_cPtr);
    }

    @Override
    public String formatName(Object parameter) {
        return getName();
    }

    public String getBufio2Region() {
        return pkg.PackagePin_getBufio2Region(m_cPtr);
    }

    /**
     * gets the bank the given pin is connected to. This
     * pin might be in the list of pins of several banks.
     * @return the bank or null if none found
     */
    public IoBank getBank() {
        // A pin can be listed in several banks; the native side returns any one of them.
        long bCPtr = pkg.PackagePin_getAnyBank(getCPtr());
        return bCPtr != 0 ? new IoBank(bCPtr) : null;
    }

    /**
     * searches the pin groups of this pin's bank for this pin.
     * Returns the first group containing it, or null if there is none.
     */
    public ByteGroup getByteGroup(){
        IoBank bank = getBank();
        if(bank == null) return null;

        // Linear search over every pin of every group in the bank; the first group in iteration
        // order wins.
        for (ByteGroup group : (Iterable<ByteGroup>) bank.pinGroupIter()) {
            for (PackagePin pin : (Iterable<PackagePin>) group.createPinIter()) {
                if(pin.equals(this)) return group;
            }
        }
        return null;
    }
    
    public ObjectType getBeType() {
        return ObjectType.PACKAGE_PIN;
    }

    @Override
    public String getTypeName() {
        return getBeType().getName();
    }

    @Override
    public String getDescription2(boolean asHtml) {
        // The bank line is added only when a bank exists. HTML conversion runs on the finished
        // plain text.
        IoBank bb = getBank();
        StringBuilder sb = new StringBuilder();
        sb.append("Pin: ");
        sb.append(getName());
        sb.append(" (");
        sb.append(getPinTypeName());
        sb.append(")");
        sb.append("\nSite Type: ");
        sb.append(getSiteType());
        if (bb != null) {
            sb.append("\nBank: ");
            sb.append(bb.getId());
            sb.append(" (").append(bb.getBankType().getName()).append(")");
        }
        String text = sb.toString();
        if (asHtml)
            text = HTMLUtils.createHTMLString(text);
        return text;
    }

    public int getPropertyCount() {
        // Must match COLUMN_NAMES; getPropertyName throws for any index outside 0..1.
        return 2;
    }

    public String getPropertyName(int idx) {
        return COLUMN_NAMES[idx];
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getIOBAlias(){
        return pkg.PackagePin_getIOBAlias(m_cPtr);
    }

    public String getSiteType(){
        return pkg.PackagePin_getSiteType(m_cPtr);
    }

    public boolean hasTraceLen(){
        return pkg.PackagePin_hasTraceLen(m_cPtr);
    }

    public int getTraceLen(){
        return pkg.PackagePin_getTraceLen(m_cPtr);
    }

    public boolean hasMinDelay(){
        return pkg.PackagePin_hasMinDelay(m_cPtr);
    }

    public boolean hasMaxDelay(){
        return pkg.PackagePin_hasMaxDelay(m_cPtr);
    }

    public boolean hasTraceDelay(){
        return pkg.PackagePin_hasTraceDelay(m_cPtr);
    }

    public int getDiffPairType(){
        return pkg.PackagePin_getDiffPairType(m_cPtr);
    }

    public String getDiffPairTypeName(){
        return pkg.PackageTypes_getDiffPairTypeAsStr(getDiffPairType());
    }

    public String getDiffPairString(){
        String dp = pkg.PackagePin_getDiffPairStr(m_cPtr);
        // Strings that fail Strings.isValid are returned as null, never as an invalid string.
        if(!Strings.isValid(dp)) dp = null;
        return dp;
    }

    public String getClkString(){
        return pkg.PackagePin_getClkStr(m_cPtr);
    }

    public String getVString(){
        return pkg.PackagePin_getVStr(m_cPtr);
    }

    public boolean isLowCap(){
        return pkg.PackagePin_isLowCap(m_cPtr);
    }

    /** The pin's group, one of GROUP_A, GROUP_B, GROUP_C, or another value for no group. */
    public int getPinGroup(){
        return pkg.PackagePin_getPinGroup(m_cPtr);
    }

    /** The pin's outline in the package drawing, or null when the pin has none. */
    public String getOutline(){
        String outline = pkg.PackagePin_getOutline(m_cPtr);
        if(!Strings.isValid(outline)) outline = null;
        return outline;
    }

    public PackagePin getDiffPairPin(){
        long dpCPtr = pkg.PackagePin_getDiffPairPin(m_cPtr);
        return dpCPtr == 0 ?
            null : new PackagePin(dpCPtr);
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public Point getCenter() {
        // Integer division rounds down, e.g. x=10, width=5 gives centerX=12. Throws if setBounds
        // was never called.
        int centerX = bounds.x + bounds.width / 2;
        int centerY = bounds.y + bounds.height / 2;
        Point center = new Point(centerX, centerY);
        return center;
    }

    public String getAnnotation1() {
        String text = pkg.PackagePin_getAnno1(m_cPtr);
        return Strings.isValid(text) ? text : null;
    }

    public String getAnnotation2() {
        String text = pkg.PackagePin_getAnno2(m_cPtr);
        return Strings.isValid(text) ? text : null;
    }

    public String getLabel() {
        return pkg.PackagePin_getLabel(m_cPtr);
    }

    public String getDescription() {
        return pkg.PackagePin_getDescription(m_cPtr);
    }

    public static boolean isUnavailable(Floorplan floorplan, PackagePin pin) {
        return pkg.PackagePin_isUnavailable(floorplan.getCPtr(), pin.getCPtr());
    }

    public static boolean isUnavailable(Floorplan floorplan, ui.data.signal.Signal signal) {
        return pkg.PackagePin_isUnavailableForSignal(floorplan.getCPtr(), signal.getCPtr());
    }

    /** True when the port is fixed to its package pin, so it cannot be moved. */
    public static boolean isFixedPort(Floorplan floorplan, ui.data.signal.Signal signal) {
        return !floorplan.getNetlist().getSigTree().getFixedPlacements(floorplan, signal).isEmpty();
    }

    @Override
    public int compareTo(Object otherPin) {
        // Ordering comes from the pin name via PinNameComparator, not from native identity.
        return PinNameComparator.getInstance().compare(this, otherPin);
    }

    public boolean isGlobalClock(){
        return pkg.PackagePin_isGlobalClk(m_cPtr);
    }

    public boolean isClockCapable(){
        return pkg.PackagePin_isClkCapable(m_cPtr);
    }

    public boolean isReadOnly(){
        return pkg.PackagePin_isReadOnly(m_cPtr);
    }

    public static boolean hasReadOnlyPin(Floorplan fp, Object matchObject) {
        // true if any of the pins of the given object is read-only
        Collection start = fp.getPackagePins(matchObject);
        // Stops at the first read-only pin; an empty collection gives false.
        for (Iterator iter = start.iterator(); iter.hasNext();) {
            PackagePin pin = (PackagePin) iter.next();
            if(pin.isReadOnly())
                return true;
        }
        return false;
    }

    public static boolean hasPinAssignment(Floorplan fp, Object matchObject) {
        // true if the given object has at least one package pin
        return !fp.getPackagePins(matchObject).isEmpty();
    }

    public static boolean isPackagePinSignal(Floorplan fp, ui.data.signal.Signal signal) {
        return pkg.PackagePin_isPackagePinSignal(fp.getCPtr(), signal.getCPtr());
    }

    // true if the pin is left out of the package pin lists of this floorplan
    public static boolean isExcluded(Floorplan fp, PackagePin pin) {
        return pkg.PackagePin_isExcluded(fp.getCPtr(), pin.getCPtr());
    }

    // true if the signal is left out of the signals listed for the package pins of this floorplan
    public static boolean isExcludedSignal(Floorplan fp, ui.data.signal.Signal signal) {
        return pkg.PackagePin_isExcludedSignal(fp.getCPtr(), signal.getCPtr());
    }

    // true if the signal is a port of the processor subsystem's PSSIO pins
    public static boolean isPssioPort(Floorplan fp, ui.data.signal.Signal signal) {
        return pkg.PackagePin_isPssioPort(fp.getCPtr(), signal.getCPtr());
    }

    public static boolean supportsBufio2Region(Arch arch) {
        return pkg.PackagePin_supportBufio2Region(arch.getCPtr());
    }

    public static boolean supportsMultiFunctionPins(Arch arch) {
        return pkg.PackagePin_supportsMultiFunctionPins(arch.getCPtr());
    }

    public int getPinType() {
        return pkg.PackagePin_getPinType(m_cPtr);
    }

    /** converts the integer type of this pin to a string */
    public String getPinTypeName() {
        return pkg.PackageTypes_getPinTypeAsStr(getPinType());
    }

    /**
     * gets a string describing this pin. In case of
     * multi-functional pins, only "Multi-function" is shown
     */
    public String getPinTypeLabel() {
        // multi-function?
        return getPinFunctions().size() > 1
            ? "Multi-function"
            : getPinTypeName();
    }

    /** creates a list of the pin functions of this pin in string form */
    public String getPinFunctionNames(boolean checkPrimaryFunction) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Comma-joined with no spaces; empty string when the pin has no functions. The flag only
        // matters if the cache is still empty.
        for (Iterator iter = loadPinFunctions(checkPrimaryFunction).iterator(); iter.hasNext();) {
            PinType pinType = (PinType) iter.next();
            if(i != 0) sb.append(',');
            sb.append(pinType.getName());
            i++;
        }
        return sb.toString();
    }

    public String getFunctionNameList() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Unlike getPinFunctionNames, this walks the native iterator on every call and lists
        // function names, not deduplicated pin types.
        for (PinFunction pinFunction : (Iterable<PinFunction>) createPinFuncIterator()) {
            if(i != 0) sb.append(',');
            sb.append(pinFunction.getName());
            i++;
        }
        return sb.toString();
    }

    /** query if the pin supports the given function */
    public boolean hasPinFunction(PinType pinType) {
        // Uses the cached type set, so the lookup costs one set query after the first load.
        return getPinFunctions().contains(pinType);
    }

    /**
     * gets all pin types this pin supports
     */
    public Collection getPinFunctions() {
        return loadPinFunctions(false);
    }

    public int getPinFuncCount(){
        return pkg.PackagePin_getPinFuncCount(getCPtr());
    }

    public PackagePinFunctionIterator createPinFuncIterator(){
        long pCPtr = pkg.PackagePin_createPinFuncIter(getCPtr());
        return new PackagePinFunctionIterator(pCPtr);
    }

    public Chip getChip() {
        long cCPtr = pkg.PackagePin_getChip(getCPtr());
        return cCPtr != 0 ? new Chip(cCPtr) : null;
    }

    private Collection loadPinFunctions(boolean checkPrimaryFunction) {
        // The cache check ignores the flag, so the primary-type check runs at most once: on the
        // first load, if it asked for the check.
        if(cachedPinFunctions != null) return cachedPinFunctions;

        // LinkedHashSet keeps the native order and collapses functions that share a pin type.
        LinkedHashSet pinFunctions = new LinkedHashSet();
        for (PinFunction pinFunction : (Iterable<PinFunction>) createPinFuncIterator()) {
            pinFunctions.add(pinFunction.getPinType());
        }

        // the primary pin type is expected among the pin function types
        PinType primary = PinType.fromId(getPinType());
        // The warning calls getPinFunctionNames(false) while the cache is still empty. That
        // rebuilds the set once without the check, so it cannot recurse further.
        if (!pinFunctions.contains(primary) && checkPrimaryFunction)
            HSystem.out("PackagePin.java: primary pin type " + primary.getName()
            + " not in types of pin " + getSiteType() + ": " + getPinFunctionNames(false));

        // Unmodifiable because the same set is handed to every caller.
        cachedPinFunctions = Collections.unmodifiableSet(pinFunctions);
        return cachedPinFunctions;
    }

    /**
     * Gets the render category of the pin, computed once and cached.
     */
    public RenderElement getCategory() {
        // A null result from computeCategory is not remembered, so such pins recompute it on every
        // call.
        if (category == null) {
            this.category = computeCategory();
        }
        return this.category;
    }


    private RenderElement computeCategory() {

        int pinType = getPinType();
        // Order matters: the clock flags win over the pin type, e.g. a clock-capable user IO pin
        // renders as CLOCK_CAPABLE_PIN.
        if(isGlobalClock()) return RenderElement.GLOBAL_CLOCK_PIN;
        if(isClockCapable()) return RenderElement.CLOCK_CAPABLE_PIN;
        if (pinType == PIN_TYPE_GND) return RenderElement.GND_PIN;
        if (pinType == PIN_TYPE_VCCO || pinType == PIN_TYPE_VCCINT || pinType == PIN_TYPE_VCCAUX ||
            pinType == PIN_TYPE_VBATT || pinType == PIN_TYPE_VCCBRAM || pinType == PIN_TYPE_VCC_HBM || pinType == PIN_TYPE_GIGABIT_VCC) return RenderElement.VCC_PIN;
        if (pinType == PIN_TYPE_CONFIG) return RenderElement.CONFIG_PIN;
        if (pinType == PIN_TYPE_SYS_MON || pinType == PIN_TYPE_XADC) return RenderElement.SYSMON_PIN;
        if (pinType == PIN_TYPE_TEMP_SENSOR) return RenderElement.TEMP_SENSOR_PIN;
        if (pinType == PIN_TYPE_JTAG) return RenderElement.JTAG_PIN;
        if (pinType == PIN_TYPE_POWER_MANAGEMENT) return RenderElement.POWER_MANAGEMENT_PIN;
        if (pinType == PIN_TYPE_USER_IO) return RenderElement.IO_PIN;
        if (pinType == PIN_TYPE_USER_INPUT) return RenderElement.INPUT_PIN;
        if (pinType == PIN_TYPE_NOT_CONNECTED || pinType == UNKNOWN || pinType == RESERVED)
            return RenderElement.SPECIAL_PIN;
        if (pinType == PIN_TYPE_GIGABIT_IO) return RenderElement.GT_PIN;
        // Types not listed above, such as ADC or the PSS types, have no render category.
        return null;
    }

    @Override
    public ResourceItem getKind() {
        return getBeType();
    }
}
