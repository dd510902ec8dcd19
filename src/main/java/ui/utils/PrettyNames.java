/*
 * Keeps a shared map from classes to readable type names in the Swing UIManager defaults, and a
 * static block fills it the first time PrettyNames is initialized. A lookup tries the exact class
 * first, then any registered supertype or interface, and caches a found name by registering it
 * under the subclass. The second half scans compiled classes under the "ui" package on disk into a
 * map from each superclass or interface to the classes directly below it. verifyPrettyNames uses
 * that map to demand a name for each direct subtype of TclAnyAccessor, and
 * printInheritanceHierarchy prints the map as an indented tree.
 */
package ui.utils;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.UIManager;

import ui.PlanAhead;
import ui.data.ObjectType;
import ui.data.coregen.CoreGenModule;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPinDef;
import ui.data.device.bel.Bel2;
import ui.data.device.nodes.Wire;
import ui.data.device.BoardBusIntf;
import ui.data.device.site.SitePin;
import ui.data.labtools.siolink.LabtoolPlot;

/**
 * Maps a Class to a "pretty" display name for the class. The map is kept in the UIManager
 * defaults. A class without its own entry takes the name of the first registered supertype
 * it is assignable to; if there is none, no name is returned.
 */

public class PrettyNames {

    /**
     * Key under which the shared PrettyNameMap sits in UIManager; getPrettyName and
     * registerPrettyName must use the same key to see the same names.
     */
    private static final String PRETTY_NAME_KEY = "vv.prettyNameMapKey";

