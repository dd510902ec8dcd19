/*
 * Opens the PDF named by an activated hyperlink through the main window; the intro page's notice
 * panel uses it.
 */
package ui.dlg.clockdomain;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class PdfLinkListener implements HyperlinkListener
{
    final DebugWizardIntroPage page;

    PdfLinkListener(DebugWizardIntroPage page)
    {
        this.page = page;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event)
    {
        // Hover enter and exit events are ignored, so only an activated link opens the file.
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED){
            return;
        }

        String fileName = event.getDescription();
        page.wizard.mainWindowContext.getMainWindow().openCurrentVersionOfPDF(fileName);
    }
}
