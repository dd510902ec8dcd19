/*
 * Builds a tab strip from a left-aligned row of GridTabButtons above a CardLayout panel, keying
 * each card by its button's text. Both addTab and setSelectedIndex end in updateSelection. That
 * method keeps the buttons' selected state, their bold or plain fonts through TabToggleButton, the
 * separator borders and selectedIndex in step. Each newly added tab becomes the selected button.
 */
package ui.views.utilization;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;

/**
 * A simple tab panel implemented with button and a card layout
 */
class TabPanel extends JPanel {
    /**
     * Buttons in tab order. A position in this list is the index that setSelectedIndex takes and
     * indexOfTab returns.
     */
    private ArrayList buttons = new ArrayList();
    private JPanel contentPanel;
    private JPanel tabBar;
    private int selectedIndex = 0;
    ResourceUsageGadget owner;

    TabPanel(ResourceUsageGadget owner) {
        // store a reference to the parent gadget
        super(new BorderLayout());
        setOpaque(false);
        this.owner = owner;

        tabBar = new JPanel();
        tabBar.setOpaque(false);
        tabBar.setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
        tabBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(tabBar, BorderLayout.NORTH);

        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new CardLayout());
        add(contentPanel, BorderLayout.CENTER);
    }

    public void addTab(String tabName, GridPanel panel) {
        // A null resource is passed, so the button carries only the given text. GridTabButton's
        // selection hook also enables or disables the owning gadget's toggle button.
        final JideButton button = new GridTabButton(this, tabName, (HResource)null, panel);

        button.addActionListener(new TabClickListener(this, button));
        tabBar.add(button);
        buttons.add(button);

        // add panel to current tab
        contentPanel.add(panel, button.getText());

        // update selection model
        updateSelection(button);
    }

    /**
     * An index outside the list, including the -1 that indexOfTab returns for an unknown name,
     * makes the list lookup throw IndexOutOfBoundsException.
     */
    public void setSelectedIndex(int selectedIndex) {
        JideButton button = (JideButton)buttons.get(selectedIndex);
        if (button != null)
            ((CardLayout)contentPanel.getLayout()).show(contentPanel,
                                                        button.getText());

        // reset selection model
        updateSelection(button);
    }

    /**
     * Marks only fromButton selected and records its position. A button keeps its right-edge
     * separator only when it is unselected and either the next button is not the selected one or
     * it is the last button. With three tabs and the second selected, the first and second lose
     * the separator and the third keeps it.
     */
    private void updateSelection(JideButton fromButton) {
        for (int i = 0; i < buttons.size(); i++) {
            JideButton button = (JideButton)buttons.get(i);

            button.setSelected(button.equals(fromButton));
            if (button.equals(fromButton)) {
                selectedIndex = i;
            }

            button.setBorderPainted(!button.isSelected() &&
                                    (i + 1 < buttons.size() &&
                                     !((JideButton)buttons.get(i + 1)).equals(fromButton)
                                        || (i + 1) == buttons.size()));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Compares button text exactly, returns the first match, and returns -1 when no tab has that
     * name.
     */
    public int indexOfTab(String name) {
        for (int i = 0; i < buttons.size(); i++)
            if (((JideButton)buttons.get(i)).getText().equals(name))
                return i;

        return -1;
    }
}