    static {
        // Runs once when PrettyNames is initialized, so these names exist before any of its
        // methods return. Each call goes through registerPrettyName, which creates the map on the
        // first call. Order matters only for a class registered twice, where the later call wins.
        // Supertype lookups do not follow this order, because the map is a HashMap.
        registerPrettyName(ui.data.design.SourceFile.class, ObjectType.SRC_FILE.getName());
        registerPrettyName(ui.data.model.Pin.class, ui.data.RsbObjectType.RSB_BLOCK_PORT
                .getName());
        registerPrettyName(ui.data.device.ClockRegion.class, ObjectType.CLOCK_REGION.getName());
        // Some entries use literal strings rather than an ObjectType or RsbObjectType name.
        registerPrettyName(BelElement.class, "BEL Element");
        registerPrettyName(ui.data.labtools.siolink.IbertSelectable.class, ObjectType.HW_IBERT.getName());
        // SourceFile is registered again with the same name, so its entry stays as it was.
        registerPrettyName(ui.data.design.SourceFile.class, ObjectType.SRC_FILE.getName());
        registerPrettyName(ui.data.device.Chip.class, ObjectType.CHIP.getName());
        registerPrettyName(ui.data.design.DesignProjectNode.class, ObjectType.NETLIST.getName());
        registerPrettyName(ui.data.model.InterfaceNet.class, ui.data.RsbObjectType.RSB_INTERFACE_CONN
                .getName());
        registerPrettyName(Bel2.class, ObjectType.PLACE_LOC.getName());
        registerPrettyName(Wire.class, ObjectType.WIRE.getName());
        registerPrettyName(ui.data.drc.ViolationSpec.class, ObjectType.VIOSPEC.getName());
        registerPrettyName(ui.data.device.DeviceInfo2.class, "Part");
        registerPrettyName(ui.data.model.Block.class, ui.data.RsbObjectType.RSB_BLOCK.getName());
        registerPrettyName(ui.data.model.HierBlock.class, ui.data.RsbObjectType.RSB_BLOCK.getName());
        registerPrettyName(ui.data.model.ReposBlock.class, ui.data.RsbObjectType.RSB_BLOCK
                .getName());
        registerPrettyName(ui.data.timing.TimingPath.class, ObjectType.PATH.getName());
        registerPrettyName(ui.data.device.ConnboxPort.class, ObjectType.CONNBOX_PORT.getName());
        registerPrettyName(ui.data.labtools.siolink.HwSioScan.class, ObjectType.HW_SIO_SCAN.getName());
        registerPrettyName(Bel.class, ObjectType.BEL.getName());
        registerPrettyName(ui.data.device.PipJunction.class, ObjectType.PIP_JUNCTION.getName());
        registerPrettyName(ui.data.labtools.HwTarget.class, ObjectType.HW_TARGET.getName());
        // Registering HwTarget a second time replaces the name from the line above, so lookups for
        // HwTarget return the HW_TARGET_XVC name.
        registerPrettyName(ui.data.labtools.HwTarget.class, ObjectType.HW_TARGET_XVC.getName());
        registerPrettyName(LabtoolPlot.class, ObjectType.HW_SIO_GT.getName());
        registerPrettyName(ui.data.chipscope.DebugPort.class, ObjectType.DEBUG_PORT.getName());
        registerPrettyName(ui.data.labtools.virtualio.VioSelectable.class, ObjectType.HW_VIO.getName());
        registerPrettyName(ui.data.labtools.mig.CalibrationData.class, ObjectType.HW_MIG.getName());
        registerPrettyName(ui.data.labtools.buffer.HbmCell.class, ObjectType.HW_HBM.getName());
        registerPrettyName(SitePin.class, ObjectType.SITE_PIN.getName());
        registerPrettyName(ui.data.model.ConnectedInterface.class, ui.data.RsbObjectType.
                RSB_BLOCK_INTERFACE.getName());
        registerPrettyName(ui.data.device.IoBank.class, ObjectType.IOBANK.getName());
        registerPrettyName(ui.data.device.BelPin.class, "BEL Pin");
        registerPrettyName(BoardBusIntf.class, ui.data.RsbObjectType.RSB_BOARD_INTERFACE.getName());
        registerPrettyName(ui.data.model.Net.class, ui.data.RsbObjectType.RSB_NET.getName());
        registerPrettyName(ui.data.experiment.ExperimentRun.class, ObjectType.EXP_RUN.getName());
        registerPrettyName(ui.project.Design.class, "Design");
        registerPrettyName(ui.data.signal.SignalInterface.class, ObjectType.PORT_INTERFACE.getName());
        // Several classes share one name; for example, Wire and WireInstance both map to the WIRE
        // name.
        registerPrettyName(ui.data.device.nodes.WireInstance.class, ObjectType.WIRE.getName());
        registerPrettyName(ui.data.device.Arc2.class, ObjectType.ARC.getName());
        registerPrettyName(ui.data.ahier.AHInstTerm.class, ObjectType.INST_TERM.getName());
        registerPrettyName(ui.data.labtools.siolink.Link.class, ObjectType.HW_SIO_LINK.getName());
        registerPrettyName(ui.data.ahier.AHNet.class, ObjectType.NET.getName());
        registerPrettyName(ui.views.floorplan.FloorplanItem.class, ObjectType.NET_SEGMENT.getName());
        registerPrettyName(ui.data.labtools.DeviceOptions.class, ObjectType.HW_ILA.getName());
        registerPrettyName(ui.data.device.site.SiteTypeNet.class, ObjectType.SITE_TYPE_NET.getName());
        registerPrettyName(ui.data.physdb.NetProxy.class, ObjectType.NET_PROXY.getName());
        registerPrettyName(ui.data.device.site.Site.class, ObjectType.SITE.getName());
        registerPrettyName(ui.data.labtools.siolink.LinkState.class, ObjectType.HW_SIO_PLL.getName());
        registerPrettyName(ui.data.model.ExternalInterface.class, ui.data.RsbObjectType.
                RSB_EXTERNAL_INTERFACE.getName());
        registerPrettyName(ui.data.device.site.SitePinDef.class, ObjectType.SITE_PIN_DEF.getName());
        registerPrettyName(ui.data.labtools.siolink.LinkGroup.class, ObjectType.HW_SIO_LINK_GROUP.getName());
        registerPrettyName(ui.data.device.bel.BelPin.class, ObjectType.PLACE_LOC_PIN.getName());
        registerPrettyName(ui.data.device.bel.ElementPin.class, "BEL Element Pin");
        registerPrettyName(ui.data.labtools.siolink.DeviceRef.class, ObjectType.HW_SIO_RX.getName());
        registerPrettyName(ui.data.device.site.DeviceSiteTypeNet.class, ObjectType.SITE_TYPE_NET.getName());
        registerPrettyName(ui.data.device.site.SiteWireInstance.class, ObjectType.CHIP.getName());
        registerPrettyName(ui.data.labtools.LabDevice.class, ObjectType.HW_DEVICE.getName());
        registerPrettyName(CoreGenModule.class, ObjectType.CORE_INST.getName());
        registerPrettyName(ui.data.labtools.LinkKey.class, ObjectType.HW_SERVER.getName());
        registerPrettyName(BelPinDef.class, "BEL Pin Definition");
        registerPrettyName(ui.data.signal.Signal.class, ObjectType.PORT.getName());
        registerPrettyName(ui.data.signal.SignalBus.class, ObjectType.PORT_BUS.getName());
        // The name is built from another type's name: if PORT_BUS is named N, this class is named
        // "N Bit".
        registerPrettyName(ui.data.signal.ComplementSignal.class, ObjectType.PORT_BUS.getName() + " Bit");
        registerPrettyName(ui.data.design.DesignGroup.class, ObjectType.FILE_SET.getName());
        registerPrettyName(ui.data.device.Tile.class, ObjectType.TILE.getName());
        registerPrettyName(ui.data.labtools.siolink.LabtoolScan.class, ObjectType.HW_SIO_GT_GROUP.getName());
        registerPrettyName(ui.data.device.Arc.class, ObjectType.ARC.getName());
        registerPrettyName(ui.data.BoardPart.class, ObjectType.BOARD.getName());
        registerPrettyName(ui.data.ahier.Terminal.class, ObjectType.TERMINAL.getName());
        registerPrettyName(ui.data.device.site.SiteWire.class, ObjectType.SITE_WIRE.getName());
        registerPrettyName(ui.data.labtools.sysmon.LabConfig.class, ObjectType.HW_SYSMON.getName());
        registerPrettyName(ui.data.device.TclSitePin.class, "Site Pin");
        registerPrettyName(ui.data.labtools.siolink.LinkSubgroup.class, ObjectType.HW_SIO_TX.getName());
        registerPrettyName(ui.data.labtools.HwSelectableRef.class, "Hardware Object");
        registerPrettyName(ui.data.device.PackagePin.class, ObjectType.PACKAGE_PIN.getName());
        registerPrettyName(ui.data.model.ExternalPort.class, ui.data.RsbObjectType.
                RSB_EXTERNAL_PORT.getName());
        registerPrettyName(ui.data.device.nodes.Node2.class, ObjectType.NODE.getName());
        registerPrettyName(ui.data.ahier.AHInstance.class, ObjectType.INSTANCE.getName());
        registerPrettyName(ui.data.labtools.siolink.SioGtCommon.class, ObjectType.HW_SIO_GT_COMMON.getName());
        registerPrettyName(ui.data.labtools.siolink.Group.class, ObjectType.HW_SIO_SWEEP.getName());
        registerPrettyName(ui.data.chipscope.DebugProbe.class, ObjectType.DEBUG_PROBE.getName());
        registerPrettyName(ui.data.device.ByteGroup.class, ObjectType.BYTE_GROUP.getName());
        registerPrettyName(ui.data.signal.Signal2.class, ObjectType.SIGNAL_GROUP.getName());
        registerPrettyName(ui.data.signal.SignalGroup.class, ObjectType.CONTROLLER.getName());

    }

