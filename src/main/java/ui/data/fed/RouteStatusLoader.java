/*
 * Reads a whole file into memory in one call and turns any failure into a null result instead of
 * an exception.
 */
package ui.data.fed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Loads a run's route status file; the result is null when the file cannot be read.
 */
public class RouteStatusLoader {

    public static byte[] loadRouteStatus(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException | RuntimeException e) {
            // A missing file, an I/O error or a path string that Paths.get rejects all end here,
            // so callers must check for null.
            return null;
        }
    }
}
