package com.jidesoft.plaf.basic;

import com.jidesoft.plaf.TableUIDelegate;

import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicTreeTableUI of the commercial component suite, which
 * Maven Central does not serve. A table UI that paints through a delegate a subclass can replace.
 */
public class BasicTreeTableUI extends BasicTableUI {
    private TableUIDelegate delegate;

    public static ComponentUI createUI(JComponent c) {
        return new BasicTreeTableUI();
    }

    protected TableUIDelegate createUIDelegate() {
        return new BasicCellSpanTableUIDelegate(table, rendererPane);
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        delegate = createUIDelegate();
    }

    @Override
    public void uninstallUI(JComponent c) {
        delegate = null;
        super.uninstallUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (delegate != null) {
            delegate.paint(g, c);
        } else {
            super.paint(g, c);
        }
    }
}
