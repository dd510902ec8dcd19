/*
 * Counts the rows of an interval set after a range bridges two earlier ones.
 */
package ui.data.gutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The rows a tree layout marks as expanded or visible: a range joining two runs of rows counts each row once. */
class IntervalSetTest {

    @Test
    void rangeJoiningTwoIntervalsCountsEachRowOnce() {
        IntervalSet rows = new IntervalSet(null);
        rows.addRange(1, 3);
        rows.addRange(7, 9);
        // Adding 3-7 joins the set into rows 1 to 9: 3 + 5 + 3 = 11 rows were added, and removing
        // the shared rows 3 and 7 gives 9.
        rows.addRange(3, 7);
        assertEquals(9, rows.getCount());
    }
}
