/*
 * Label that keeps no icon of its own. It always returns the owning IconTextField's current icon.
 */
package ui.utils.swing.textfield;

import javax.swing.Icon;
import javax.swing.JLabel;

class IconLabel extends JLabel {
    final IconTextField owner;

    IconLabel(IconTextField owner) {
        this.owner = owner;
    }

    @Override
    public Icon getIcon() {
        return owner.getIcon();
    }
}
