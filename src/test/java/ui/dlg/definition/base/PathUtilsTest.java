/*
 * Checks PathUtils.relativePath on real files in a JUnit temporary directory: from dir/ip to
 * dir/src/hdl/top.v the path climbs one level with .. and then descends, and the expected string
 * uses forward slashes.
 */
package ui.dlg.definition.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Paths of an IP's files relative to its directory, as the add-files task compares them with the file set's. */
class PathUtilsTest {

    @TempDir
    Path dir;

    @Test
    void fileBesideTheComponentDirectoryIsReachedThroughParent() throws Exception {
        File base = Files.createDirectories(dir.resolve("ip")).toFile();
        File target = Files.createFile(Files.createDirectories(dir.resolve("src/hdl")).resolve("top.v")).toFile();
        assertEquals("../src/hdl/top.v", PathUtils.relativePath(base, target));
    }
}
