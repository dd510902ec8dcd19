/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Two lists side by side: the elements not selected on the left, the selected ones on the right in
 * selection order, and buttons between that move elements across and reorder the selection.
 */
public class DualList extends JPanel {
    public static final String COMMAND_MOVE_LEFT = "moveLeft";
    public static final String COMMAND_MOVE_RIGHT = "moveRight";
    public static final String COMMAND_MOVE_ALL_LEFT = "moveAllLeft";
    public static final String COMMAND_MOVE_ALL_RIGHT = "moveAllRight";
    public static final String COMMAND_MOVE_UP = "moveUp";
    public static final String COMMAND_MOVE_DOWN = "moveDown";
    public static final String COMMAND_MOVE_TO_TOP = "moveToTop";
    public static final String COMMAND_MOVE_TO_BOTTOM = "moveToBottom";

    private DualListModel _model;
    private final DefaultListModel _originalModel = new DefaultListModel();
    private final DefaultListModel _selectedModel = new DefaultListModel();
    private final JList _originalList = new JList(_originalModel);
    private final JList _selectedList = new JList(_selectedModel);
    private final JScrollPane _originalPane = new JScrollPane(_originalList);
    private final JScrollPane _selectedPane = new JScrollPane(_selectedList);
    private final Map<String, JButton> _buttons = new HashMap<>();
    private final javax.swing.event.ListSelectionListener _selectionListener = e -> refresh();
    private final ListDataListener _dataListener = new ListDataListener() {
        public void intervalAdded(ListDataEvent e) {
            refresh();
        }

        public void intervalRemoved(ListDataEvent e) {
            refresh();
        }

        public void contentsChanged(ListDataEvent e) {
            refresh();
        }
    };

    public DualList() {
        this(new DefaultDualListModel());
    }

    public DualList(DualListModel model) {
        super(new BorderLayout());
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
        buttons.add(Box.createVerticalGlue());
        addButton(buttons, COMMAND_MOVE_RIGHT, ">", () -> moveRight(_originalList.getSelectedIndices()));
        addButton(buttons, COMMAND_MOVE_ALL_RIGHT, ">>", () -> {
            int[] all = new int[_originalModel.size()];
            for (int i = 0; i < all.length; i++) {
                all[i] = i;
            }
            moveRight(all);
        });
        addButton(buttons, COMMAND_MOVE_LEFT, "<", () -> moveLeft(_selectedList.getSelectedIndices()));
        addButton(buttons, COMMAND_MOVE_ALL_LEFT, "<<", () -> _model.clearSelection());
        addButton(buttons, COMMAND_MOVE_TO_TOP, "Top", () -> reorder(Integer.MIN_VALUE));
        addButton(buttons, COMMAND_MOVE_UP, "Up", () -> reorder(-1));
        addButton(buttons, COMMAND_MOVE_DOWN, "Down", () -> reorder(1));
        addButton(buttons, COMMAND_MOVE_TO_BOTTOM, "Bottom", () -> reorder(Integer.MAX_VALUE));
        buttons.add(Box.createVerticalGlue());
        JPanel lists = new JPanel();
        lists.setLayout(new BoxLayout(lists, BoxLayout.X_AXIS));
        lists.add(_originalPane);
        lists.add(buttons);
        lists.add(_selectedPane);
        add(lists, BorderLayout.CENTER);
        setModel(model);
    }

    private void addButton(JPanel panel, String command, String text, Runnable action) {
        JButton button = new JButton(new AbstractAction(text) {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (_model != null) {
                    action.run();
                }
            }
        });
        button.setActionCommand(command);
        button.setAlignmentX(CENTER_ALIGNMENT);
        _buttons.put(command, button);
        panel.add(button);
    }

    public DualListModel getModel() {
        return _model;
    }

    public void setModel(DualListModel model) {
        if (_model != null) {
            _model.removeListDataListener(_dataListener);
            _model.removeListSelectionListener(_selectionListener);
        }
        _model = model;
        if (model != null) {
            model.addListDataListener(_dataListener);
            model.addListSelectionListener(_selectionListener);
        }
        refresh();
    }

    public JList getOriginalList() {
        return _originalList;
    }

    public JList getSelectedList() {
        return _selectedList;
    }

    public JScrollPane getOriginalListPane() {
        return _originalPane;
    }

    public JScrollPane getSelectedListPane() {
        return _selectedPane;
    }

    public void setButtonVisible(String command, boolean visible) {
        JButton button = _buttons.get(command);
        if (button != null) {
            button.setVisible(visible);
        }
    }

    public boolean isButtonVisible(String command) {
        JButton button = _buttons.get(command);
        return button != null && button.isVisible();
    }

    /** The model indices of the elements not selected, in model order. */
    private int[] unselected() {
        int n = _model.getSize();
        return java.util.stream.IntStream.range(0, n).filter(i -> !_model.isSelectedIndex(i)).toArray();
    }

    private void moveRight(int[] originalIndices) {
        int[] unselected = unselected();
        for (int i : originalIndices) {
            if (i >= 0 && i < unselected.length) {
                _model.addSelectionInterval(unselected[i], unselected[i]);
            }
        }
    }

    private void moveLeft(int[] selectedIndices) {
        int[] selected = _model.getSelectedIndices();
        for (int i : selectedIndices) {
            if (i >= 0 && i < selected.length) {
                _model.removeSelectionInterval(selected[i], selected[i]);
            }
        }
    }

    private void reorder(int delta) {
        int i = _selectedList.getSelectedIndex();
        int n = _model.getSelectedIndices().length;
        if (i < 0) {
            return;
        }
        int to = delta == Integer.MIN_VALUE ? 0 : delta == Integer.MAX_VALUE ? n - 1 : i + delta;
        to = Math.max(0, Math.min(n - 1, to));
        _model.moveSelection(i, i, to, to <= i);
        _selectedList.setSelectedIndex(to);
    }

    private void refresh() {
        _originalModel.clear();
        _selectedModel.clear();
        if (_model == null) {
            return;
        }
        for (int i : unselected()) {
            _originalModel.addElement(_model.getElementAt(i));
        }
        for (int i : _model.getSelectedIndices()) {
            if (i < _model.getSize()) {
                _selectedModel.addElement(_model.getElementAt(i));
            }
        }
    }
}