/*
 * Draws each layout combo entry by letting the combo's default renderer build the cell, then
 * adding the icon chosen by getIconForObject. For the save-as and reset entries it looks up the
 * matching workspace command's shortcut and, when there is one, puts the cell in a panel with the
 * shortcut text on the right.
 */
package ui;

import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import ui.actions.MenuItem;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.combobox.HComboBoxRenderer;
import ui.utils.swing.label.HLabel;

public class LayoutComboRenderer implements ListCellRenderer {

    private HComboBoxRenderer defaultRenderer;

    final LayoutComboBox layoutComboBox;

    public LayoutComboRenderer(LayoutComboBox combo) {
        layoutComboBox = combo;
        defaultRenderer = new HComboBoxRenderer(combo);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean hasFocus) {
        // The delegate supplies text and colors; the steps below only add to its result or wrap
        // it.
        Component component = defaultRenderer.getListCellRendererComponent(list,
                value, index, isSelected, hasFocus);
        if (value != null && value instanceof String) {
            HIcon icon = layoutComboBox.getIconForObject(value);
            if (icon != null) {
                // The icon is set only when the delegate returned a StyledLabel; other components
                // get none.
                if (component instanceof StyledLabel) {
                    ((StyledLabel) component).setIcon(icon.getSmallIcon());
                }
            }
            String fullName = (String) value;
            // Starts without text and stays that way for ordinary layout names, so those cells are
            // returned unwrapped.
            JLabel shortCutLabel = new HLabel((HResource) null);
            if (fullName.equals(MainWinToolbarMgr.SAVE_LAYOUT_AS)) {
                // A MenuItem is built here only to read the command's accelerator and turn it into
                // display text.
                MenuItem mi = new MenuItem(WorkspaceCommand.SAVE_LAYOUT_AS);
                String accelText = HShortcutManager
                        .getAcceleratorText(mi.getAccelerator());
                if (accelText != null && accelText.length() > 0)
                    shortCutLabel.setText(accelText);
            } else if (fullName.equals(MainWinToolbarMgr.RESET_LAYOUT_TEXT)) {
                MenuItem mi = new MenuItem(WorkspaceCommand.RESET_LAYOUT);
                String accelText = HShortcutManager
                        .getAcceleratorText(mi.getAccelerator());
                if (accelText != null && accelText.length() > 0)
                    shortCutLabel.setText(accelText);
            }
            // Only add panel if the shortCut label will be visible
            if (!shortCutLabel.getText().isEmpty()) {
                JPanel panel = new JPanel(new BorderLayout());
                panel.setBorder(new ScaledEmptyBorder(0, 0, 0, 3));
                // The panel copies the list's selected or normal colors so the wrapped cell still
                // shows whether it is selected.
                if (isSelected) {
                    panel.setBackground(list.getSelectionBackground());
                    panel.setForeground(list.getSelectionForeground());
                } else {
                    panel.setBackground(list.getBackground());
                    panel.setForeground(list.getForeground());
                }
                // Name left, glue between, shortcut right; the empty border leaves a 3-unit gap at
                // the right edge.
                panel.add(component, BorderLayout.WEST);
                panel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
                panel.add(shortCutLabel, BorderLayout.EAST);

                component = panel;
            }
        }
        return component;
    }
}
