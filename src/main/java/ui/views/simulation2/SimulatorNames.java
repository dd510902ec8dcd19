/*
 * Static two-way lookup between lowercase simulator keys and display names. The map is filled once
 * when the class loads. A key maps to its name by direct lookup, a name maps back to its key by a
 * linear scan, and the shared map itself is also exposed.
 */
package ui.views.simulation2;

import java.util.HashMap;
import java.util.Iterator;

/**
 * HashMap of supported simulator names
 */

public class SimulatorNames {

    private static HashMap SIMULATOR_NAMES = new HashMap();

    static {
        SIMULATOR_NAMES.put("xsim", "Vivado Simulator");
        SIMULATOR_NAMES.put("modelsim", "ModelSim Simulator");
        SIMULATOR_NAMES.put("questa", "Questa Advanced Simulator");
        SIMULATOR_NAMES.put("ies", "Incisive Enterprise Simulator (IES)");
        SIMULATOR_NAMES.put("xcelium", "Xcelium Parallel Simulator");
        SIMULATOR_NAMES.put("vcs", "Verilog Compiler Simulator (VCS)");
        SIMULATOR_NAMES.put("riviera", "Riviera-PRO Simulator");
        SIMULATOR_NAMES.put("activehdl", "Active-HDL Simulator");
    }

    /**
     * Returns the live map rather than a copy, so any change a caller makes is seen by every later
     * lookup.
     */
    public static HashMap getSimulatorNameMap() {
        return SIMULATOR_NAMES;
    }

    public static String getSimulatorDisplayName(String simKey) {
         // Lookup is case-sensitive and unknown keys give null. For example, "xsim" gives "Vivado
         // Simulator", but "XSim" gives null.
         return (String) SIMULATOR_NAMES.get(simKey);
    }

    public static String getSimulatorKeyByName(String simName) {
        for (Iterator it = SIMULATOR_NAMES.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            String val = (String) SIMULATOR_NAMES.get(key);
            // A null simName throws here. A name that matches no value makes the method return
            // null.
            if (simName.equals(val)) {
                return key;
            }
        }
        return null;
    }

}
