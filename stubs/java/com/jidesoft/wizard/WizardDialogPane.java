package com.jidesoft.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonListener;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.MultiplePageDialogPane;
import com.jidesoft.dialog.PageList;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.wizard.WizardDialogPane of the commercial component suite, which Maven
 * Central does not serve. The pane of a wizard: a banner with the title and description of the
 * current page, the page (one at a time, no tabs), and Back / Next / Finish / Cancel buttons. Next goes to the page set with
 * setNextPage, else to the following page of the page list; Back returns to the page shown before.
 * Pages enable, disable, show or hide the buttons with button events.
 */
public class WizardDialogPane extends MultiplePageDialogPane {
    private final Deque<AbstractDialogPage> history = new ArrayDeque<>();
    private final ButtonListener buttonListener = this::buttonEventFired;
    private AbstractDialogPage nextPage;
    private AbstractDialogPage shownPage;
    private AbstractAction nextAction;
    private AbstractAction backAction;
    private AbstractAction finishAction;
    private AbstractAction cancelAction;
    private ImageIcon defaultGraphic;
    private final CardLayout cards = new CardLayout();
    private JPanel pagesPanel;

    public WizardDialogPane() {
        super(TAB_STYLE);
        nextAction = new AbstractAction("Next >") {
            public void actionPerformed(ActionEvent e) {
                next();
            }
        };
        backAction = new AbstractAction("< Back") {
            public void actionPerformed(ActionEvent e) {
                back();
            }
        };
        finishAction = new AbstractAction("Finish") {
            public void actionPerformed(ActionEvent e) {
                closeWindow();
            }
        };
        cancelAction = new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                closeWindow();
            }
        };
    }

    private void closeWindow() {
        java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(this);
        if (w != null) {
            w.setVisible(false);
            w.dispose();
        }
    }

    /* ------------------------------------------------------------ parts */

    @Override
    public JComponent createBannerPanel() {
        return createDefaultBannerPanel();
    }

    @Override
    public JComponent createContentPanel() {
        return createDefaultContentPanel();
    }

    @Override
    public ButtonPanel createButtonPanel() {
        return createDefaultButtonPanel();
    }

    public JComponent createDefaultBannerPanel() {
        BannerPanel b = new BannerPanel("", "");
        if (defaultGraphic != null) {
            b.setTitleIcon(defaultGraphic);
        }
        return b;
    }

    public JComponent createDefaultContentPanel() {
        return createPagesPanel();
    }

    /** The pages, one shown at a time; the first page of the list is shown with its banner. */
    @Override
    protected JComponent createPagesPanel() {
        pagesPanel = new JPanel(cards);
        PageList list = getPageList();
        if (list != null && list.getPageCount() > 0) {
            setCurrentPage(list.getPage(0), true, this);
        }
        return pagesPanel;
    }

    /** Shows the page's card; a page not yet shown (also one outside the page list) is added first. */
    @Override
    protected void showCurrentPage(AbstractDialogPage page) {
        if (page == null || pagesPanel == null) {
            return;
        }
        if (page.getParent() != pagesPanel) {
            pagesPanel.add(page, page.getFullTitle());
        }
        cards.show(pagesPanel, page.getFullTitle());
    }

    public ButtonPanel createDefaultButtonPanel() {
        ButtonPanel p = new ButtonPanel();
        p.addButton(button(backAction, BACK));
        p.addButton(button(nextAction, NEXT));
        p.addButton(button(finishAction, FINISH));
        p.addButton(button(cancelAction, CANCEL));
        return p;
    }

    private static JButton button(AbstractAction a, String name) {
        JButton b = new JButton(a);
        b.setName(name);
        return b;
    }

    private AbstractButton buttonNamed(String name) {
        ButtonPanel p = getButtonPanel();
        Component c = p == null ? null : p.getButtonByName(name);
        return c instanceof AbstractButton ? (AbstractButton) c : null;
    }

    private void setAction(String name, AbstractAction a) {
        AbstractButton b = buttonNamed(name);
        if (b != null) {
            b.setAction(a);
        }
    }

    public void setDefaultGraphic(ImageIcon icon) {
        this.defaultGraphic = icon;
    }

    /* ------------------------------------------------------------ actions */

    public AbstractAction getNextAction() {
        return nextAction;
    }

    public void setNextAction(AbstractAction a) {
        nextAction = a;
        setAction(NEXT, a);
    }

    public AbstractAction getBackAction() {
        return backAction;
    }

    public void setBackAction(AbstractAction a) {
        backAction = a;
        setAction(BACK, a);
    }

    public AbstractAction getFinishAction() {
        return finishAction;
    }

    public void setFinishAction(AbstractAction a) {
        finishAction = a;
        setAction(FINISH, a);
    }

    @Override
    public AbstractAction getCancelAction() {
        return cancelAction;
    }

    @Override
    public void setCancelAction(AbstractAction a) {
        cancelAction = a;
        setAction(CANCEL, a);
    }

    /* ------------------------------------------------------------ navigation */

    public AbstractDialogPage getNextPage() {
        if (nextPage != null) {
            return nextPage;
        }
        PageList list = getPageList();
        AbstractDialogPage cur = getCurrentPage();
        if (list == null || cur == null) {
            return null;
        }
        int i = list.getPageIndexByFullTitle(cur.getFullTitle());
        return i >= 0 && i + 1 < list.getPageCount() ? list.getPage(i + 1) : null;
    }

    public void setNextPage(AbstractDialogPage page) {
        this.nextPage = page;
    }

    public AbstractDialogPage getPreviousPage() {
        return history.peek();
    }

    /** The pages shown before the current one, oldest first. */
    public java.util.List<AbstractDialogPage> getVisitedPages() {
        java.util.List<AbstractDialogPage> l = new java.util.ArrayList<>(history);
        java.util.Collections.reverse(l);
        return l;
    }

    public void next() {
        AbstractDialogPage p = getNextPage();
        if (p != null) {
            nextPage = null;
            setCurrentPage(p, true, this);
        }
    }

    public void back() {
        AbstractDialogPage p = history.peek();
        if (p != null) {
            nextPage = null;
            setCurrentPage(p, true, this);
        }
    }

    /**
     * Shows the page, updates the banner and lets the page set up the buttons. Returns whether
     * the page is now current. The page left is remembered for Back; going to a page shown before
     * goes back to it, forgetting the pages shown after it.
     */
    protected boolean setCurrentPage(AbstractDialogPage page, boolean gui, Object source) {
        if (page == null) {
            return false;
        }
        AbstractDialogPage cur = getCurrentPage();
        if (history.contains(page)) {
            while (history.pop() != page) {
            }
        } else if (cur != null && cur != page) {
            history.push(cur);
        }
        if (shownPage != null) {
            shownPage.removeButtonListener(buttonListener);
        }
        super.setCurrentPage(page, source);
        shownPage = page;
        page.addButtonListener(buttonListener);
        updateBannerPanel(getBannerPanel(), page);
        AbstractButton back = buttonNamed(BACK);
        if (back != null) {
            back.setEnabled(!history.isEmpty());
        }
        AbstractButton next = buttonNamed(NEXT);
        if (next != null) {
            next.setEnabled(getNextPage() != null);
        }
        if (page instanceof AbstractWizardPage) {
            ((AbstractWizardPage) page).setupWizardButtons();
        }
        return getCurrentPage() == page;
    }

    /** Closes the current page; returns whether it closed. The pane shows no page until another is set. */
    public boolean closeCurrentPage() {
        if (shownPage != null) {
            shownPage.removeButtonListener(buttonListener);
            shownPage = null;
        }
        history.clear();
        return true;
    }

    protected void updateBannerPanel(JComponent bannerPanel, AbstractDialogPage page) {
        if (bannerPanel instanceof BannerPanel && page != null) {
            BannerPanel b = (BannerPanel) bannerPanel;
            b.setTitle(page.getTitle());
            b.setSubtitle(page.getDescription());
        }
    }

    private void buttonEventFired(ButtonEvent e) {
        AbstractButton b = buttonNamed(e.getButtonName());
        if (b == null) {
            return;
        }
        switch (e.getID()) {
            case ButtonEvent.ENABLE_BUTTON:
                b.setEnabled(true);
                break;
            case ButtonEvent.DISABLE_BUTTON:
                b.setEnabled(false);
                break;
            case ButtonEvent.SHOW_BUTTON:
                b.setVisible(true);
                break;
            case ButtonEvent.HIDE_BUTTON:
                b.setVisible(false);
                break;
            case ButtonEvent.CHANGE_BUTTON_TEXT:
                b.setText(e.getUserObject() == null ? b.getText() : e.getUserObject().toString());
                break;
            case ButtonEvent.CHANGE_BUTTON_FOCUS:
                b.requestFocusInWindow();
                break;
            case ButtonEvent.SET_DEFAULT_BUTTON:
                if (b instanceof JButton && getRootPane() != null) {
                    getRootPane().setDefaultButton((JButton) b);
                }
                break;
            default:
                break;
        }
    }
}
