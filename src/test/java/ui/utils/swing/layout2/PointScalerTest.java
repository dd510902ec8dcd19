/*
 * Checks the measured length of a line crossing a 10 by 10 view when the line runs exactly through
 * a corner.
 */
package ui.utils.swing.layout2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Zoom steps measure the view's length along the line from the centre to the mouse: a line through
 * a corner of the view crosses the box twice, like any other line, instead of failing.
 */
class PointScalerTest {

    @Test
    void diagonalThroughTheBottomRightCornerIsMeasuredCornerToCorner() {
        // The line from (5,5) through (8,8) leaves the 10 by 10 box at corners (0,0) and (10,10).
        // Its length is sqrt(10² + 10²) = sqrt(200), about 14.14.
        assertEquals(Math.sqrt(200), new PointScaler(5, 5, 8, 8).clippedLength(10, 10), 1e-9);
    }

    @Test
    void diagonalThroughTheTopRightCornerIsMeasuredCornerToCorner() {
        // From (5,5) through (8,2) the slope is -1, so the line meets corners (10,0) and (0,10),
        // again a length of sqrt(200).
        assertEquals(Math.sqrt(200), new PointScaler(5, 5, 8, 2).clippedLength(10, 10), 1e-9);
    }
}
