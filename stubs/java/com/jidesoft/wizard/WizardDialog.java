package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.dialog.StandardDialogPane;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.wizard.WizardDialog of the commercial component suite, which Maven Central
 * does not serve. A dialog that walks through the pages of its page list with Back, Next, Finish and
 * Cancel; the work is done by its WizardDialogPane.
 */
public class WizardDialog extends StandardDialog {
    public WizardDialogPane _wizardDialogPane;
    private int leftPanelWidth;
    private boolean stepsPaneNavigable;

    public WizardDialog() {
        this((Frame) null, "");
    }

    public WizardDialog(Frame owner, String title) {
        super(owner, title, true);
    }

    public WizardDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public WizardDialog(Dialog owner, String title) {
        super(owner, title, true);
    }

    public WizardDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    @Override
    protected StandardDialogPane createStandardDialogPane() {
        _wizardDialogPane = new WizardDialogPane();
        return _wizardDialogPane;
    }

    /** The wizard pane; created with the dialog's pane. */
    public WizardDialogPane getWizardDialogPane() {
        if (_wizardDialogPane == null) {
            getStandardDialogPane();
        }
        return _wizardDialogPane;
    }

    public JComponent createBannerPanel() {
        return getWizardDialogPane().createDefaultBannerPanel();
    }

    public JComponent createContentPanel() {
        return getWizardDialogPane().createDefaultContentPanel();
    }

    public ButtonPanel createButtonPanel() {
        return getWizardDialogPane().createDefaultButtonPanel();
    }

    public PageList getPageList() {
        return getWizardDialogPane().getPageList();
    }

    public void setPageList(PageList pageList) {
        getWizardDialogPane().setPageList(pageList);
    }

    public AbstractDialogPage getCurrentPage() {
        return getWizardDialogPane().getCurrentPage();
    }

    public void setCurrentPage(String title) {
        PageList list = getPageList();
        if (list != null) {
            setCurrentPage(list.getPageByFullTitle(title));
        }
    }

    public void setCurrentPage(AbstractDialogPage page) {
        setCurrentPage(page, true);
    }

    /** Shows the page; returns whether it is now current. */
    public boolean setCurrentPage(AbstractDialogPage page, boolean gui) {
        return getWizardDialogPane().setCurrentPage(page, gui, this);
    }

    /** The page of the page list with the title, or null. */
    public AbstractDialogPage getPageByTitle(String title) {
        PageList list = getPageList();
        return list == null ? null : list.getPageByFullTitle(title);
    }

    /** The width of the pane beside the pages; this wizard shows no side pane. */
    public void setLeftPanelWidth(int width) {
        this.leftPanelWidth = width;
    }

    public int getLeftPanelWidth() {
        return leftPanelWidth;
    }

    /** Whether a click on a step in the steps pane moves to that page. */
    public void setStepsPaneNavigable(boolean navigable) {
        this.stepsPaneNavigable = navigable;
    }

    public boolean isStepsPaneNavigable() {
        return stepsPaneNavigable;
    }

    public AbstractDialogPage getNextPage() {
        return getWizardDialogPane().getNextPage();
    }

    public void setNextPage(AbstractDialogPage page) {
        getWizardDialogPane().setNextPage(page);
    }

    /** Closes the current page; returns whether it closed. */
    public boolean closeCurrentPage() {
        return getWizardDialogPane().closeCurrentPage();
    }

    /** Closes the current page on behalf of the source (the button pressed). */
    public void closeCurrentPage(Object source) {
        closeCurrentPage();
    }

    public void setDefaultGraphic(Image image) {
        getWizardDialogPane().setDefaultGraphic(image == null ? null : new ImageIcon(image));
    }

    public void setNextAction(AbstractAction action) {
        getWizardDialogPane().setNextAction(action);
    }

    public AbstractAction getNextAction() {
        return getWizardDialogPane().getNextAction();
    }

    public void setBackAction(AbstractAction action) {
        getWizardDialogPane().setBackAction(action);
    }

    public AbstractAction getBackAction() {
        return getWizardDialogPane().getBackAction();
    }

    public void setFinishAction(AbstractAction action) {
        getWizardDialogPane().setFinishAction(action);
    }

    public AbstractAction getFinishAction() {
        return getWizardDialogPane().getFinishAction();
    }

    public void setCancelAction(AbstractAction action) {
        getWizardDialogPane().setCancelAction(action);
    }

    public AbstractAction getCancelAction() {
        return getWizardDialogPane().getCancelAction();
    }
}
