/*
 * Reports whether a file's first nine bytes carry a fixed signature: bytes 0–3 and 6–8 must equal
 * the listed values, while bytes 4 and 5 may hold anything. A missing, empty or unreadable file
 * gives false. A file shorter than nine bytes leaves zeros in the buffer, which no checked value
 * equals, so it also gives false.
 */
package ui.dlg.definition.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Checks whether a file starts with a fixed header signature
 */
public class FileEncryptionChecker {

    public static boolean hasExpectedHeader(File path) {
        if (path == null || !path.exists()) {
            return false;
        }

        boolean flag = false;

        try (FileInputStream fis = new FileInputStream(path)) {
            byte[] bytes = new byte[9];

            if (fis.read(bytes) != -1) {
                flag = bytes[0] == 88
                    && bytes[1] == 108
                    && bytes[2] == 120
                    && bytes[3] == 86
                    && bytes[6] == 69
                    && bytes[7] == 66
                    && bytes[8] == 32;
            }
        } catch (IOException e) {
            // unreadable files count as not matching
        }

        return flag;
    }
}
