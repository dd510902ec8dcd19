package com.jidesoft.plaf.basic;

import com.jidesoft.action.CommandBarSeparator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicCommandBarSeparatorUI of the commercial component suite,
 * which Maven Central does not serve. Paints the vertical line of a command bar separator.
 */
public class BasicCommandBarSeparatorUI extends BasicSeparatorUI {
    public static ComponentUI createUI(JComponent c) {
        return new BasicCommandBarSeparatorUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        if (c instanceof CommandBarSeparator) {
            installDefaults((CommandBarSeparator) c);
        }
    }

    @Override
    public void uninstallUI(JComponent c) {
        if (c instanceof CommandBarSeparator) {
            uninstallDefaults((CommandBarSeparator) c);
        }
        super.uninstallUI(c);
    }

    protected void installDefaults(CommandBarSeparator separator) {
        Color c = UIManager.getColor("CommandBarSeparator.foreground");
        if (c != null) {
            separator.setForeground(c);
        }
    }

    protected void uninstallDefaults(CommandBarSeparator separator) {
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Dimension s = c.getSize();
        int x = s.width / 2;
        g.setColor(c.getForeground() == null ? Color.gray : c.getForeground());
        g.drawLine(x, 2, x, s.height - 3);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        return new Dimension(6, 16);
    }
}
