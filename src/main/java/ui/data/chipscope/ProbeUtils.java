/*
 * Static helpers for debug probes. resolveNetName reduces the driver name or driver label of every
 * bit of a bus net to one shared string. isNumberTooLarge asks the native library whether a value
 * written in a given base fits in a given bit length.
 */
package ui.data.chipscope;

import ui.data.ahier.AHNet;
import ui.data.ahier.NetIter;
import ui.data.ahier.BusNet;
import ui.data.netlist.Net;
import ui.project.Design;

/**
 * Utility methods for debug probes.
 */

public class ProbeUtils {

    /**
     * Keeps the first result and compares each later bit against it; a later non-empty result that
     * differs gives "Multiple" and ends the scan. For example, labels "u1", "u1", "u2" give
     * "Multiple", while "u1", "", "u1" give "u1". No bits gives null, and a null first result is
     * replaced by the next one.
     */
    public static String resolveNetName(boolean isNetlist, Design design, BusNet net) {

        String ret = null;

        // Traverse iterator to determine if resolved label is consistent across all the bits of
        // the net
        NetIter iter = net.bitIterator();
        while (iter.hasNext()) {
            AHNet elem = iter.nextNet();
            // isNetlist chooses driver names over driver labels; each bit is cast to Net.
            String temp = isNetlist ? design.getNetlist().getDriverName((Net) elem)
                                    : design.getNetlist().getDriverLabel((Net) elem);

            if (ret == null) ret = temp;
            else if (temp != null && !temp.isEmpty() && !ret.equals(temp)) {
                ret = "Multiple";
                break;
            }
        }
        return ret;
    }

    public static boolean isNumberTooLarge(long bitLength, char base, String value) {
        return debugprobei.HDDCProbeLargeNumber_isNumberTooLargeForBitLength(bitLength, base, value);
    }

}
