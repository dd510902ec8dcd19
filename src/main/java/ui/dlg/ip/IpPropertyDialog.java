/*
 * Shows a read-only property view of one selected IP on a single General page. Each new selection
 * is cast to IpDataSummary, the panels are rebuilt through the base class, and the general panel
 * is then filled from that IP. Page numbers other than the general page fall through to the base
 * class.
 */
package ui.dlg.ip;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.coregen.IpDataSummary;
import ui.dlg.addsource.IpGeneralPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

/**
 * Property dialog to show values of IP properties
 */
public class IpPropertyDialog extends PropertyPanelBase {

  public static final int GENERAL_PAGE = 0;
  private static final int PAGE_COUNT = 1;
  private IpGeneralPanel generalPanel;
  private IpDataSummary selectedIp;

  /**
   * Initializes a new instance of the <code>IpPropertyDialog</code> class.
   */
  public IpPropertyDialog(ViewContext2 view, Component owner) {
    super(view, owner);
  }
  
  protected boolean supportsEditing() {
    return false;
  }
  
  protected void initPanels() {
    this.generalPanel = new IpGeneralPanel(view);
  }  
  
  protected void setSelection(Selectable selection) {
    // The selection must be an IpDataSummary; any other Selectable fails this cast.
    selectedIp = (IpDataSummary)selection;
    // Runs before the push because the general panel must exist before it can be filled.
    createPanels();
    pushSelectionToPanel();
  }
  
  private void pushSelectionToPanel() {
    generalPanel.updateFromIp(selectedIp);
  }
  
  public int getPanelCount() {
    return PAGE_COUNT;
  }

  public JPanel getPanel(int pnum) {
    switch (pnum) {
    case GENERAL_PAGE:
      return generalPanel;

    default:
      return super.getPanel(pnum);
    }
  }
  
  public String getPanelName(int pnum) {
    switch (pnum) {
    case GENERAL_PAGE:
      return "General";
    default:
      return super.getPanelName(pnum);
    }
  }  
  
  public HResource getPanelResource(int pnum) {
    switch (pnum) {
      case GENERAL_PAGE:
        String name = "General";
        return PaResourceKeys.IPDataPropPanels_GENERAL;
      default:
        return super.getPanelResource(pnum);
      }
  }  
}
