/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A popup panel with OK and Cancel buttons below its content: OK first lets the panel settle its
 * selected object (prepareSelectedObject) and then runs the OK action.
 */
public class ButtonPopupPanel extends PopupPanel {
    public static final int OK_CANCEL = 0;

    protected JButton _okButton;
    protected JButton _cancelButton;
    protected JButton _resetButton;
    protected Action _okAction;
    protected Action _cancelAction;

    public ButtonPopupPanel() {
        this(null, null);
    }

    public ButtonPopupPanel(Action okAction, Action cancelAction) {
        super(new BorderLayout());
        _okAction = okAction;
        _cancelAction = cancelAction;
        add(createButtonPanel(OK_CANCEL), BorderLayout.AFTER_LAST_LINE);
    }

    /** Adds the content of the panel; subclasses call it once their own fields are set. */
    protected void initComponents() {
    }

    /** Lets the panel set its selected object from its content before OK runs. */
    public void prepareSelectedObject() {
    }

    public boolean isResetButtonVisible() {
        return true;
    }

    public JButton getOkButton() {
        return _okButton;
    }

    protected JButton getCancelButton() {
        return _cancelButton;
    }

    public Component createButtonPanel(int buttonStyle) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        _okButton = new JButton(new AbstractAction("OK") {
            public void actionPerformed(ActionEvent e) {
                prepareSelectedObject();
                if (_okAction != null) {
                    _okAction.actionPerformed(e);
                }
            }
        });
        _cancelButton = new JButton(new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                if (_cancelAction != null) {
                    _cancelAction.actionPerformed(e);
                }
            }
        });
        if (isResetButtonVisible()) {
            _resetButton = new JButton(new AbstractAction("Reset") {
                public void actionPerformed(ActionEvent e) {
                    setSelectedObject(null);
                }
            });
            panel.add(_resetButton);
        }
        panel.add(_okButton);
        panel.add(_cancelButton);
        return panel;
    }
}