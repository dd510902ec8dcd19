/*
 * Maps a pblock tree level to the render element that draws it, with every level deeper than the
 * array folded into its last element.
 */
package ui.frmwork;

/**
 * The render elements of the pblock tree levels: level 0 is the first level, 1 the second, and
 * every deeper level shares the "3rd+ Levels" element.
 */
public final class RenderLayers {
    private static final RenderElement[] PHY_BLOCK_ELEMENTS = {
        RenderElement.PHY_BLOCK_1, RenderElement.PHY_BLOCK_2, RenderElement.PHY_BLOCK_3
    };

    private RenderLayers() {
    }

    public static RenderElement getPhyBlockElement(int level) {
        // Clamps level into 0..2 before indexing: level -1 gives PHY_BLOCK_1, level 1 gives
        // PHY_BLOCK_2 and level 6 gives PHY_BLOCK_3, so no level can throw an index error.
        return PHY_BLOCK_ELEMENTS[Math.max(0, Math.min(level, PHY_BLOCK_ELEMENTS.length - 1))];
    }

    /** The number of pblock level elements. */
    public static int getPhyBlockElementCount() {
        return PHY_BLOCK_ELEMENTS.length;
    }
}
