/*
 * Static helper that appends two check box items to a popup. Each item starts from ResultsView's
 * current preference and writes the new checked state back to it when clicked.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup items of the violation views that turn the auto-select and auto-mark preferences of
 * ResultsView on and off.
 */
final class ViolationMenuItems
{
    private ViolationMenuItems()
    {
    }

    /**
     * Each call builds fresh items whose check state is read at that moment, so a popup built
     * later shows the preference as it is then.
     */
    static void addTo(JPopupMenu popup)
    {
        JCheckBoxMenuItem select = new JCheckBoxMenuItem(ResultsView.getAutoSelectLabel(), ResultsView.isAutoSelectObjects());
        select.addActionListener(new AutoSelectListener());
        popup.add(select);

        JCheckBoxMenuItem mark = new JCheckBoxMenuItem(ResultsView.getAutoMarkLabel(), ResultsView.isAutoMarkObjects());
        mark.addActionListener(new AutoMarkListener());
        popup.add(mark);
    }

    static class AutoSelectListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The event source is the check box this listener was added to, and Swing toggles it
            // before firing, so isSelected is already the new value.
            ResultsView.setAutoSelectObjects(((JCheckBoxMenuItem) e.getSource()).isSelected());
        }
    }

    static class AutoMarkListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            ResultsView.setAutoMarkObjects(((JCheckBoxMenuItem) e.getSource()).isSelected());
        }
    }
}
