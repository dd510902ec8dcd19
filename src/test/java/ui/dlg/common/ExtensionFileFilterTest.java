package ui.dlg.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A file chooser's type filter: files of its extensions, in any case, and folders pass; its name lists the extensions. */
class ExtensionFileFilterTest {

    @TempDir
    Path dir;

    @Test
    void filesOfTheListedExtensionsAndFoldersPass() throws Exception {
        ExtensionFileFilter filter = new ExtensionFileFilter(new String[] {"xdc", "SDC"}, "Constraint Files");
        assertTrue(filter.accept(Files.createFile(dir.resolve("top.XDC")).toFile()));
        assertTrue(filter.accept(Files.createFile(dir.resolve("io.sdc")).toFile()));
        assertFalse(filter.accept(Files.createFile(dir.resolve("top.v")).toFile()));
        assertFalse(filter.accept(Files.createFile(dir.resolve("xdc")).toFile()));
        assertTrue(filter.accept(dir.toFile()));
        assertEquals("Constraint Files (.xdc, sdc)", filter.getDescription());
        assertFalse(filter.isAcceptAll());
        assertTrue(new ExtensionFileFilter("*.*").isAcceptAll());
    }
}
