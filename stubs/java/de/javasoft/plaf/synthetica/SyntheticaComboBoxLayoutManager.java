/*
 * Stand-in for de.javasoft.plaf.synthetica.SyntheticaComboBoxLayoutManager, the layout of a
 * JComboBox: the arrow button at the trailing edge, the editor in the rest.
 * Written from the project's callers.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JComboBox;

public class SyntheticaComboBoxLayoutManager implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Dimension d = ((JComboBox<?>) parent).getUI().getPreferredSize((JComboBox<?>) parent);
        return d != null ? d : new Dimension(0, 0);
    }

    public Dimension minimumLayoutSize(Container parent) {
        Dimension d = ((JComboBox<?>) parent).getUI().getMinimumSize((JComboBox<?>) parent);
        return d != null ? d : new Dimension(0, 0);
    }

    public void layoutContainer(Container parent) {
        JComboBox<?> cb = (JComboBox<?>) parent;
        Insets in = cb.getInsets();
        int w = cb.getWidth();
        int h = cb.getHeight();
        int inner = h - in.top - in.bottom;
        JButton button = (JButton) SyntheticaLookAndFeel.findComponent(JButton.class, cb);
        int bw = button == null ? 0 : inner;
        boolean ltr = cb.getComponentOrientation().isLeftToRight();
        if (button != null) {
            button.setBounds(ltr ? w - in.right - bw : in.left, in.top, bw, inner);
        }
        if (cb.getEditor() != null && cb.getEditor().getEditorComponent() != null) {
            cb.getEditor().getEditorComponent().setBounds(ltr ? in.left : in.left + bw, in.top,
                    w - in.left - in.right - bw, inner);
        }
    }
}
