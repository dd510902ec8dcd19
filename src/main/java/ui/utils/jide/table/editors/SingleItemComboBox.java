/*
 * A transparent combo box whose items are drawn as their own components.
 */
package ui.utils.jide.table.editors;

import javax.swing.JComboBox;

class SingleItemComboBox extends JComboBox {
    
    public SingleItemComboBox() {
        setOpaque(false);
        setRenderer(new StyledItemListRenderer(this));
    }
    
}
