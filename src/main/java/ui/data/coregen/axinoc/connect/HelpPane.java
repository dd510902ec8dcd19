/*
 * Read-only HTML pane that loads the NoC INI help page from the classpath and passes link events
 * to HelpLinkListener. A missing resource throws NullPointerException from requireNonNull. A
 * failed page load throws the IOException declared by the constructor.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import javax.swing.JEditorPane;

class HelpPane extends JEditorPane {
    public HelpPane() throws IOException {
        setPreferredSize(new Dimension(260, 260));
        setEditorKit(JEditorPane.createEditorKitForContentType("text/html"));
        setEditable(false);

        URL resourceUrl = Objects.requireNonNull(this.getClass().getClassLoader().getResource("ui/data/coregen/xpegua/ipwidgets/noc/resources/noc_ini_help.html"));
        setPage(resourceUrl);

        addHyperlinkListener(new HelpLinkListener(this));
    }
}
