/*
 * Checks the device view's tag helpers. packTag holds two ints that tagHigh and tagLow split back,
 * signs included, and combineTags and packIds merge indices into wider values.
 */
package ui.views.fed.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/** Tags that name what the device view shows: packed from indices and split back. */
class FedUtilsTest {

    @Test
    void tagsPackIndicesAndSplitBack() {
        long tag = FedUtils.packTag(5, 7);
        assertEquals(5, FedUtils.tagHigh(tag));
        assertEquals(7, FedUtils.tagLow(tag));
        // A negative high index comes back negative, so the high half is read back with its sign.
        assertEquals(-3, FedUtils.tagHigh(FedUtils.packTag(-3, 0)));

        assertEquals(0x1234, FedUtils.combineTags(-1, 0x1234));
        assertEquals((0x12 << 24) | 0x56, FedUtils.combineTags(0x1234, 0x56));
        assertEquals(BigInteger.ONE.shiftLeft(96).or(BigInteger.TWO.shiftLeft(64)), FedUtils.packIds(1, 2, -1, 9));
    }
}
