/*
 * Checks that the identification panel returns a valid vendor, library, name and version array
 * unchanged. When parts are invalid, getValues returns null and getErrorMessage lists the failing
 * field labels, comma-separated and in field order.
 */
package ui.dlg.coregen.icon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The packager's vendor/library/name/version form: values pass its field validators or are named as invalid. */
class IdentificationPanelTest {

    @Test
    void validIdentificationIsReturnedWhole() {
        IdentificationPanel panel = new IdentificationPanel();
        String[] vlnv = {"acme.com", "user", "my_ip", "1.0"};
        panel.setValues(vlnv);
        assertArrayEquals(vlnv, panel.getValues());
        assertEquals("", panel.getErrorMessage());
    }

    @Test
    void keywordNameAndSpacedOrNonNumericVersionAreNamed() {
        IdentificationPanel panel = new IdentificationPanel();
        panel.setValues(new String[] {"acme.com", "user", "module", "1.0 beta"});
        assertNull(panel.getValues());
        assertEquals("Name, Version", panel.getErrorMessage());

        // The same two labels come back for a different bad name and for a version with a letter
        // prefix, so the message names the fields but not what was wrong with them.
        panel.setValues(new String[] {"acme.com", "user", "entity", "v1"});
        assertNull(panel.getValues());
        assertEquals("Name, Version", panel.getErrorMessage());
    }
}
