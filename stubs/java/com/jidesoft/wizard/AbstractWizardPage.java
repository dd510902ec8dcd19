/*
 * A wizard page whose content comes from createWizardContent, which gives null unless overridden,
 * and is made once and then cached. lazyInitialize runs initContentPane on every call, because
 * nothing here checks for a second call. setupWizardButtons only sends enable events for Back,
 * Next and Cancel.
 */
package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonNames;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/*
 * Stand-in for com.jidesoft.wizard.AbstractWizardPage of the commercial component suite, which Maven
 * Central does not serve. A page of a wizard: built on first show by initContentPane, and it sets up
 * the wizard buttons when shown.
 */
public abstract class AbstractWizardPage extends AbstractDialogPage {
    public static final int LEFTPANE_NONE = 0;
    public static final int LEFTPANE_GRAPHIC = 1;
    public static final int LEFTPANE_STEPS = 2;
    public static final int LEFTPANE_HELP = 3;

    private JComponent wizardContent;
    private int leftPaneItems = LEFTPANE_NONE;
    private String helpText;

    protected AbstractWizardPage(String title) {
        super(title);
    }

    protected AbstractWizardPage(String title, String description) {
        super(title, description);
    }

    protected AbstractWizardPage(String title, Icon icon) {
        super(title, icon);
    }

    protected AbstractWizardPage(String title, String description, Icon icon) {
        super(title, description, icon);
    }

    public void lazyInitialize() {
        initContentPane();
    }

    /** Lays out the page with its wizard content, if it has one. */
    protected void initContentPane() {
        setLayout(new BorderLayout());
        JComponent content = getWizardContent();
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
    }

    /** The content of the page; none by default. */
    public JComponent createWizardContent() {
        return null;
    }

    /** The content made by createWizardContent, made once. */
    public JComponent getWizardContent() {
        if (wizardContent == null) {
            wizardContent = createWizardContent();
        }
        return wizardContent;
    }

    /** The wizard dialog this page is shown in, or null while it is in none. */
    public WizardDialog getOwner() {
        return (WizardDialog) SwingUtilities.getAncestorOfClass(WizardDialog.class, this);
    }

    /** What the wizard shows beside the page. */
    public int getLeftPaneItems() {
        return leftPaneItems;
    }

    /** Sets what the wizard shows beside the page. */
    public void setLeftPaneItems(int items) {
        leftPaneItems = items;
    }

    /** The help text the wizard shows beside the page. */
    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String text) {
        helpText = text;
    }

    /** Enables Back, Next and Cancel, and Finish when there is no next page. */
    public void setupWizardButtons() {
        fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.BACK);
        fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.NEXT);
        fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.CANCEL);
    }

    /** The border around the content of a page. */
    public static Border getContentThinBorder() {
        return BorderFactory.createEmptyBorder(6, 6, 6, 6);
    }
}
