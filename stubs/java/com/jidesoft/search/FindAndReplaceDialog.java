/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A dialog around a find and replace panel: a banner, the content and the buttons, built when the
 * dialog is first shown. The find and replace histories are kept for the next dialog.
 */
public class FindAndReplaceDialog extends JDialog {
    public static Vector findHistory;
    public static Vector replaceHistory;

    public FindAndReplace _findAndReplace;
    public FindAndReplacePanel _findAndReplacePanel;
    private boolean _built;

    public FindAndReplaceDialog(Frame owner, String title, FindAndReplace findAndReplace) {
        super(owner, title, false);
        _findAndReplace = findAndReplace;
    }

    private javax.swing.Action _defaultAction;
    private javax.swing.Action _defaultCancelAction;

    public javax.swing.Action getDefaultAction() {
        return _defaultAction;
    }

    /** The action Enter runs anywhere in the dialog. */
    public void setDefaultAction(javax.swing.Action action) {
        _defaultAction = action;
        bindKey(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0), "defaultAction", action);
    }

    public javax.swing.Action getDefaultCancelAction() {
        return _defaultCancelAction;
    }

    /** The action Escape runs anywhere in the dialog. */
    public void setDefaultCancelAction(javax.swing.Action action) {
        _defaultCancelAction = action;
        bindKey(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), "defaultCancelAction", action);
    }

    private void bindKey(javax.swing.KeyStroke key, String name, javax.swing.Action action) {
        JComponent root = getRootPane();
        if (action == null) {
            root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(key);
            root.getActionMap().remove(name);
        }
        else {
            root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
            root.getActionMap().put(name, action);
        }
    }

    public FindAndReplace getFindAndReplace() {
        return _findAndReplace;
    }

    /** Above the content; none by default. */
    public JComponent createBannerPanel() {
        return null;
    }

    public JComponent createContentPanel() {
        _findAndReplacePanel = new FindAndReplacePanel(_findAndReplace);
        return _findAndReplacePanel;
    }

    /** Find (all) and Close. */
    public JComponent createButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        JButton find = new JButton("Find All");
        find.addActionListener(e -> {
            if (_findAndReplacePanel != null) {
                _findAndReplacePanel.saveData();
            }
            _findAndReplace.searchAll();
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        panel.add(find);
        panel.add(close);
        getRootPane().setDefaultButton(find);
        return panel;
    }

    private void build() {
        if (_built) {
            return;
        }
        _built = true;
        getContentPane().setLayout(new BorderLayout());
        JComponent banner = createBannerPanel();
        if (banner != null) {
            getContentPane().add(banner, BorderLayout.NORTH);
        }
        JComponent content = createContentPanel();
        if (content != null) {
            getContentPane().add(content, BorderLayout.CENTER);
        }
        JComponent buttons = createButtonPanel();
        if (buttons != null) {
            getContentPane().add(buttons, BorderLayout.SOUTH);
        }
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void addNotify() {
        super.addNotify();
        build();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            build();
        }
        else {
            findHistory = _findAndReplace.getFindHistory();
            replaceHistory = _findAndReplace.getReplaceHistory();
        }
        super.setVisible(visible);
    }
}