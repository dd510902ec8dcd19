/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsFileChooserUI, which only the JDK for
 * Windows holds: the JDK's Metal file chooser UI under the Windows name.
 * Written from the project's callers.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class WindowsFileChooserUI extends MetalFileChooserUI {

    public WindowsFileChooserUI(JFileChooser filechooser) {
        super(filechooser);
    }

    public static ComponentUI createUI(JComponent c) {
        return new WindowsFileChooserUI((JFileChooser) c);
    }
}
