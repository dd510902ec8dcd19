package ui.dlg.efuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A read-only AES key row: the key padded to its digits, grouped by four, or a notice with no key. */
class AesKeyFieldTest {

    @Test
    void keyIsPaddedAndGroupedByFourOrANoticeShown() {
        AesKeyField field = new AesKeyField(null, 0, "1F");
        assertTrue(field.hasValidKey());
        String key = field.getKeyValue();
        assertEquals(EFuseWizard.KEY_DIGITS + EFuseWizard.KEY_DIGITS / 4 - 1, key.length());
        assertTrue(key.startsWith("0000_0000_"));
        assertTrue(key.endsWith("_001F"));

        AesKeyField none = new AesKeyField(null, 1, "");
        assertFalse(none.hasValidKey());
        assertEquals("", none.getKeyValue());
        assertEquals("No AES key specified", none.textField.getText());
    }
}
