/*
 * Lays out a DAC or ADC tile view with a vertical and a horizontal scroll bar in a GridBagLayout
 * and removes either bar once the view is large enough for its range. The constructor reads tile
 * counts from customizer meta parameters, builds the view, registers both bars with it and resets
 * it. Bar adjustments are coalesced through the updating flag into one deferred hideOversizedBars
 * call, and onModelAdded keeps a scroll position across a view reset.
 */
package ui.data.coregen.schematic;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;

public class AdjustablePanel extends CustomWidgetPanel
    implements AdjustmentListener,
               ParamWidgetHost
{
    /**
     * The first event sets updating and queues one check; further events are dropped until that
     * check clears the flag on the event thread.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
      if(this.updating)
        return;
      this.updating = true;
      // coalesce a burst of adjustment events into a single layout pass
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            hideOversizedBars();
          }
        });
    }

    private static final String GREEN    = "#a7c491";
    private static final String BG_LIGHT = "#f9f7f7";
    private static final String BG_MID   = "#aaa7a7";
    private static final String BG_DARK  = "#e2e0de";

    public String getStyleName() {
      return "pushy"; }


    public 
    AdjustablePanel(HACGCJModel   model,
                    HACGCGuiCustomWidget   config,
                    boolean                is_ADC) {
      super(model,config);
      String type = "DAC";
      // The DAC path uses a fixed count of 4; only the ADC path reads ADC_Num.
      String adc_num = "4";
      if(is_ADC) {
        adc_num = this.getCustomizer().getMetaParamValue("ADC_Num", true).trim();
        type = "ADC";
      }

      int adc_num_int = 2;
      int T0_int = 0;
      int TN_int = 0;

      this.ipType = this.getCustomizer().getParamValue("C_IP_Type");
      String T0 = this.getCustomizer().getMetaParamValue(type+"_Tile_Num", true).trim();
      String TN = this.getCustomizer().getMetaParamValue(type+"_Tile_Start_Num", true).trim();
      // Parsed in order, so a failure leaves that value and the ones after it at their defaults of
      // 2, 0 and 0, e.g. a bad start number keeps the parsed count and tile number but leaves
      // TN_int at 0.
      try {
        adc_num_int = Integer.parseInt(adc_num);
        T0_int = Integer.parseInt(T0);
        TN_int = Integer.parseInt(TN);
        
      } catch(NumberFormatException e) {
        System.out.println("NumberFormatException: " + e.getMessage());
      }
      // the tile view has to exist before the scroll bars are attached
      if(type.equals("DAC")) {
        this.tileController = new DacSchematicView(this, adc_num_int, T0_int, TN_int,type);
      } else if(type.equals("ADC")) {
        this.tileController = new AdcTileLayout(this, adc_num_int, T0_int, TN_int);
      }
      
      // the vertical and horizontal scroll bars
      vBar = new AdjustVScrollBar(this,JScrollBar.VERTICAL,  128, 10,   0, 255);
      hBar = new AdjustHScrollBar(this,JScrollBar.HORIZONTAL,128, 10,   0, 255);

      GridBagLayout layout = new GridBagLayout();
      setLayout(layout);
      GridBagConstraints gbc = new GridBagConstraints();

      // the view in the center, the bars on the sides.

      addConstrained(
        this.tileController, layout, gbc, GridBagConstraints.BOTH,  
        1.0, 1.0, 0, 0);
      // One gbc is reused; each call overwrites fill, weights and cell before setConstraints
      // copies it. The view at (0,0) takes all spare space, the vertical bar sits in column 1 and
      // the horizontal bar in row 1.
      addConstrained(
        vBar, layout, gbc,
        GridBagConstraints.VERTICAL,
        0.0, 1.0, 1, 0);
      addConstrained(
        hBar, layout, gbc,
        GridBagConstraints.HORIZONTAL,
        1.0, 0.0, 0, 1);
      // listen
      this.tileController.addAdjustable(vBar);
      this.tileController.addAdjustable(hBar);
      vBar.addAdjustmentListener(this);
      hBar.addAdjustmentListener(this);
      // Runs after both bars are registered and listened to, so any bar change it makes reaches
      // adjustmentValueChanged.
      this.tileController.resetView();
    }


    transient
    Vector items = new Vector();

    private DacSchematicView tileController;

    private JScrollBar vBar;
    private JScrollBar hBar;

    /**
     * True from the first adjustment event until the queued hideOversizedBars call starts.
     */
    private boolean updating = false;
    /**
     * Read once from C_IP_Type at construction.
     */
    String ipType;


    private void
    hideOversizedBars() {
      // Cleared first so events arriving after this point queue a new check.
      this.updating = false;
      // With the initial 0 to 255 range, a view 300 high hides the vertical bar (255 <= 300); the
      // horizontal test subtracts 20, so a width of 235 already hides that bar.
      boolean hideVBar = this.vBar.getMaximum() - this.vBar.getMinimum() <=
                          this.tileController.getHeight();
      boolean hideHBar = this.hBar.getMaximum() - this.hBar.getMinimum() - 20<=
                          this.tileController.getWidth();
      GridBagLayout layout = (GridBagLayout) getLayout();
      boolean doReplaceExact = false;
      boolean mustUpdate = false;
      if(!doReplaceExact) {
        if(hideVBar) {
          remove(this.vBar);
          mustUpdate = true;
        } if(hideHBar) {
          remove(this.hBar);
          mustUpdate = true;
        }
      }
      // After a removal the view's span is reset to one cell and the panel revalidated.
      if(doReplaceExact || mustUpdate) {
        GridBagConstraints gbc = layout.getConstraints(this.tileController);
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        layout.setConstraints(
          this.tileController, gbc);
        revalidate();
      }
    }


    /**
     * Sets fill, weights and grid cell on the shared constraints, registers them for c and adds c
     * to this panel.
     */
    private void
    addConstrained(
      Component          c,
      GridBagLayout      layout,
      GridBagConstraints gbc,
      int                fill,
      double             wx,
      double             wy,
      int                x,
      int                y) {
      gbc.fill = fill;
      gbc.weightx = wx;
      gbc.weighty = wy;
      gbc.gridx = x;
      gbc.gridy = y;
      layout.setConstraints(c, gbc);
      add(c);
    }


    public void onModelAdded(HACGCJModel model) { 
      if(this.tileController != null) {
        Point p = this.tileController.getScrollPosition();
        Point p2 = this.tileController.resetView();
        // Keeps the smaller x and the larger y of the old and reset positions, e.g. old (40,10)
        // and reset (0,30) give (0,30).
        int x = (p2.x  < p.x) ? p2.x : p.x;
        int y = (p2.y > p.y) ? p2.y : p.y;
        this.tileController.setScrollPosition(new Point(x,y));
      }
    }


    final String getParamValue(String p) {
      return this.model.getCustomizer().getParamValue(p); }
}
