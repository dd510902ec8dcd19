package com.jidesoft.plaf.basic;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.CollapsiblePaneUI;

import java.awt.BorderLayout;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicCollapsiblePaneUI of the commercial component suite,
 * which Maven Central does not serve. Puts a title pane on top of the collapsible pane.
 */
public class BasicCollapsiblePaneUI extends CollapsiblePaneUI {
    private JComponent titlePane;

    public BasicCollapsiblePaneUI() {
    }

    protected JComponent createTitlePane(CollapsiblePane pane) {
        return new BasicCollapsiblePaneTitlePane(pane);
    }

    public JComponent getTitlePane() {
        return titlePane;
    }

    @Override
    public void installUI(JComponent c) {
        CollapsiblePane pane = (CollapsiblePane) c;
        titlePane = createTitlePane(pane);
        pane.add(titlePane, BorderLayout.NORTH);
        pane.revalidate();
    }

    @Override
    public void uninstallUI(JComponent c) {
        if (titlePane != null) {
            c.remove(titlePane);
            titlePane = null;
        }
    }
}
