/*
 * Builds a read-only HTML pane that shows the given text and routes activated links through
 * HyperlinkOpener. getHtmlPane exposes the pane, which is a separate EditorPane from this page
 * itself.
 */
package ui.dlg.ipwizard;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.EditorPane;

class HtmlInfoPage extends EditorPane {
    EditorPane htmlPane;
    String htmlText;
    final CreatePackageIpWizard wizard;
    
    HtmlInfoPage( final CreatePackageIpWizard wizard, final String htmlText, final HResource resource1) {
      super(resource1);
      this.wizard = wizard;
      this.htmlText = htmlText;
      htmlPane = new EditorPane(null);
      htmlPane.setContentType("text/html");
      // A null background makes the pane inherit its parent's colour, so the HTML blends into the
      // surrounding panel.
      htmlPane.setBackground(null);
      htmlPane.setText(this.htmlText);
      htmlPane.setEditable(false);
      htmlPane.addHyperlinkListener( new HyperlinkOpener(this,this.wizard));
    }

    public EditorPane getHtmlPane() {
        return this.htmlPane;
    }
}
