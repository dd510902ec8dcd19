/*
 * Checks Version in three ways: a packed number and its major, minor and patch form compare equal,
 * sorting follows the numbers, and isValid rejects -1 and 0.
 */
package ui.dlg.definition.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Versions of core definitions: decoded from their number, ordered newest last. */
class VersionTest {

    @Test
    void numberDecodesToMajorMinorPatchAndSortsByIt() {
        // 20503 is expected to equal 2.5.3, read as 2, 05, 03, and toSortKey gives the same number
        // back as a float.
        Version v = new Version(20503);
        assertEquals(new Version(2, 5, 3), v);
        assertEquals(20503f, v.toSortKey());

        // 10.0.0 sorts last even though it would come before 1.2.0 as text, so ordering is
        // numeric, field by field.
        List<Version> versions = new ArrayList<>(Arrays.asList(new Version(1, 2, 0), new Version(10, 0, 0), new Version(1, 1, 5)));
        Collections.sort(versions);
        assertEquals(Arrays.asList(new Version(1, 1, 5), new Version(1, 2, 0), new Version(10, 0, 0)), versions);
    }

    @Test
    void noneAndZeroAreInvalid() {
        assertFalse(new Version(-1).isValid());
        assertFalse(new Version(0).isValid());
        assertTrue(new Version(0, 0, 1).isValid());
    }
}
