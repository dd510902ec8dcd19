/*
 * IP symbol view: it wraps an IpInstView built from an IP component definition and lays the view's
 * Nlview canvas out in a two-by-two grid beside its own vertical and horizontal scroll bars. The
 * bars are registered with the canvas and with the view, and refreshModel reloads the view's
 * content.
 */
package ui.dlg.ipwizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.coregen.IPComponentDefinition;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.actions.IpInstView;

// ====================================================================
public class IpSymbolPanel extends  BaseView
{

  private IpInstView model;

  /**
   * Create ipSymbol view location
   */
  public IpSymbolPanel(IPComponentDefinition coreItem, ViewContext2 context)
  {
    super (ViewType.IPSYMBOL, context);
    // The empty second argument is passed to IpInstView as it stands.
    model = new IpInstView(coreItem, "");
    // The panel is built before the first reload, so the canvas and its scroll bars already exist
    // when the model is loaded.
    buildPanel();
    refreshModel();
  }

  public IpInstView getModel()
  {
    return model;
  }

  public void refreshModel()
  {
    model.reload();
  }

  /**
   * Add the custom Ip scroll bars to the panel and create scrollable area
   */
  private void buildPanel()
  {
    JPanel frame = new JPanel();
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    frame.setLayout(layout);

    //Add center panel
    addToLayout ( frame, model.getView().getNlview(), layout, gridBagConstraints,
                  GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);

    // Both bars start at value 128 with extent 10 over the range 0 to 255, and each takes its name
    // from this panel.
    VerticalScrollBar verScroll
                                    = new VerticalScrollBar(this, SwingConstants.VERTICAL, 128, 10, 0, 255);
    HorizontalScrollBar horScroll
                                    = new HorizontalScrollBar(this, SwingConstants.HORIZONTAL, 128, 10, 0, 255);

    //Add vertical scroll bar
    addToLayout ( frame, verScroll, layout, gridBagConstraints,
                  GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0);
    // The bar is registered as an adjustable of the canvas; the horizontal bar is registered the
    // same way below.
    model.getView().getNlview().addAdjustable(verScroll);

    //Add horizontal scroll bar
    addToLayout ( frame, horScroll, layout, gridBagConstraints,
                  GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
    model.getView().getNlview().addAdjustable(horScroll);

    // The third scroll bar slot is left null.
    model.getView().setScrollBars(verScroll, horScroll, null);

    this.add(frame);
  }

  /**
   * This is helper function to add a component to the layout at the given grid cell.
   */
  private void addToLayout ( JPanel frame, Component c, GridBagLayout layout, GridBagConstraints gridBagConstraints,
                            int fillProp, double wx, double wy, int gridXProp, int gridYProp)
      {
          gridBagConstraints.fill = fillProp;
          gridBagConstraints.weightx = wx;
          gridBagConstraints.weighty = wy;
          gridBagConstraints.gridx = gridXProp;
          gridBagConstraints.gridy = gridYProp;
          // GridBagLayout.setConstraints stores a copy of the constraints, so one constraints
          // object can be reused for every cell.
          layout.setConstraints(c, gridBagConstraints);
          frame.add(c);
      }

  @Override
  public Dimension getSize()
  {
    // Reports the canvas size rather than this panel's own size.
    return this.model.getView().getNlview().getSize();
  }
}   // End IpSymbolPanel
