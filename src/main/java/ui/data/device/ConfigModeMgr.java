/*
 * Holds the process-wide native configuration-mode manager and lists the configuration modes for a
 * floorplan's device. getModes walks a native iterator into a list, and getAvailableModes
 * subtracts the floorplan's active config modes from that list. Arch-based queries pass the Arch
 * handle straight to the native manager.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.List;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.device.collections.ConfigModeIter;

@SuppressWarnings("unused")
public class ConfigModeMgr extends NativeObject
{
    /**
     * Created lazily from the global native handle on the first call and reused after that. The
     * constructor is private, so this method is the only way to obtain an instance.
     */
    public static ConfigModeMgr getInstance()
    {
        if(instance == null)
            instance = new ConfigModeMgr(pkg.ConfigModeMgr_getGlobal());
        return instance;
    }

    public static boolean supportsArch(Arch arch)
    {
        // A null arch gives false. Otherwise support may be declared either by the native manager
        // or by the arch itself.
        return arch != null && (pkg.ConfigModeMgr_supportsArch(arch.getCPtr()) || arch.supportsConfigModes());
    }

    public ConfigMode findMode(Arch arch, String name, Floorplan floorplan)
    {
        long ret = pkg.ConfigModeMgr_findMode(m_cPtr, arch.getCPtr(), name);
        return new ConfigMode(ret);
    }

    public ConfigMode findJtagMode(Floorplan floorplan)
    {
        return findMode(floorplan.getDeviceInfoSafe(), "JTAG", floorplan);
    }

    public int getModeCount(Arch arch)
    {
        long archCPtr = arch.getCPtr();
        return pkg.ConfigModeMgr_getModeCount(m_cPtr, archCPtr);
    }

    public ConfigModeIter createModeIter(Floorplan floorplan)
    {
        long deviceInfoCPtr = floorplan.getDeviceInfoSafe().getCPtr();
        long ret = pkg.ConfigModeMgr_createModeIter(m_cPtr, deviceInfoCPtr);
        return new ConfigModeIter(ret);
    }

    public List getModes(Floorplan floorplan)
    {
        List modes = new ArrayList();
        for(ConfigMode mode : (Iterable<ConfigMode>) createModeIter(floorplan))
        {
            modes.add(mode);
        }

        return modes;
    }

    public List getUnsupportedModes(Floorplan floorplan)
    {
        return floorplan.getActiveConfigModes().toList();
    }

    /**
     * Works on a copy, so the list from getModes stays intact. removeAll drops every element that
     * equals, by equals, one of the floorplan's active config modes.
     */
    public List getAvailableModes(Floorplan floorplan)
    {
        List available = new ArrayList(getModes(floorplan));
        List unsupported = getUnsupportedModes(floorplan);
        if(!unsupported.isEmpty())
            available.removeAll(unsupported);
        return available;
    }

    private ConfigModeMgr(long cPtr)
    {
        super(cPtr);
    }

    private static ConfigModeMgr instance;
}
