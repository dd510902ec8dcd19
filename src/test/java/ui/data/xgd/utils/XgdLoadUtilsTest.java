package ui.data.xgd.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Shape;
import java.awt.geom.Arc2D;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

import com.google.protobuf.ByteString;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.primitive.ArcPrimitive;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.proto.ArcData;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.Text;

/** Device and schematic drawings (design views): read from xgd streams, drawn through their primitives' shapes */
class XgdLoadUtilsTest {

    /** A text record comes whole from a stream that hands out a few bytes per read, as a zip entry does */
    @Test
    void textRecordIsReadWholeFromAStreamGivingFewBytesPerRead() throws Exception {
        byte[] record = Text.newBuilder().setText(ByteString.copyFromUtf8("BANK_12 IO_L1P")).addCoord(10).addCoord(20).build().toByteArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(record.length & 0xff);
        bytes.write((record.length >> 8) & 0xff);
        bytes.write(record);
        bytes.write(42);
        InputStream in = new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 4));
            }
        };

        Object text = XgdLoadUtils.loadXgdObj(in, ElementType.XGD_TEXT);

        assertTrue(text instanceof Text);
        assertEquals("BANK_12 IO_L1P", ((Text)text).getText().toStringUtf8());
        assertEquals(42, in.read());
    }

    @Test
    void shapeIsTheArcAtItsOffset() {
        Xgd xgd = new Xgd();
        xgd.m_mgr = new GraphManager(xgd);
        // coords: left, bottom, right, top, tag
        ArcPrimitive arc = new ArcPrimitive(ArcData.newBuilder().addCoord(0).addCoord(40).addCoord(20).addCoord(0).addCoord(7)
                .setStartAngle(0).setExtentAngle(90).build());

        Shape drawn = arc.getShape(xgd, 100, 200, false);
        Shape kept = arc.getShape(xgd, 100, 200, true);

        assertTrue(drawn instanceof Arc2D);
        assertEquals(90.0, ((Arc2D)drawn).getAngleExtent(), 0.0);
        assertEquals(100.0, ((Arc2D)drawn).getX(), 0.0);
        assertEquals(200.0, ((Arc2D)drawn).getY(), 0.0);
        assertEquals(20.0, ((Arc2D)drawn).getWidth(), 0.0);
        assertEquals(40.0, ((Arc2D)drawn).getHeight(), 0.0);
        assertTrue(kept instanceof Arc2D);
        assertNotSame(xgd.m_mgr.arc, kept);
    }
}
