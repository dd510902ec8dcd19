/*
 * Gives every tab a fixed height of 25 pixels, whatever the font height, for ParamDialog's tabbed
 * pane.
 */
package ui.data.coregen.constraints;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

class FixedHeightTabUI extends BasicTabbedPaneUI {
    final ParamDialog owner;

    FixedHeightTabUI(ParamDialog owner) {
        this.owner = owner;
    }

    @Override protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
        return 25;
    }
}
