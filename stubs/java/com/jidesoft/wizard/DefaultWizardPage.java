/*
 * Stacks texts, components and 6-pixel struts from top to bottom in one left-aligned BoxLayout
 * panel. initContentPane adds that panel to the page's center after the superclass has laid out.
 * BorderLayout then lays out only this panel in that region.
 */
package com.jidesoft.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/*
 * Stand-in for com.jidesoft.wizard.DefaultWizardPage of the commercial component suite, which Maven
 * Central does not serve. A wizard page that stacks texts and components from top to bottom.
 */
public abstract class DefaultWizardPage extends AbstractWizardPage {
    private final JPanel contentPanel = new JPanel();

    protected DefaultWizardPage(String title) {
        super(title);
    }

    protected DefaultWizardPage(String title, String description) {
        super(title, description);
    }

    protected DefaultWizardPage(String title, String description, Icon icon) {
        super(title, description, icon);
    }

    @Override
    protected void initContentPane() {
        super.initContentPane();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setBorder(getContentThinBorder());
        contentPanel.setOpaque(false);
        add(contentPanel, BorderLayout.CENTER);
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public void addText(String text) {
        JTextArea t = new JTextArea(text);
        t.setEditable(false);
        t.setLineWrap(true);
        t.setWrapStyleWord(true);
        t.setOpaque(false);
        addComponent(t);
    }

    public void addComponent(Component c) {
        if (c instanceof JComponent) {
            ((JComponent) c).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        contentPanel.add(c);
        contentPanel.revalidate();
    }

    /** Adds the component; with expand it takes the spare height of the page. */
    public void addComponent(Component c, boolean expand) {
        if (expand && c instanceof JComponent) {
            ((JComponent) c).setMaximumSize(new java.awt.Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        }
        addComponent(c);
    }

    public void addSpace() {
        contentPanel.add(Box.createVerticalStrut(6));
    }
}
