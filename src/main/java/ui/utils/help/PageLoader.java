/*
 * Runnable that loads a URL into the help viewer's editor pane and updates the help model's title
 * and current ID or URL. A run with a URL loads the page, then clears the URL and reposts itself
 * with invokeLater. That second run, with no URL, restores the saved cursor and repaints the pane.
 * The title is read by parsing the page separately with a TitleParserCallback, which writes into
 * the title field.
 */
package ui.utils.help;

import java.awt.Cursor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.help.InvalidHelpSetContextException;
import javax.help.TextHelpModel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.html.parser.ParserDelegator;

class PageLoader implements Runnable {
	 String title;

    URL url;

    Cursor cursor;

    final HelpContentUI viewer;
    
    PageLoader(HelpContentUI viewer, URL u, Cursor c) {
    	this.viewer = viewer;

        title = null;
        url = u;
        cursor = c;
    }

    @Override
    public void run() {
        // url is null either from construction or after the loading pass's finally block, so only
        // the cursor is restored and the pane repainted.
        if (url == null) {
            viewer.pane.setCursor(cursor);
            RepaintManager rpm = RepaintManager.currentManager(viewer.pane);
            rpm.markCompletelyDirty(viewer.pane);
        } else {
            // The current document is kept so it can be put back if loading fails.
            Document doc = viewer.pane.getDocument();
            try {
                viewer.pane.setPage(url);
                viewer.pageLoaded = true;
                title = fetchTitle(url);
                String ref = url.getRef();
                if (ref != null) {
                	// The fragment is appended, e.g. page title "Intro" with #setup gives
                	// "Intro-setup".
                	title = title + "-" + ref;
                }
                TextHelpModel model = viewer.theViewer.getModel();
                model.setDocumentTitle(title);
                // Falls back to the URL when it maps to no ID or the ID is invalid in the help
                // set's context.
                javax.help.Map.ID id = model.getHelpSet().getCombinedMap().getIDFromURL(url);
                if(id != null) {
                    try {
                        model.setCurrentID(id,title,null);
                    } catch (InvalidHelpSetContextException ee) {
                        model.setCurrentURL(url,title,null);
                    }
                } else {
                    model.setCurrentURL(url,title,null);
                }

            } catch (IOException ioe) {
                // On failure the previous document is restored and a beep alerts the user.
                viewer.pageLoaded = false;
                viewer.pane.setDocument(doc);
                viewer.pane.getToolkit().beep();
            } finally {
                // Runs on success and failure alike, so the follow-up pass always restores the
                // cursor.
                url = null;
                SwingUtilities.invokeLater(this);
            }
        }
    }

    private String fetchTitle(URL url) {
        try {
            URLConnection conn = url.openConnection();
            InputStreamReader isreader =
                new InputStreamReader(conn.getInputStream());
            // Parsing opens its own connection apart from setPage; on error or with no title tag
            // the title stays null.
            new ParserDelegator().parse(isreader, new TitleParserCallback(this), true);
        } catch (Exception e) {
            System.err.println(e);
        }
        return this.title;
    }
}
