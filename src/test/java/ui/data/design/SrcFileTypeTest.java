/*
 * Checks that a .edf file name maps to the very EDIF type instance, compared by identity.
 */
package ui.data.design;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;

import org.junit.jupiter.api.Test;

/** A source file's type as the sources table and the text editor show it, from its extension. */
class SrcFileTypeTest {

    @Test
    void edifNetlistIsOfTheEdifType() {
        assertSame(SrcFileType.getEdif(), SrcFileType.fromFile(new File("top.edf")));
    }
}
