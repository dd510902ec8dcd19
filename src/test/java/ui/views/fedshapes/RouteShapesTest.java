/*
 * Checks RouteShapes on a route of two polylines. toShape joins every segment into one shape
 * shifted by an x and y offset. intersects tests a rectangle against the wires, either unshifted
 * or at a given offset.
 */
package ui.views.fedshapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

import ui.data.fed.proto.HARTMultiPline;
import ui.data.fed.proto.HARTMultiPline.HARTCoordVector;
import ui.data.xgd.Xgd;
import ui.data.xgd.paint.GraphManager;

/** A route's wire as drawn and hit-tested: every segment, moved by the drag offset. */
class RouteShapesTest {

    /**
     * This is the Xgd handed to every RouteShapes call. The constructor gives it a GraphManager
     * bound back to itself before any test uses it.
     */
    private final Xgd xgd = new Xgd();

    // a two-point segment and a three-point one, as the engine sends a route
    private final HARTMultiPline route = HARTMultiPline.newBuilder()
            .addPline(HARTCoordVector.newBuilder().addCoord(0).addCoord(0).addCoord(10).addCoord(0))
            .addPline(HARTCoordVector.newBuilder().addCoord(10).addCoord(0).addCoord(10).addCoord(10).addCoord(20).addCoord(10))
            .build();

    RouteShapesTest() {
        xgd.m_mgr = new GraphManager(xgd);
    }

    @Test
    void shapeJoinsEverySegmentMovedByTheOffset() {
        // The segments span x 0 to 20 and y 0 to 10, so the bounds are 20 by 10. The offset (5,
        // 100) moves only the corner, to (5, 100).
        assertEquals(new Rectangle(5, 100, 20, 10), RouteShapes.toShape(xgd, route, 5, 100, false).getBounds());
        assertEquals(new Rectangle(0, 0, 20, 10), RouteShapes.toShape(xgd, route, false).getBounds());
    }

    @Test
    void hitTestFindsAWireUnderTheRectangleAndMissesTheGapBesideIt() {
        // The box from (18,8) to (22,12) covers the last segment at y 10. The box from (1,3) to
        // (5,7) sits inside the bend, below the first segment and left of the vertical at x 10, so
        // it touches no wire.
        assertTrue(RouteShapes.intersects(xgd, route, new Rectangle(18, 8, 4, 4)));
        assertFalse(RouteShapes.intersects(xgd, route, new Rectangle(1, 3, 4, 4)));
        // Offset (0, 50) moves the wire at y 10 to y 60. So the box spanning y 58 to 62 hits, and
        // the unshifted one at y 8 to 12 now misses.
        assertTrue(RouteShapes.intersects(xgd, route, 0, 50, new Rectangle(18, 58, 4, 4)));
        assertFalse(RouteShapes.intersects(xgd, route, 0, 50, new Rectangle(18, 8, 4, 4)));
    }
}
