/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, which only the JDK for
 * Windows holds. Off Windows it installs the JDK's Metal look and feel under the Windows name,
 * so that classes built on it load and work. Written from the project's callers.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Supported everywhere, unlike the JDK's Windows-only class.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {

    @Override
    public String getName() {
        return "Windows";
    }

    @Override
    public String getID() {
        return "Windows";
    }
}
