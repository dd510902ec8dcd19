/*
 * Immutable pair of int tags with no equals or hashCode, so two refs holding the same tags are
 * still different map keys.
 */
package ui.data.device.refs;

/**
 * One wire of a node in one tile, named by the tile tag and wire tag that the shape builders look
 * wire shapes up by.
 */
public class TileWireRef {

    private final int tileTag;
    private final int wireTag;

    public TileWireRef(int tileTag, int wireTag) {
        this.tileTag = tileTag;
        this.wireTag = wireTag;
    }

    public int getTileTag() {
        return tileTag;
    }

    public int getWireTag() {
        return wireTag;
    }
}
