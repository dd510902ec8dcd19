/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose popup is a panel of its own (createPopupComponent), dropped down below it or
 * shown in a dialog with OK and Cancel. Without a popup panel it is a plain combo box.
 */
public abstract class AbstractComboBox extends JComboBox {
    public static final int DROPDOWN = 0;
    public static final int DIALOG = 1;

    private int _popupType;
    private PopupPanel _popupPanel;
    private JDialog _dialog;
    private ObjectConverter _converter;
    private ConverterContext _converterContext;
    private Class _type;

    protected AbstractComboBox() {
        this(DROPDOWN);
    }

    protected AbstractComboBox(int popupType) {
        super();
        _popupType = popupType;
        installPanelPopup();
    }

    protected AbstractComboBox(ComboBoxModel model, int popupType) {
        super(model == null ? new DefaultComboBoxModel() : model);
        _popupType = popupType;
        installPanelPopup();
    }

    public int getPopupType() {
        return _popupType;
    }

    public void setPopupType(int popupType) {
        _popupType = popupType;
    }

    /** The panel the popup shows; null keeps the combo box's list popup. */
    public abstract PopupPanel createPopupComponent();

    public PopupPanel getPopupPanel() {
        return _popupPanel;
    }

    public Class getType() {
        return _type;
    }

    public void setType(Class type) {
        _type = type;
    }

    public ObjectConverter getConverter() {
        if (_converter != null) {
            return _converter;
        }
        return _type == null ? null : ObjectConverterManager.getConverter(_type, _converterContext);
    }

    public void setConverter(ObjectConverter converter) {
        _converter = converter;
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext converterContext) {
        _converterContext = converterContext;
    }

    /** Moves the dialog of a DIALOG popup; below the combo box by default. */
    public void customizeDialogLocation(JDialog dialog) {
        Point p = getLocationOnScreen();
        dialog.setLocation(p.x, p.y + getHeight());
    }

    /** Changes the component that paints a value in the list or the combo box. */
    public void customizeRendererComponent(Component rendererComponent, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
    }

    /** The action of OK in a DIALOG popup: takes the panel's selected object. */
    public Action getDialogOKAction() {
        return new AbstractAction("OK") {
            public void actionPerformed(ActionEvent e) {
                if (_popupPanel != null) {
                    setSelectedItem(_popupPanel.getSelectedObject());
                }
                hidePopup();
            }
        };
    }

