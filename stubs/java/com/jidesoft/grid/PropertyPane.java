/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A property table in a scroll pane with, below it, the name and description of the selected property. */
public class PropertyPane extends JPanel implements javax.swing.event.ListSelectionListener {
    protected PropertyTable _table;
    protected JPanel _descriptionPanel;
    protected JLabel _nameLabel;
    protected JComponent _descriptionArea;
    protected JScrollPane _scrollPane;
    protected javax.swing.JToolBar _toolBar;

    public PropertyPane(PropertyTable table) {
        super(new BorderLayout());
        _table = table;
        // The toolbar built here holds only Expand All and Collapse All actions; the library's
        // PropertyPane toolbar also has buttons that switch the table between a categorized view
        // and an alphabetically sorted view.
        _toolBar = new javax.swing.JToolBar();
        _toolBar.setFloatable(false);
        _toolBar.add(new javax.swing.AbstractAction("Expand All") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                table.expandAll();
            }
        });
        _toolBar.add(new javax.swing.AbstractAction("Collapse All") {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                table.collapseAll();
            }
        });
        add(_toolBar, BorderLayout.BEFORE_FIRST_LINE);
        _scrollPane = new JScrollPane(table);
        add(_scrollPane, BorderLayout.CENTER);
        _nameLabel = new JLabel(" ");
        _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.BOLD));
        _descriptionArea = createDescriptionArea();
        _descriptionPanel = createDescriptionPanel(_nameLabel, _descriptionArea);
        add(_descriptionPanel, BorderLayout.SOUTH);
        table.getSelectionModel().addListSelectionListener(this);
        updateDescription("", "");
    }

    /** Shows the description of the property selected. */
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            Property p = _table.getSelectedProperty();
            updateDescription(p == null ? "" : p.getDisplayName(), p == null || p.getDescription() == null ? "" : p.getDescription());
        }
    }

    public JScrollPane getScrollPane() {
        return _scrollPane;
    }

    public javax.swing.JToolBar getToolBar() {
        return _toolBar;
    }

    public boolean isShowDescription() {
        return _descriptionPanel.isVisible();
    }

    public void setShowDescription(boolean show) {
        _descriptionPanel.setVisible(show);
        revalidate();
    }

    public PropertyTable getTable() {
        return _table;
    }

    protected Color getBorderColor() {
        Color c = UIManager.getColor("controlShadow");
        return c != null ? c : Color.GRAY;
    }

    protected JComponent createDescriptionArea() {
        JTextArea area = new JTextArea(3, 20);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        return area;
    }

    protected JPanel createDescriptionPanel(JComponent header, JComponent descriptionComponent) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createLineBorder(getBorderColor()));
        panel.add(header, BorderLayout.BEFORE_FIRST_LINE);
        panel.add(descriptionComponent, BorderLayout.CENTER);
        return panel;
    }

    protected void updateDescription(String propertyName, String propertyDescription) {
        _nameLabel.setText(propertyName == null || propertyName.isEmpty() ? " " : propertyName);
        if (_descriptionArea instanceof JTextArea) {
            ((JTextArea) _descriptionArea).setText(propertyDescription);
        }
    }
}
