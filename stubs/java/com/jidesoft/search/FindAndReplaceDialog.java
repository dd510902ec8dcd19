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

    protected FindAndReplace _findAndReplace;
    protected FindAndReplacePanel _findAndReplacePanel;
    private boolean _built;

    public FindAndReplaceDialog(Frame owner, String title, FindAndReplace findAndReplace) {
        super(owner, title, false);
        _findAndReplace = findAndReplace;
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