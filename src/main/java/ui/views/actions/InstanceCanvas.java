/*
 * Schematic controller bound to one instance view, which paints by handing the graphics straight
 * to its drawing component.
 */
package ui.views.actions;

import java.awt.Graphics;

import ui.views.blockdesign.NlviewController;

class InstanceCanvas extends NlviewController {
    final IpInstView owner;

    InstanceCanvas(IpInstView owner) {
        super();
        this.owner = owner;
    }

    public void paint(Graphics g) {
        getNlview().paint(g);
    }
}
