/*
 * Reads a project's CoreGen IP catalog, reached through Project.getIpMgr, to find bus definitions
 * and bus abstractions by VLNV key, to pair abstractions with their bus definitions, to validate
 * interface names and to format display names. collectInterfaces and collectIps build display
 * lists in a fixed priority order: the first AXI memory-mapped match, then the first AXI stream
 * match, then every key containing "signal", then all remaining items sorted by key. addUnique
 * drops repeats by VLNV, so items already placed keep their position. Most lookups return null or
 * an empty list when the context, project or service is missing.
 */
package ui.dlg.definition.base;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPortIterator;
import ui.data.coregen.AbstractionDefinitionPortVector;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.RepoBusAbs;
import ui.data.coregen.RepoBusDef;
import ui.data.coregen.RepoItem;
import ui.data.coregen.PortMapIterator;
import ui.data.coregen.PortMapVector;
import ui.data.common.collections.StringVector;
import ui.project.Project;
import ui.utils.Strings;
import ui.views.ViewContext2;

/**
 * Lookup helpers for CoreGen buses and abstractions
 */
public class CoregenLookup {

    /**
     * Brings the IP catalog of the context's project up to date, after packaging has changed what
     * its repositories hold.
     */
    public static void refresh(ViewContext2 ctx) {
        // Without a context or project there is no catalog to update, so the call returns without
        // doing anything.
        if (ctx == null || ctx.getProject() == null) {
            return;
        }
        CoreGenService.updateCatalogForProject(ctx.getProject(), ui.CommandsProcessor.getTaskStatus(), false);
    }

    /**
     * Gives "" for null. For any vendor other than xilinx.com it gives the full VLNV key. For
     * xilinx.com it cuts the name at the first "_rtl", so "a_rtl_b_rtl" becomes "a". Library axi4
     * gives just that name. Otherwise it gives the library through Strings.capitalizeFirstChar,
     * then the name, then ": version" when the version is valid. For example, name "foo_rtl" with
     * version "1.0" gives "<Library> : foo : 1.0". Without a valid version it gives "<Library> :
     * foo ", which keeps a trailing space.
     */
    public static String getIpDisplayName(RepoBusAbs x) {
        if (x == null) {
            return "";
        }

        if (!x.getVendor().equals("xilinx.com")) {
            return x.getVlnv().getKey();
        }

        String name = x.getName();
        if (name.contains("_rtl")) {
            name = name.substring(0, name.indexOf("_rtl"));
        }

        if (x.getLibrary().equals("axi4")) {
            return name;
        }

        return String.format(
                "%s : %s %s",
                Strings.capitalizeFirstChar(x.getLibrary()),
                name,
                Strings.isValid(x.getVersion()) ? String.format(": %s", x.getVersion()) : ""
        );
    }

    /**
     * A null interface gives false without adding a message; otherwise validateInterfaceName
     * decides the result and appends the message.
     */
    public static boolean validateInterfaceOf(BusInterface bus_interface, StringVector errors) {
        if (bus_interface == null) {
            return false;
        }

        return validateInterfaceName(bus_interface.getName(), errors);
    }

    /**
     * Takes the first bus abstraction, in service order, whose key contains "aximm", which also
     * matches "aximm_rtl" keys, and returns its file object. It gives null when the context,
     * project, service or a match is missing.
     */
    public static AbstractionDefinition findAximmInterface(ViewContext2 ctx) {
        if (ctx == null || ctx.getProject() == null) {
            return null;
        }

        CoreGenService service = ctx.getProject().getIpMgr();
        if (service == null) {
            return null;
        }

        RepoBusAbs aximm = (RepoBusAbs) findByKeyPart(service.getAllBusAbstractions(), "aximm");
        if (aximm == null) {
            return null;
        }

        return aximm.getFileObject();
    }

    /**
     * Stops at the first failing rule and appends exactly one message, so errors is touched only
     * on failure. The name must start with a letter or underscore; after that only letters,
     * digits, "_", "-" and "." are allowed. "s_axi" and "a.b-c" pass, while "2axi" and "my bus"
     * fail. Strings.isValid is checked first, so a name it rejects never reaches the pattern.
     */
    public static boolean validateInterfaceName(String name, StringVector errors) {
        if (!Strings.isValid(name)) {
            errors.pushBack("Interface name  cannot be empty. Please provide a valid name to continue.");
            return false;
        }

        if (!name.matches("^[a-zA-Z_][0-9a-zA-Z_\\-\\.]*$")) {
            errors.pushBack("Interface name is not valid. It should not contain any whitespace, special characters or start with a numeric value.");
            return false;
        }

        return true;
    }

