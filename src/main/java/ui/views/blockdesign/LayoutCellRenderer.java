/*
 * Renders layout combo rows by letting an HComboBoxRenderer build each cell first. Then, for
 * String items only, it adds the small icon that the owning LayoutComboBox picks, provided the
 * cell is a StyledLabel.
 */
package ui.views.blockdesign;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBoxRenderer;

public class LayoutCellRenderer implements ListCellRenderer {
    private HComboBoxRenderer delegate;
    final LayoutComboBox combo;
    
    public LayoutCellRenderer(LayoutComboBox combo) {
        this.combo = combo;
        this.delegate = new HComboBoxRenderer(this.combo);
    }

    public Component getListCellRendererComponent( JList list, Object item,
            int index, boolean isSelected, boolean cellHasFocus ) {
        Component component = delegate.getListCellRendererComponent( list, item,
            index, isSelected, cellHasFocus );
        
        // getIconForObject casts its argument to String, so this check keeps other item types from
        // reaching it; those cells come back exactly as the delegate built them.
        if ( item == null || ! ( item instanceof String)) return component;
        
        HIcon hIcon = combo.getIconForObject(item);
        if ( hIcon != null && component instanceof StyledLabel )
            ((StyledLabel)component).setIcon(hIcon.getSmallIcon());
        
        return component;
    }
}
