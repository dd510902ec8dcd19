/*
 * Checks LegalFileNameChooser.validate on files in a temporary directory. A name with a colon or a
 * leading space is refused, a plain new name passes, and a null file entry passes too.
 */
package ui.views.files;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.utils.HSystem;

/** New File's chooser: an illegal name is refused before the overwrite check; a legal new file passes. */
class LegalFileNameChooserTest {

    @TempDir
    Path dir;

    @BeforeEach
    void answerDialogsWithoutShowing() {
        // Regression mode is global, so it is switched on before each test and switched back off
        // after it. Otherwise it would carry into other tests.
        HSystem.setRegressionMode(true);
    }

    @AfterEach
    void restore() {
        HSystem.setRegressionMode(false);
    }

    @Test
    void illegalNameIsRefusedAndLegalNewFileAccepted() {
        LegalFileNameChooser chooser = new LegalFileNameChooser(null);
        assertFalse(chooser.validate(new File[] { new File(dir.toFile(), "top:level.v") }));
        assertFalse(chooser.validate(new File[] { new File(dir.toFile(), " top.v") }));
        assertTrue(chooser.validate(new File[] { new File(dir.toFile(), "top_level.v") }));
        assertTrue(chooser.validate(new File[] { null }));
    }
}
