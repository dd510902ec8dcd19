/*
 * Shows a clock-region table in this view, loading the regions once when the view is built and
 * placing the table in a BorderLayout. The view listens to both the floorplan and the selection;
 * cleanup removes it from both.
 */
package ui.views.floorplan;

import java.awt.BorderLayout;

import ui.PABaseTab;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;

public class ClockRegionsPanel extends BaseView implements FrameworkEventListener {

  private ViewContext context;

  public ClockRegionsPanel(ViewContext vc) {
    super(ViewType.CLOCK_REGIONS, vc);

    context = vc;

    ClockRegionTablePanel panel = new ClockRegionTablePanel(vc,true);
    panel.loadRegions();

    setLayout(new BorderLayout());
    add(panel);

    vc.getFloorplan().addEventListener(this);
    vc.getSelection().addEventListener(this);    
  }

  public void cleanup() {
    super.cleanup();
    context.getSelection().removeEventListener(this);      
    context.getFloorplan().removeEventListener(this);
  }

  /**
   * Only event type 7 triggers a repaint, and every other type is ignored.
   */
  public void handleEvent(FrameworkEvent e) {
    switch (e.getType()) {
    case 7:
      repaint();
    }
    
  }

  protected boolean isBuffered() {
    return false;
  }
  
    /**
     * Forced hidden only when the base tab is a PABaseTab whose isProject() is false; a null tab
     * or another tab type is never forced hidden.
     */
    public boolean forceHide() {
      return getBaseTab()!=null && getBaseTab() instanceof PABaseTab && !((PABaseTab)getBaseTab()).isProject();
    }
    
}
