/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** A popup panel with a list to choose one value from. */
public class ListChooserPanel extends PopupPanel implements ItemListener {
    protected JList _list;
    private final ComboBoxModel _model;
    private final Class _type;

    public ListChooserPanel() {
        this(new DefaultComboBoxModel(), Object.class);
    }

    public ListChooserPanel(Object[] values, Class type) {
        this(new DefaultComboBoxModel(values), type);
    }

    public ListChooserPanel(ComboBoxModel model, Class type) {
        super(new BorderLayout());
        _model = model;
        _type = type;
        _list = createList(model);
        _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setupList(_list);
        _list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && _list.getSelectedValue() != null) {
                setSelectedObject(_list.getSelectedValue());
            }
        });
        addItemListener(this);
        add(new JScrollPane(_list), BorderLayout.CENTER);
    }

    protected JList createList(ComboBoxModel model) {
        return new JList(model);
    }

    /** Lets a subclass set up the list. */
    protected void setupList(JList list) {
    }

    public JList getList() {
        return _list;
    }

    public Class getType() {
        return _type;
    }

    /** Keeps the list's selection on the selected object. */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && _list.getSelectedValue() != e.getItem()) {
            _list.setSelectedValue(e.getItem(), true);
        }
    }
}