package ui.dlg.definition.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/** A parameter's default value as the edit-parameter dialog reads it against an integer or float range. */
class ParamValueTest {

    @Test
    void defaultsReadInTheirRadixAndType() {
        assertEquals(BigInteger.valueOf(31), ParamUtils.parseValue("0x1F", ParamDataType.LONG).getBigInteger());
        assertEquals(BigInteger.valueOf(255), ParamUtils.parseValue("8'hFF", ParamDataType.LONG).getBigInteger());
        assertEquals(BigInteger.valueOf(-1000), ParamUtils.parseValue("-1_000", ParamDataType.LONG).getBigInteger());
        assertNull(ParamUtils.parseValue("8'zz", ParamDataType.LONG));
        assertNull(ParamUtils.parseValue("abc", ParamDataType.LONG));

        assertEquals(ParamDataType.FLOAT, ParamUtils.parseValue("2.5", ParamDataType.FLOAT).dataType);
        assertEquals(ParamDataType.LONG, ParamUtils.parseValue("5", ParamDataType.FLOAT).dataType);
        ParamValue bits = ParamUtils.parseValue("\"0101\"", ParamDataType.BITSTRING);
        assertTrue(bits.isBitString());
        assertEquals(4, bits.getBitWidth(false));
    }

    @Test
    void stringValueListsAcceptWordsQuotesAndGroups() {
        assertTrue(ParamUtils.isValidStringList("ac, \" \", \"\", (some, thing)", true, true));
        assertFalse(ParamUtils.isValidStringList("a,,b", true, true));
        assertFalse(ParamUtils.isValidStringList("\"open", true, true));
    }
}
