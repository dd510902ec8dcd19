package ui.views.designanalysis;

import java.awt.Component;
import java.awt.GridBagLayout;

import ui.resource.ResourceStrings2;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

/**
 * Report tab with no table; it shows the extra text as an overlay message over an empty panel.
 */
class OverlayReportView extends AbstractReportView {

  private OverlayPanel overlay;

  /* constructor */

  public OverlayReportView(ViewContext viewContext, String text, String name,
      DesignAnalysisContext context, String info_text) {
    super(viewContext, text, name, context, info_text);
    finishLoading();
  }

  /* abstract methods */

  @Override
  protected Component createContent() {
    HPanel host = new HPanel(new GridBagLayout());
    overlay = new OverlayPanel(host, true);

    // Null or empty info text is replaced, so the overlay never shows blank.
    if (extraText == null || extraText.isEmpty()) {
      extraText = "No content.";
    }

    overlay.setOverlayText(extraText, ResourceStrings2.RDAInfoSectionPanel_OVERLAY_INFO_MESSAGE);
    overlay.setOverlayVisible(true);

    return overlay;
  }

  /* AbstractReportView overrides */

  /*
   * (non-Javadoc)
   * 
   * @see ui.views.designanalysis.AbstractReportView#cleanup()
   */
  @Override
  public void cleanup() {
    super.cleanup();
  }

}
