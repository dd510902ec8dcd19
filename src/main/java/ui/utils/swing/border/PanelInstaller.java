/*
 * Holds one header component and adds it to the NORTH region of a target.
 */
package ui.utils.swing.border;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * Installs a header component as the title of a group panel: the header goes on top of the panel
 * (the panel must have a BorderLayout), its content below.
 */
public class PanelInstaller {

    private final JComponent header;

    public PanelInstaller(JComponent header) {
        this.header = header;
    }

    public void install(JComponent target) {
        // A Swing component has one parent, so installing the same header into a second target
        // removes it from the first.
        target.add(header, BorderLayout.NORTH);
    }
}
