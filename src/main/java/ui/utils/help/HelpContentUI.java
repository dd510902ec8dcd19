/*
 * Draws a JavaHelp content viewer: installUI puts a TocPanel above a scrolled ContentViewer and
 * registers this UI as listener of the viewer's model and of the pane's links. An activated link
 * only sets the viewer's current URL, and the page follows when the model reports the new id
 * through idChanged, which calls loadURL and updates the path panel. loadURL sets the wait cursor,
 * clears pageLoaded and leaves the loading to a PageLoader queued on the event thread. installUI
 * must run first, because pane and tocPanel are made there, and pane is null again after
 * uninstallUI.
 */
package ui.utils.help;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.help.JHelpContentViewer;
import javax.help.TextHelpModel;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.help.plaf.HelpContentViewerUI;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.ComponentUI;

/**
 * UI of the help content viewer: the table of contents path above the page, the page in an
 * editor pane, and find-in-page. Pages load on the event thread through PageLoader.
 */
public class HelpContentUI extends HelpContentViewerUI implements HelpModelListener, HyperlinkListener {

    /** The viewer this UI draws. */
    JHelpContentViewer theViewer;

    /** The pane showing the page. */
    ContentViewer pane;

    /** True once the last page asked for was loaded. */
    boolean pageLoaded;

    private TocPanel tocPanel;

    private JScrollPane scroller;

    /**
     * Does nothing until installUI has made the pane; the find bar works on the pane's own
     * searchable.
     */
    private final Action findAction = new AbstractAction("Find") {
        public void actionPerformed(ActionEvent e) {
            if (pane != null) {
                ContentSearchFactory.sharedInstance().showFindBar(pane, pane.getSearchable());
            }
        }
    };

    /**
     * Forwards to findAction, so the find button and the action share one behaviour.
     */
    private final ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            findAction.actionPerformed(e);
        }
    };

    public static ComponentUI createUI(JComponent c) {
        return new HelpContentUI((JHelpContentViewer) c);
    }

    public HelpContentUI(JHelpContentViewer viewer) {
        theViewer = viewer;
    }

    @Override
    public void installUI(JComponent c) {
        // Uses the component actually being installed, which may differ from the one given to the
        // constructor.
        theViewer = (JHelpContentViewer) c;
        c.setLayout(new BorderLayout());
        pane = new ContentViewer(this, null);
        pane.setEditable(false);
        pane.addHyperlinkListener(this);
        tocPanel = new TocPanel(this);
        scroller = new JScrollPane(pane);
        scroller.setBorder(null);
        c.add(tocPanel, BorderLayout.NORTH);
        c.add(scroller, BorderLayout.CENTER);
        // With no model nothing is listened to and no page loads; otherwise the model's current
        // page is shown at once.
        TextHelpModel model = theViewer.getModel();
        if (model != null) {
            model.addHelpModelListener(this);
            loadURL(model.getCurrentURL());
        }
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Removes the listener from the model the viewer holds now, so it must be the one
        // installUI registered with.
        TextHelpModel model = theViewer.getModel();
        if (model != null) {
            model.removeHelpModelListener(this);
        }
        if (pane != null) {
            pane.removeHyperlinkListener(this);
        }
        c.remove(tocPanel);
        c.remove(scroller);
        // With pane null, loadURL and the find action do nothing from here on.
        pane = null;
    }

    /** Shows the page of the new topic and the path to it. */
    public void idChanged(HelpModelEvent e) {
        loadURL(e.getURL());
        if (tocPanel != null) {
            tocPanel.update();
        }
    }

    /** Follows an activated link by making its page the current one. */
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only ACTIVATED links that carry a URL are followed; ENTERED and EXITED hover events are
        // ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
            theViewer.setCurrentURL(e.getURL());
        }
    }

    private void loadURL(URL url) {
        // No URL or no installed pane: nothing loads, and the cursor and pageLoaded stay as they
        // are.
        if (url == null || pane == null) {
            return;
        }
        // The cursor in place before the wait cursor is read here and handed to PageLoader
        // together with the URL.
        Cursor cursor = pane.getCursor();
        pane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        pageLoaded = false;
        // Deferred to a later turn of the event thread, so the wait cursor is set and the caller,
        // installUI or a model listener, returns before the page loads.
        SwingUtilities.invokeLater(new PageLoader(this, url, cursor));
    }

    /** The action that opens the find bar over the page. */
    public Action getFindAction() {
        return findAction;
    }

    /** The listener of the help window's find button. */
    public ActionListener getActionListener() {
        return actionListener;
    }
}