    /**
     * Gets the pretty name associated with the class, or null if there is none.
     * @param type the class we need a name for
     * @return the name of the class or null if no pretty name was found
     */
    public static String getPrettyName(Class type) {
        // Null when nothing has been stored under the key yet; every lookup then returns null.
        Object prettyNames = UIManager.get(PRETTY_NAME_KEY);
        // The assertion runs only when assertions are enabled; without it, a value of another type
        // under the key fails with ClassCastException at the cast below.
        assert(prettyNames == null || prettyNames instanceof PrettyNameMap) : "should never get here";
        // Exact lookup first; Class keys compare by identity.
        String name = (prettyNames != null) ? (String)((PrettyNameMap)prettyNames).get(type) : null;
        // for subclasses, we map them as we find them
        if (name == null && prettyNames != null) {
            // we don't use .get because we need an isAssignableFrom rather than equals
            Class match = (Class)((PrettyNameMap)prettyNames).keySet().stream()
                    .filter(key -> ((Class)key).isAssignableFrom(type))
                    .findFirst()
                    .orElse(null);
            // When several registered types are assignable, for example both a superclass and an
            // interface of type, the match depends on HashMap iteration order, not on registration
            // order. A type with no match is not cached, so each such call scans every key again.
            if (match != null) {
                // Stores the found name under type itself, so the next call hits the exact lookup.
                // The put runs after findFirst has finished, so the key set is not changed while
                // it is being streamed. Example: with only Bel registered, asking for a subclass X
                // of Bel gives X the BEL name and adds X as a key.
                registerPrettyName(type, name = (String)((PrettyNameMap)prettyNames).get(match));
            }
        }
        // Null when no map exists or no registered type is a supertype of type.
        return name;
    }

