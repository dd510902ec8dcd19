/*
 * Checks how the device view reads layer definitions built from protobuf entries. A clock-region
 * layer yields its column and row from its type. A layer shows at a zoom only when it is
 * selectable, not hidden, and the zoom has reached its view level.
 */
package ui.views.fed.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.google.protobuf.ByteString;

import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.proto.LayerDefEntry;
import ui.data.xgd.proto.XgdType;

/** Device layers as the device view reads them: clock region position and visibility at a zoom. */
class DeviceTreeIconsTest {

    /**
     * Builds a named, selectable layer entry of the given type with id 1. Each test adds only the
     * field it checks before building, so every other field keeps its protobuf default.
     */
    private static LayerDefEntry.Builder layer(XgdType type) {
        return LayerDefEntry.newBuilder().setName(ByteString.copyFromUtf8("Region")).setId(1).setType(type).setSelectable(true);
    }

    @Test
    void clockRegionLayerGivesItsColumnAndRowFromItsType() {
        LayerDef region = new LayerDef(layer(XgdType.XGD_CLOCK_REGION_X14Y20).build());
        assertTrue(DeviceTreeIcons.isClockRegionLayer(region));
        assertEquals(14, DeviceTreeIcons.getLayerColumnIndex(region));
        assertEquals(20, DeviceTreeIcons.getLayerRowIndex(region));
    }

    @Test
    void layerShowsFromItsZoomThresholdOnUnlessHiddenOrUnselectable() {
        LayerDef zoomed = new LayerDef(layer(XgdType.XGD_CLOCK_REGION_X0Y0).setViewLevel(2f).build());
        // With view level 2, zoom 2 shows the layer and 1.9 does not, so the threshold is
        // inclusive.
        assertTrue(DeviceTreeIcons.isLayerDefVisibleAtZoom(zoomed, 2f));
        assertFalse(DeviceTreeIcons.isLayerDefVisibleAtZoom(zoomed, 1.9f));
        // No view level is set here, so it keeps the protobuf default of 0 and zoom 0 already
        // shows the layer.
        assertTrue(DeviceTreeIcons.isLayerDefVisibleAtZoom(new LayerDef(layer(XgdType.XGD_CLOCK_REGION_X0Y0).build()), 0f));
        assertFalse(DeviceTreeIcons.isLayerDefVisibleAtZoom(new LayerDef(layer(XgdType.XGD_CLOCK_REGION_X0Y0).setHidden(true).build()), 5f));
        assertFalse(DeviceTreeIcons.isLayerDefVisibleAtZoom(new LayerDef(layer(XgdType.XGD_CLOCK_REGION_X0Y0).setSelectable(false).build()), 5f));
    }
}
