/*
 * Lays out a Synthetica combo box by placing only two children: the arrow button against the
 * trailing edge and the editor component in the remaining width. The button goes first because the
 * editor reads the button's new width from its bounds. Button width comes from its preferred size,
 * or from the combo height when the square button default is set, and a Synthetica x offset can
 * move it, with a separate offset for table cell editors.
 */
package ui.utils.lnf;

import de.javasoft.plaf.synthetica.SyntheticaComboBoxLayoutManager;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ComboBoxEditor;

public class ComboBoxLayoutManager extends SyntheticaComboBoxLayoutManager {
    /**
     * The inherited layout is replaced entirely; only the button and the editor get bounds.
     */
    public void layoutContainer (final Container comp) {
        layoutButtonAndEditor(comp);
    }

	
    private void layoutButtonAndEditor(final Container comp) {
        final javax.swing.JComboBox cb = (javax.swing.JComboBox) comp;
        // The first JButton found inside the combo is taken as the arrow button; with none, the
        // editor still gets laid out below.
        final javax.swing.JButton button = (javax.swing.JButton) SyntheticaLookAndFeel.findComponent(javax.swing.JButton.class, comp);
        if (button != null) {
            final Insets cbInsets = cb.getInsets();
            final Insets btnInsets = button.getInsets();
            int btnW = button.getPreferredSize().width + btnInsets.left + btnInsets.right;
            // A square button is as wide as the whole combo is high, ignoring the preferred width.
            if(Boolean.TRUE.equals(sun.swing.DefaultLookup.getBoolean(cb, cb.getUI(), "ComboBox.squareButton"))){
                btnW = cb.getHeight();
            }
            int xOffset = SyntheticaLookAndFeel.getInt("Synthetica.comboBox.button.xOffset", cb, 0);
            // The table cell editor offset applies to any combo used as a cell editor except the
            // file chooser's directory combo.
            if((Boolean) SyntheticaLookAndFeel.getClientProperty("JComboBox.isTableCellEditor", cb, false) && !"JFileChooser.DirectoryComboBox".equals(cb.getName()))
                xOffset = SyntheticaLookAndFeel.getInt("Synthetica.comboBox.button.tableCellEditor.xOffset", cb, 0);
            // Example: left-to-right, width 120, right inset 2, btnW 20, offset 0 gives x = 98.
            // Right-to-left places it at the left inset minus the offset.
            button.setBounds(cb.getComponentOrientation().isLeftToRight() ? cb.getWidth() - cbInsets.right - btnW + xOffset : cbInsets.left - xOffset, cbInsets.top, btnW, cb.getHeight() - cbInsets.top - cbInsets.bottom);
        }
        final ComboBoxEditor cbe = cb.getEditor();
        if (cbe != null) {
            final Insets cbInsets = cb.getInsets();
            Rectangle r = null;
            final int w = cb.getWidth();
            final int h = cb.getHeight();
            // Without a button, a square of the inner height is still reserved so the editor does
            // not span the full width.
            final int btnW = button == null ? h - (cbInsets.top + cbInsets.bottom) : button.getWidth();
            // Example: width 120, insets 2 all round, btnW 20 gives an editor 96 wide, at x 2
            // left-to-right or x 22 right-to-left.
            if(cb.getComponentOrientation().isLeftToRight())
                r = new Rectangle(cbInsets.left, cbInsets.top, w - (cbInsets.left + cbInsets.right + btnW), h - (cbInsets.top + cbInsets.bottom));
            else
                r = new Rectangle(cbInsets.left + btnW, cbInsets.top, w - (cbInsets.left + cbInsets.right + btnW), h - (cbInsets.top + cbInsets.bottom));
            cbe.getEditorComponent().setBounds(r);
        }
    }
}
