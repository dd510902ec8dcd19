/*
 * Checks whether an IO standard suits terminal directions on a floorplan, for one direction
 * through iopli or for a whole collection.
 */
package ui.data.device;

import java.util.Collection;
import java.util.HashSet;

import ui.data.Floorplan;
import ui.data.ahier.TerminalType;

public class IoPlacerUtil {

    public static boolean isDirectionCompat (TerminalType dir, IoStandard stdName, Floorplan fp) {
        return iopli.IOPlacerUtil_isDirectionCompat(dir.id, stdName.getCPtr(), fp.getCPtr());
    }

    public static boolean allDirectionsCompat(Collection dirs, IoStandard stdName, Floorplan fp) {
        // Duplicates are dropped first, so each distinct direction is checked once. The loop stops
        // at the first incompatible one, and an empty collection gives true.
        Collection<? extends TerminalType> uniqued = new HashSet(dirs);
        for (TerminalType dir : uniqued) {
            if (!isDirectionCompat(dir, stdName, fp)) {
                return false;
            }
        }
        return true;
    }
}
