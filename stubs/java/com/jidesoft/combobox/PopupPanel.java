/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * The panel a combo box pops up to choose a value: it holds the chosen object and tells its item
 * listeners when it changes.
 */
public class PopupPanel extends JPanel implements java.awt.ItemSelectable {
    public static final String SELECTED_OBJECT_PROPERTY = "selectedObject";

    private Object _selectedObject;
    private String _title;
    private boolean _resizable = true;
    private Component _defaultFocusComponent;
    private final EventListenerList _itemListeners = new EventListenerList();

    public PopupPanel() {
    }

    public PopupPanel(java.awt.LayoutManager layout) {
        super(layout);
    }

    public Object getSelectedObject() {
        return _selectedObject;
    }

    public void setSelectedObject(Object selectedObject) {
        Object old = _selectedObject;
        _previousSelectedObject = old;
        _selectedObject = selectedObject;
        if (old != null && !old.equals(selectedObject)) {
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, old, ItemEvent.DESELECTED));
        }
        if (selectedObject != null && !selectedObject.equals(old)) {
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selectedObject, ItemEvent.SELECTED));
        }
        firePropertyChange(SELECTED_OBJECT_PROPERTY, old, selectedObject);
    }

    private Object _previousSelectedObject;
    private int _resizableCorners;

    /** The selected object before the last change. */
    public Object getPreviousSelectedObject() {
        return _previousSelectedObject;
    }

    public int getResizableCorners() {
        return _resizableCorners;
    }

    public void setResizableCorners(int corners) {
        _resizableCorners = corners;
    }

    public Object[] getSelectedObjects() {
        return _selectedObject == null ? null : new Object[] {_selectedObject};
    }

    public void addItemListener(ItemListener l) {
        _itemListeners.add(ItemListener.class, l);
    }

    public void removeItemListener(ItemListener l) {
        _itemListeners.remove(ItemListener.class, l);
    }

    protected void fireItemStateChanged(ItemEvent e) {
        for (ItemListener l : _itemListeners.getListeners(ItemListener.class)) {
            l.itemStateChanged(e);
        }
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public boolean isResizable() {
        return _resizable;
    }

    /**
     * Only stored in this stub, and the same holds for the resizable corners; in JIDE these decide
     * whether the user can resize the popup and from which corners.
     */
    public void setResizable(boolean resizable) {
        _resizable = resizable;
    }

    public Component getDefaultFocusComponent() {
        return _defaultFocusComponent;
    }

    public void setDefaultFocusComponent(Component component) {
        _defaultFocusComponent = component;
    }
}
