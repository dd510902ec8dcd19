/*
 * Checks that LevelComparator orders netlist levels by how many nets they hold, most first.
 * Collections.sort is stable, so levels of equal size keep their input order.
 */
package ui.views.fededitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import ui.data.netlist.NetlistLevel;

/** Bundle nets under the cursor are listed widest (most nets) first. */
class LevelComparatorTest {

    private static NetlistLevel bundle(int nets) {
        return new NetlistLevel(new ArrayList<>(Collections.nCopies(nets, "net")), null, null);
    }

    @Test
    void bundleNetsSortWidestFirstAndEqualOnesKeepTheirOrder() {
        NetlistLevel one = bundle(1), three = bundle(3), twoA = bundle(2), twoB = bundle(2);
        List<NetlistLevel> levels = new ArrayList<>(Arrays.asList(one, twoA, three, twoB));
        Collections.sort(levels, new LevelComparator(null));
        // From the input order 1, 2a, 3, 2b the result is 3, 2a, 2b, 1. twoA stays ahead of twoB
        // only because it came first in the input.
        assertEquals(Arrays.asList(three, twoA, twoB, one), levels);
    }
}