    /**
     * Registers a pretty name for a class.
     * @param type the type you want to register a pretty name for
     * @param name the pretty name of the type
     */
    public static void registerPrettyName(Class type, String name) {
        // The map is created lazily here, so the first registration, normally from the static
        // block, installs it for all later callers.
        Object prettyNames = UIManager.get(PRETTY_NAME_KEY);
        if (prettyNames == null) {
            UIManager.put(PRETTY_NAME_KEY, prettyNames = new PrettyNameMap());
        }
        // put replaces any earlier name for the same class.
        assert(prettyNames instanceof PrettyNameMap) : "should never get here";
        ((PrettyNameMap)prettyNames).put(type, name);
    }
    
    /**
     * This method examines the TclAnyAccessor classes found under the "ui" package to verify
     * they each have a pretty name.
     * @throws IllegalStateException for the first class found without a pretty name
     */
    public static void  verifyPrettyNames() {
        final Package pkg = Package.getPackage("ui");
        final Map map = new HashMap();
        // Loading every class found under ui also runs each class's static initializer.
        collectSubclasses(map, pkg); 
        // The set holds only classes whose direct superclass is TclAnyAccessor or that declare it
        // directly as an interface; deeper descendants are not checked.
        Set set = (Set)map.get(ui.data.common.TclAnyAccessor.class); 
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            Class klass = (Class) iter.next();
            // A class passes if it or any registered supertype has a name. The check stops at the
            // first class without one, and the order of a HashSet is unspecified.
            if (getPrettyName(klass) == null) {
                throw new IllegalStateException("missing a pretty name for " + klass.getName());
            }
        }        
    }


    /**
     * Debug helper: builds the same inheritance map, logs how many milliseconds the scan took, and
     * prints the tree from its roots.
     */
    private static void printInheritanceHierarchy() {
        final Package pkg = Package.getPackage("ui");
        HashMap map = new HashMap();
        long start = System.currentTimeMillis();
        collectSubclasses(map, pkg);
        HSystem.yak("done mapping inheritance hierarchy: " + (System.currentTimeMillis() - start));
        // A null sublist makes printHierarchy start from its built-in roots.
        printHierarchy(map, null, "");
    }

    // map - map of Class -> set of Classes
    // sublist - list of Class
    // prepend - prefix for each output line
    private static void printHierarchy(Map map, List sublist, String prepend) {
        // handle initial case where no sublist is given
        if (sublist == null) {
            // The roots are Object, parent of every scanned class, and null, the key under which
            // collectSubclasses files interfaces; getDisplayName(null) labels that root
            // "Interfaces".
            sublist = new ArrayList(Arrays.asList(new Class[] { Object.class, null }));
            prepend = "";
        }
        
        // alphabetize sublist
        Collections.sort(sublist, new ClassNameComparator());
        for (int i = 0; i < sublist.size(); ++i) {
            // Each row starts with a connector drawn as a bar followed by dashes, then the name
            // padded to 50 characters.
            String fmtSpec = "|-------------------------------------------------";
            Class clazz = (Class)sublist.get(i);
            // vertical line (accounting for children) + myself (padded to length 50 to keep things lined up)
            HSystem.out(prepend + fmtSpec + String.format("%-50s",  getDisplayName(clazz)));
            // Children come from the map; a class with no entry or an empty set is printed as a
            // leaf.
            Set subclasses = (Set)map.get(clazz);
            if (subclasses != null && !subclasses.isEmpty()) {
                // The child prefix keeps a bar in this column while more siblings follow and a
                // space after the last one, padded with 49 spaces so the children line up under
                // the name column. Example: for siblings A and B, A's children get prepend plus
                // "|" plus 49 spaces, so the bar runs down to B, while B's children get a space
                // instead.
                fmtSpec = (i < (sublist.size() - 1) ? "|" : " ") + String.format("%49s", "");
                // The set is copied into a list so the recursive call can sort it.
                printHierarchy(map, new ArrayList(subclasses), prepend + fmtSpec);
            }
        }
    }

    /**
     * Package-private so ClassNameComparator sorts by the same text that is printed.
     */
    static String getDisplayName(Class clazz) {
        String lastName = clazz != null ? clazz.getSimpleName() : null;
        // a null class stands for the root of the interfaces; an empty simple name falls back to the full name
        if (lastName == null) {
            return "Interfaces";
        }
        else if (!lastName.isEmpty()) {
            return lastName;
        }
        else {
            // Reached for anonymous classes, whose simple name is empty; for example,
            // "ui.utils.Foo$1" gives "Foo$1".
            String fullName = clazz.getName();
            return fullName.substring(fullName.lastIndexOf('.') + 1);
        }
    }

    /**
     * For each .class file in the directory that the class loader of PlanAhead resolves for the
     * package path, adds the class under its superclass and under each interface it declares. It
     * then recurses into subdirectories as subpackages. It reads the file system rather than any
     * class index.
     */
    private static void collectSubclasses(Map map, Package pkg) {
        // A null package ends this branch of the recursion.
        if (pkg == null) {
            return;
        }
        // Example: "ui.data" becomes "ui/data".
        String relPath = pkg.getName().replace('.', '/');
        URL resource = PlanAhead.class.getClassLoader().getResource(relPath);
        try {
            // listFiles gives no set order, so the order in which classes are found varies.
            File[] files = new File(resource.toURI()).listFiles();
            for (File f : files) {
                if (f.getName().endsWith(".class")) {
                    try {
                        String n = f.getName();
                        // Drops the six characters of ".class"; nested classes keep their "$"
                        // binary names, which Class.forName accepts.
                        n = n.substring(0, n.length() - 6);
                        Class cls = Class.forName(pkg.getName() + "." + n);
                        Class superclass = cls.getSuperclass();
                        // getSuperclass is null for interfaces and for Object, so those classes
                        // are grouped under the null key that printHierarchy shows as
                        // "Interfaces".
                        Set set = (Set) map.get(superclass);
                        if (set == null) {
                            map.put(superclass, set = new HashSet());
                        }
                        set.add(cls);
                        // getInterfaces lists only the interfaces the class declares directly.
                        Class[] interfaces = cls.getInterfaces();
                        for (int i = 0; i < interfaces.length; ++i) {
                            Set iset = (Set) map.get(interfaces[i]);
                            if (iset == null) {
                                map.put(interfaces[i], iset = new HashSet());
                            }
                            iset.add(cls);
                        }
                    }
                    catch (ClassNotFoundException e) {
                        // A class that cannot be loaded is reported and skipped, and the scan goes
                        // on.
                        e.printStackTrace();
                    }
                }
                else if (f.isDirectory()) {
                    String newPackageName = pkg.getName() + "." + f.getName();
                    // If Package.getPackage returns null for the subdirectory's package, the
                    // recursive call returns at once and that directory is not scanned.
                    collectSubclasses(map, Package.getPackage(newPackageName));
                }
            }
        }
        catch (URISyntaxException e) {
            // A URI failure ends the scan of this package and keeps whatever was already
            // collected.
            e.printStackTrace();
        }
    }

    private PrettyNames() {
        // forbid people from creating instances of this object
    }
}
