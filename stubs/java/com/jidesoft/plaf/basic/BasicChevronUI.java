package com.jidesoft.plaf.basic;

import com.jidesoft.action.Chevron;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicChevronUI of the commercial component suite, which Maven
 * Central does not serve. Paints a chevron with the theme painter of the look and feel.
 */
public class BasicChevronUI extends BasicButtonUI {
    public static ComponentUI createUI(JComponent c) {
        return new BasicChevronUI();
    }

    public ThemePainter getPainter() {
        Object p = UIDefaultsLookup.get("Theme.painter");
        return p instanceof ThemePainter ? (ThemePainter) p : null;
    }

    protected void paintBackground(Graphics g, Chevron c) {
        ThemePainter p = getPainter();
        int state = c.getModel().isRollover() ? ThemePainter.STATE_ROLLOVER : ThemePainter.STATE_DEFAULT;
        if (p != null) {
            p.paintChevronBackground(c, g, new Rectangle(0, 0, c.getWidth(), c.getHeight()), c.getOrientation(), state);
        }
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        ThemePainter p = getPainter();
        if (!(c instanceof Chevron) || p == null) {
            super.paint(g, c);
            return;
        }
        Chevron ch = (Chevron) c;
        paintBackground(g, ch);
        Rectangle r = new Rectangle(0, 0, c.getWidth(), c.getHeight());
        int state = ch.getModel().isRollover() ? ThemePainter.STATE_ROLLOVER : ThemePainter.STATE_DEFAULT;
        if (ch.isShowMore()) {
            p.paintChevronMore(ch, g, r, ch.getOrientation(), state);
        }
        if (ch.isShowOptions()) {
            p.paintChevronOption(ch, g, r, ch.getOrientation(), state);
        }
    }
}
