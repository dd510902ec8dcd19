/*
 * Empty panel that LazyComponentPanel creates by default as its placeholder, asking for a scaled
 * 400 by 200 size.
 */
package ui.utils.swing.dock;

import java.awt.Dimension;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class PlaceholderPanel extends JPanel {
    final LazyComponentPanel owner;

    PlaceholderPanel(LazyComponentPanel owner) {
        this.owner = owner;
        setPreferredSize(SwingUtils.scaleSize(new Dimension(400, 200)));
    }
}
