package ui.data.xgd.proto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.google.protobuf.ByteString;

/** A layer definition as the drawing reads it: themes, pen and paint styles survive the wire format. */
class LayerDefEntryTest {

    @Test
    void layerDefTableRoundTrip() throws Exception {
        LayerDefTable table = LayerDefTable.newBuilder().addLayer(LayerDefEntry.newBuilder()
                .setName(ByteString.copyFromUtf8("Nets")).setId(4).setType(XgdType.XGD_NET)
                .setLightColorTheme(Point2.newBuilder().setFrameColor(0xff0000).setAlpha(Alpha.ALPHA_100))
                .setPenStyle(LineStyle.forNumber(1)).setPaintStyle(Gradient.forNumber(2))).build();

        LayerDefTable parsed = LayerDefTable.parseFrom(table.toByteArray());

        LayerDefEntry layer = parsed.getLayer(0);
        assertEquals("Nets", layer.getName().toStringUtf8());
        assertEquals(XgdType.XGD_NET, layer.getType());
        assertEquals(0xff0000, layer.getLightColorTheme().getFrameColor());
        assertFalse(layer.hasDarkColorTheme());
        assertEquals(1.0f, layer.getPenWidth());
        assertEquals(Gradient.forNumber(2), layer.getPaintStyle());
        assertEquals(table.toString(), parsed.toString());
    }
}
