/*
 * Stand-in for de.javasoft.plaf.synthetica.util.OS: the operating system the program runs on,
 * from the "os.name" system property. Written from the project's callers.
 */
package de.javasoft.plaf.synthetica.util;

import java.util.Locale;

public enum OS {
    Windows, Mac, Linux, Other;

    public static OS getCurrentOS() {
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.startsWith("windows")) {
            return Windows;
        }
        if (name.startsWith("mac")) {
            return Mac;
        }
        if (name.contains("linux")) {
            return Linux;
        }
        return Other;
    }
}
