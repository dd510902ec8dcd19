package com.jidesoft.plaf.basic;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicCollapsiblePaneTitlePane of the commercial component
 * suite, which Maven Central does not serve. The title of a collapsible pane: its label, extra title
 * components and the expand button; a click on the title toggles the pane when it may.
 */
public class BasicCollapsiblePaneTitlePane extends JPanel {
    protected final CollapsiblePane _pane;
    private final JPanel east = new JPanel(new BorderLayout());
    private final JButton expandButton = new JButton();

    public BasicCollapsiblePaneTitlePane(CollapsiblePane pane) {
        super(new BorderLayout());
        this._pane = pane;
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 2));
        east.setOpaque(false);
        expandButton.setBorderPainted(false);
        expandButton.setContentAreaFilled(false);
        expandButton.setFocusable(false);
        expandButton.addActionListener(e -> pane.getToggleAction().actionPerformed(e));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (pane.isCollapseOnTitleClick()) {
                    pane.getToggleAction().actionPerformed(null);
                }
            }
        });
        rebuild();
    }

    /** Lays out the title from the pane's title label, title component and expand button. */
    public void rebuild() {
        removeAll();
        JComponent label = _pane.getTitleLabelComponent();
        if (label != null) {
            add(label, BorderLayout.CENTER);
        }
        east.removeAll();
        if (_pane.getTitleComponent() != null) {
            east.add(_pane.getTitleComponent(), BorderLayout.CENTER);
        }
        if (_pane.isShowExpandButton() && _pane.isCollapsible()) {
            expandButton.setIcon(_pane.isCollapsed() ? _pane.getCollapsedIcon() : _pane.getExpandedIcon());
            expandButton.setText(expandButton.getIcon() == null ? (_pane.isCollapsed() ? "+" : "-") : null);
            east.add(expandButton, BorderLayout.EAST);
        }
        add(east, BorderLayout.EAST);
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            paintTitleBackground(g);
        }
    }

    protected void paintTitleBackground(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
