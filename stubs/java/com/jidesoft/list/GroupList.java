/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.UIManager;

/** A list over a groupable model: the first element of each group shows the group's name above it. */
public class GroupList extends JideList {
    private final JPanel _panel = new JPanel(new BorderLayout());
    private final JLabel _groupLabel = new JLabel();

    public GroupList() {
        super();
        init();
    }

    public GroupList(ListModel model) {
        super(model);
        init();
    }

    private void init() {
        _groupLabel.setFont(_groupLabel.getFont().deriveFont(Font.BOLD));
        _groupLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getColor("Separator.foreground")));
    }

    public void setCellRenderer(ListCellRenderer renderer) {
        final ListCellRenderer actual = renderer;
        super.setCellRenderer(actual == null ? null : (ListCellRenderer) (JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) -> {
            Component c = actual.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Object group = groupAt(index);
            if (index < 0 || group == null || (index > 0 && group.equals(groupAt(index - 1)))) {
                return c;
            }
            _panel.removeAll();
            _groupLabel.setText(group.toString());
            Component groupComponent = _groupCellRenderer == null ? _groupLabel
                    : _groupCellRenderer.getListCellRendererComponent(list, group, -1, false, false);
            _panel.setBackground(list.getBackground());
            _panel.add(groupComponent, BorderLayout.NORTH);
            _panel.add(c, BorderLayout.CENTER);
            return _panel;
        });
    }

    private ListCellRenderer _groupCellRenderer;

    public ListCellRenderer getGroupCellRenderer() {
        return _groupCellRenderer;
    }

    /** The renderer of the group names; a bold label by default. */
    public void setGroupCellRenderer(ListCellRenderer renderer) {
        _groupCellRenderer = renderer;
        repaint();
    }

    private Object groupAt(int index) {
        ListModel model = getModel();
        return model instanceof GroupableListModel && index >= 0 && index < model.getSize()
                ? ((GroupableListModel) model).getGroupAt(index) : null;
    }
}