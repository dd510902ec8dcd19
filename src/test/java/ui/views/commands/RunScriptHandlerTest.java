/*
 * Checks how RunScriptHandler.resolveScriptPath turns a script name into a full path under the
 * working directory. It points the JVM-wide "user.dir" property at a temporary directory holding
 * one script, then puts the old value back.
 */
package ui.views.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lite flow's run script: resolved against the working directory, empty when it is not there. */
class RunScriptHandlerTest {

    @TempDir
    Path dir;

    @Test
    void scriptResolvesAgainstTheWorkingDirectoryOrIsEmpty() throws Exception {
        // The expected path is built from the same canonical form that becomes the working
        // directory, so both sides are the same text.
        File canonical = dir.toFile().getCanonicalFile();
        Files.writeString(new File(canonical, "impl.tcl").toPath(), "puts hi\n");
        String old = System.getProperty("user.dir");
        // "user.dir" is shared by the whole JVM, which is why the finally block always restores
        // the saved value.
        System.setProperty("user.dir", canonical.getPath());
        try {
            // The expected path joins with '/', so this check assumes a '/' path separator.
            assertEquals(canonical.getPath() + "/impl.tcl", RunScriptHandler.resolveScriptPath("impl.tcl"));
            // A name with no file behind it and an empty name both give an empty string rather
            // than null.
            assertEquals("", RunScriptHandler.resolveScriptPath("missing.tcl"));
            assertEquals("", RunScriptHandler.resolveScriptPath(""));
        } finally {
            System.setProperty("user.dir", old);
        }
    }
}