    /**
     * Collects the interface's port maps in iterator order into a new list, so adding items to or
     * removing items from the result leaves the vector alone. A null interface or a null vector
     * gives an empty list.
     */
    public static ArrayList getComponentEntries(BusInterface x) {
        ArrayList list = new ArrayList();

        if (x == null) {
            return list;
        }

        PortMapVector portmap_vector = x.getAllPortMap();
        if (portmap_vector == null) {
            return list;
        }

        PortMapIterator it = portmap_vector.createIterator();

        while (it != null && it.hasNext()) {
            list.add(it.nextPortMap());
        }

        return list;
    }

    /**
     * Works like getComponentEntries, but for abstraction ports. x.getFileObject() is dereferenced
     * without a check, so a non-null x must carry a file object.
     */
    public static ArrayList getPortEntries(RepoBusAbs x) {
        ArrayList list = new ArrayList();

        if (x == null) {
            return list;
        }

        AbstractionDefinitionPortVector port_vector = x.getFileObject().getAllPorts();
        if (port_vector == null) {
            return list;
        }

        AbstractionDefinitionPortIterator it = port_vector.createIterator();

        while (it != null && it.hasNext()) {
            list.add(it.nextPort());
        }

        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList pairInterfacesWithDefs(ViewContext2 ctx) {
        CoreGenService service = ctx.getProject().getIpMgr();

        ArrayList buses = service.getAllBusDefs();
        ArrayList ips = collectIps(service);

        ArrayList list = new ArrayList();

        for (Object f : ips) {
            RepoBusAbs item = (RepoBusAbs) f;
            AbstractionDefinition ip = item.getFileObject();
            String interfaceKey = ip.getBusTypeVlnv();
            BusDefinition bd = null;

            for (Object repoObj : buses) {
                RepoBusDef repo = (RepoBusDef) repoObj;
                BusDefinition db = repo.getFileObject();
                // A definition without a file object, VLNV or key would throw on the comparison
                // below, so it is skipped.
                if (db == null) {
                    continue;
                }

                if (db.getVLNV() == null || db.getVLNV().getKey() == null) {
                    continue;
                }

                if (db.getVLNV().getKey().equalsIgnoreCase(interfaceKey)) {
                    bd = db;
                    break;
                }
            }

            if (bd != null) {
                // The fully qualified name is needed because the imported coregen BusInterface
                // takes the simple name.
                ui.dlg.definition.base.BusInterface bi = new ui.dlg.definition.base.BusInterface(bd, ip);
                list.add(bi);
            }
        }

        return list;
    }

    /**
     * Returns the file object of the first bus definition whose key equals key, ignoring case. It
     * gives null for a null context, an invalid key, a missing project or service, or no match.
     */
    public static BusDefinition findInterfaceDef(ViewContext2 ctx, String key) {
        if (ctx == null || !Strings.isValid(key)) {
            return null;
        }

        Project project = ctx.getProject();
        if (project == null) {
            return null;
        }

        CoreGenService service = project.getIpMgr();
        if (service == null) {
            return null;
        }

        ArrayList buses = service.getAllBusDefs();

        for (Object f : buses) {
            RepoBusDef item = (RepoBusDef) f;
            if (item.getVlnv().getKey().equalsIgnoreCase(key)) {
                return item.getFileObject();
            }
        }

        return null;
    }

    /**
     * Works the same way as findInterfaceDef, but searches bus abstractions instead of bus
     * definitions.
     */
    public static AbstractionDefinition findIpInterface(ViewContext2 ctx, String key) {
        if (ctx == null || !Strings.isValid(key)) {
            return null;
        }

        Project project = ctx.getProject();
        if (project == null) {
            return null;
        }

        CoreGenService service = project.getIpMgr();
        if (service == null) {
            return null;
        }

        ArrayList ips = service.getAllBusAbstractions();

        for (Object f : ips) {
            RepoBusAbs item = (RepoBusAbs) f;
            if (item.getVlnv().getKey().equalsIgnoreCase(key)) {
                return item.getFileObject();
            }
        }

        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList collectInterfaces(Project project) {
        ArrayList output = new ArrayList();

        if (project == null) {
            return output;
        }

        CoreGenService service = project.getIpMgr();
        if (service == null) {
            return output;
        }

        ArrayList buses = service.getAllBusDefs();

        addUnique(output, (RepoBusDef) findByKeyPart(buses, "aximm"));

        addUnique(output, (RepoBusDef) findByKeyPart(buses, "axis"));

        ArrayList signals = filterByKeyPart(buses, "signal");
        for (Object s : signals) {
            RepoBusDef item = (RepoBusDef) s;
            addUnique(output, item);
        }

        // The sort runs after the priority picks, so those picks were taken in service order.
        // addUnique then skips them here, and only the rest fall into key order.
        Collections.sort(buses, new BusKeyComparator());

        for (Object b : buses) {
            RepoBusDef item = (RepoBusDef) b;
            addUnique(output, item);
        }

        return output;
    }

    /**
     * Every bus abstraction of the project's IP catalog; an empty list without a project or
     * service.
     */
    public static ArrayList getBusAbstractions(Project project) {
        CoreGenService service = (project == null) ? null : project.getIpMgr();
        return (service == null) ? new ArrayList() : service.getAllBusAbstractions();
    }

    /**
     * Every bus definition of the project's IP catalog; an empty list without a project or
     * service.
     */
    public static ArrayList getRepoBusDefinitions(Project project) {
        CoreGenService service = (project == null) ? null : project.getIpMgr();
        return (service == null) ? new ArrayList() : service.getAllBusDefs();
    }

    /**
     * Gives null for a null project, unlike collectIps, which gives an empty list. A missing
     * service still yields an empty list through collectIps.
     */
    public static ArrayList listIpInterfaces(Project project) {
        if (project == null) {
            return null;
        }

        CoreGenService service = project.getIpMgr();
        return collectIps(service);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static public ArrayList collectIps(CoreGenService service) {
        ArrayList output = new ArrayList();

        if (service == null) {
            return output;
        }

        ArrayList buses = service.getAllBusAbstractions();

        addUnique(output, (RepoBusAbs) findByKeyPart(buses, "aximm_rtl"));

        addUnique(output, (RepoBusAbs) findByKeyPart(buses, "axis_rtl"));

        ArrayList signals = filterByKeyPart(buses, "signal");
        for (Object s : signals) {
            RepoBusAbs item = (RepoBusAbs) s;

            addUnique(output, item);
        }

        Collections.sort(buses, new IpKeyComparator());

        for (Object b : buses) {
            RepoBusAbs item = (RepoBusAbs) b;
            addUnique(output, item);
        }

        return output;
    }

    /**
     * Duplicates are decided by VLNV via isEqualTo, not by object identity; linear scan, so the
     * cost grows quadratically with list size.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addUnique(ArrayList bID, RepoItem item) {
        if (bID == null || item == null) {
            return;
        }

        for (Object b : bID) {
            RepoItem i = (RepoItem) b;
            // The first VLNV match ends the call, so the copy already in the list keeps its place.
            if (i.getVlnv().isEqualTo(item.getVlnv())) {
                return;
            }
        }

        bID.add(item);
    }

    /**
     * Returns the first item in list order whose key contains the substring, matched
     * case-sensitively, so "axis" also hits "axis_rtl" or any key containing it. A null list or no
     * hit gives null.
     */
    private static RepoItem findByKeyPart(ArrayList vector, String key_part_name) {
        if (vector == null) {
            return null;
        }

        for (Object str : vector) {
            RepoItem item = (RepoItem) str;
            if (item.getVlnv().getKey().contains(key_part_name)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns every matching item in list order, with duplicates by VLNV removed. A null list
     * gives null, while an empty list gives an empty result.
     */
    private static ArrayList filterByKeyPart(ArrayList vector, String key_part_name) {
        ArrayList output = new ArrayList();

        if (vector == null) {
            return null;
        }

        for (Object str : vector) {
            RepoItem item = (RepoItem) str;
            if (item.getVlnv().getKey().contains(key_part_name)) {
                addUnique(output, item);
            }
        }

        return output;
    }
}
