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
    /** The class of the values; with the converter context it picks the converter that shows them. */
    public Class _class;
    private com.jidesoft.converter.ObjectConverter _converter;
    private com.jidesoft.converter.ConverterContext _converterContext;

    public ListChooserPanel() {
        this(new DefaultComboBoxModel(), Object.class);
    }

    public ListChooserPanel(Object[] values, Class type) {
        this(new DefaultComboBoxModel(values), type);
    }

    public ListChooserPanel(ComboBoxModel model, Class type) {
        super(new BorderLayout());
        _model = model;
        _class = type;
        _list = createList(model);
        _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(JList list, Object value, int index,
                                                                   boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, toText(value), index, isSelected, cellHasFocus);
            }
        });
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
        return _class;
    }

    public com.jidesoft.converter.ObjectConverter getConverter() {
        return _converter;
    }

    public void setConverter(com.jidesoft.converter.ObjectConverter converter) {
        _converter = converter;
        _list.repaint();
    }

    public com.jidesoft.converter.ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(com.jidesoft.converter.ConverterContext converterContext) {
        _converterContext = converterContext;
        _list.repaint();
    }

    /** The text a value shows: by the panel's converter, else by the converter registered for its class. */
    private String toText(Object value) {
        if (_converter != null) {
            return _converter.toString(value, _converterContext);
        }
        return com.jidesoft.converter.ObjectConverterManager.toString(value, _class, _converterContext);
    }

    /** Keeps the list's selection on the selected object. */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && _list.getSelectedValue() != e.getItem()) {
            _list.setSelectedValue(e.getItem(), true);
        }
    }
}