    public Action getDialogCancelAction() {
        return new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                hidePopup();
            }
        };
    }

    /** Whether each change in the popup panel goes to the combo box at once. */
    protected boolean isUpdateFromPopupOnFly() {
        return _popupType == DROPDOWN;
    }

    private boolean _popupVolatile;

    /** Whether the popup panel is made anew each time it shows. */
    public boolean isPopupVolatile() {
        return _popupVolatile;
    }

    public void setPopupVolatile(boolean popupVolatile) {
        _popupVolatile = popupVolatile;
    }

    public Action getDefaultOKAction() {
        return getDialogOKAction();
    }

    public Action getDefaultCancelAction() {
        return getDialogCancelAction();
    }

    /** The list of the popup, when the popup shows a list. */
    public JList getPopupList() {
        Object child = getUI() == null ? null : getUI().getAccessibleChild(this, 0);
        return child instanceof ComboPopup ? ((ComboPopup) child).getList() : null;
    }

    /**
     * A value chosen in the popup panel, or handed in before one is built to a combo box with no
     * items of its own, need not be one of the list's items: the model selects it as it is.
     */
    public void setSelectedItem(Object item) {
        if ((_popupPanel != null || getItemCount() == 0) && item != null && !isEditable()) {
            getModel().setSelectedItem(item);
        }
        else {
            super.setSelectedItem(item);
        }
    }

    public void setSelectedItem(Object item, boolean fireEvent) {
        // The fireEvent argument is ignored in this stub, so the call always behaves like
        // setSelectedItem(item) and fires the usual events; the library class fires no events when
        // fireEvent is false.
        setSelectedItem(item);
    }

    public void setRenderer(ListCellRenderer renderer) {
        final ListCellRenderer actual = renderer;
        super.setRenderer(actual == null ? null : (ListCellRenderer) (JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) -> {
            Component c = actual.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            customizeRendererComponent(c, value, index, isSelected, cellHasFocus);
            return c;
        });
    }

    private void installPanelPopup() {
        setUI(new PanelComboBoxUI());
        addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
                AbstractComboBox.this.popupMenuWillBecomeInvisible(e);
            }

            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
            }
        });
    }

    /** Called as the popup is about to hide; subclasses add what they need. */
    public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
    }

    /** The button that opens the popup (the arrow button of the look and feel). */
    public javax.swing.AbstractButton getPopupButton() {
        for (Component child : getComponents()) {
            if (child instanceof javax.swing.AbstractButton) {
                return (javax.swing.AbstractButton) child;
            }
        }
        return null;
    }

    private boolean _clearSelectionOnListDataChanged;

    /** When set, a change of the items of the model (not of its selection) clears the selection. */
    public void setClearSelectionOnListDataChanged(boolean clear) {
        _clearSelectionOnListDataChanged = clear;
    }

    public void contentsChanged(javax.swing.event.ListDataEvent e) {
        super.contentsChanged(e);
        if (_clearSelectionOnListDataChanged && (e.getIndex0() != -1 || e.getIndex1() != -1)) {
            setSelectedItem(null);
        }
    }

    public void updateUI() {
        if (getUI() instanceof PanelComboBoxUI) {
            setUI(new PanelComboBoxUI());
        }
        else {
            super.updateUI();
        }
    }

    private PopupPanel popupPanel() {
        if (_popupPanel == null || isPopupVolatile()) {
            _popupPanel = createPopupComponent();
            if (_popupPanel != null) {
                _popupPanel.setSelectedObject(getSelectedItem());
                _popupPanel.addItemListener(e -> {
                    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED && isUpdateFromPopupOnFly()) {
                        setSelectedItem(e.getItem());
                        if (_popupType == DROPDOWN && isPopupVisible()) {
                            hidePopup();
                        }
                    }
                });
            }
        }
        putClientProperty("ExComboBox.popupPanel", _popupPanel);
        return _popupPanel;
    }

    /** The popup of the look and feel, replaced by the panel when there is one. */
    private class PanelComboBoxUI extends BasicComboBoxUI {
        protected ComboPopup createPopup() {
            return new BasicComboPopup(comboBox) {
                private boolean _panelShowing;

                public void show() {
                    PopupPanel panel = popupPanel();
                    if (panel == null) {
                        super.show();
                        return;
                    }
                    panel.setSelectedObject(getSelectedItem());
                    if (_popupType == DIALOG) {
                        Window owner = SwingUtilities.getWindowAncestor(AbstractComboBox.this);
                        _dialog = new JDialog(owner, panel.getTitle(), java.awt.Dialog.ModalityType.APPLICATION_MODAL);
                        _dialog.getContentPane().add(panel);
                        _dialog.setResizable(panel.isResizable());
                        _dialog.pack();
                        customizeDialogLocation(_dialog);
                        if (panel.getDefaultFocusComponent() != null) {
                            panel.getDefaultFocusComponent().requestFocusInWindow();
                        }
                        _dialog.setVisible(true);
                        return;
                    }
                    removeAll();
                    add(panel);
                    _panelShowing = true;
                    pack();
                    firePopupMenuWillBecomeVisible();
                    show(AbstractComboBox.this, 0, AbstractComboBox.this.getHeight());
                }

                public void hide() {
                    if (_dialog != null) {
                        JDialog d = _dialog;
                        _dialog = null;
                        d.setVisible(false);
                        d.dispose();
                        return;
                    }
                    super.hide();
                    if (_panelShowing) {
                        _panelShowing = false;
                        removeAll();
                    }
                }

                public boolean isVisible() {
                    return _dialog != null || super.isVisible();
                }
            };
        }
    }

    /** Callers outside the combo fire item events themselves after a quiet selection change. */
    @Override
    public void fireItemStateChanged(java.awt.event.ItemEvent e) {
        super.fireItemStateChanged(e);
    }
}
