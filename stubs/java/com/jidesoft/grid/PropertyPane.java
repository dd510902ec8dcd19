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
public class PropertyPane extends JPanel {
    protected PropertyTable _table;
    protected JPanel _descriptionPanel;
    protected JLabel _nameLabel;
    protected JComponent _descriptionArea;

    public PropertyPane(PropertyTable table) {
        super(new BorderLayout());
        _table = table;
        add(new JScrollPane(table), BorderLayout.CENTER);
        _nameLabel = new JLabel(" ");
        _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.BOLD));
        _descriptionArea = createDescriptionArea();
        _descriptionPanel = createDescriptionPanel(_nameLabel, _descriptionArea);
        add(_descriptionPanel, BorderLayout.SOUTH);
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                Property p = table.getSelectedProperty();
                updateDescription(p == null ? "" : p.getDisplayName(), p == null || p.getDescription() == null ? "" : p.getDescription());
            }
        });
        updateDescription("", "");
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