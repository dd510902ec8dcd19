/*
 * Shows an IP component instance as a schematic through IpInstView's Nlview widget. Next to it sit
 * a check box that shows or hides disabled ports and a pair of scroll bars connected to the view.
 * Changing the check box updates the IP view flag and the stored preference, then reloads the
 * schematic. Model updates reload the schematic only when the top-level model is marked dirty, and
 * the dirty mark is then cleared.
 */
package ui.data.coregen.editor;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JScrollBar;

import ui.data.coregen.IPComponentInstance;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.views.actions.IpInstView;
import ui.jmodel.ModelListener;
import ui.jmodel.XPG_IpView;
import ui.jmodel.XPG_JModel;

public class PinInstancePanel extends HPanel implements ActionListener, ItemListener, ModelListener{

  private IpInstView view;
  private XPG_IpView ipView=null;
  private XPG_JModel model;
  private ResourceCheckBox showDisabledCheck=null;
  public XPG_JModel getModel(){
      return model;
  }

  /**
   * The check box shows "show disabled", so it is set to the inverse of the requested hidden
   * state. This happens only when that differs from the current state, which avoids an event that
   * changes nothing. The change fires itemStateChanged, and that method applies the new value.
   */
  public void setDisabledPinsHidden(boolean newbool)  {
    boolean value = ipView != null &&
                   ipView.isDisabledPinsHidden() != newbool &&
                   showDisabledCheck != null;
    if (value)
    {
      showDisabledCheck.setSelected(!newbool);
    }
  }

  public PinInstancePanel(XPG_JModel jModel) 
  {
    this.ipView=jModel.getXPGTop().getIpView();
    model=jModel;
    IPComponentInstance instance = model.getXPGTop().getXciBom();
    view=new IpInstView(instance, model.getXPGTop().getParamValue(model.getXPGTop().getViewParam()));
    // These commands go to the Nlview view before the first reload, so the first drawing already
    // uses them.
    view.getView().executeCommandLine("bind click-1 -action \"\"");
    view.getView().executeCommandLine("property showcellname false");
    view.getView().executeCommandLine("property showinstname false");
      view.reload();
    
      GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);    
    // The grid is laid out as follows: the schematic at column 0, row 1, spanning 5x2 and taking
    // all extra space; the check box at 0,0; the vertical bar at column 5 from row 1 over 3 rows;
    // the horizontal bar at row 3 across 5 columns.
    addToLayout(view.getView().getNlview(), gbl, gbc, GridBagConstraints.BOTH, 5, 2, 1.0, 1.0, 0, 1);
    ResourceToggleButton legendButton = new ResourceToggleButton(HIcon.INFORMATION.getIcon(), null, (HResource) null);
    legendButton.setActionCommand("SHOWLEGEND");    
    legendButton.setMaximumSize(new Dimension(2,2));
    showDisabledCheck = new ResourceCheckBox("Show disabled ports",
                       !ipView.isDisabledPinsHidden(), PaResourceKeysTtoZ.XPG_IPSymbol_SHOW_DISABLED_PORTS);        
    addToLayout(showDisabledCheck, gbl, gbc, GridBagConstraints.HORIZONTAL, 1, 1, 0.0, 0.0, 0, 0);
    showDisabledCheck.addItemListener(this);
      // Both bars start with range 0 to 255, value 128 and extent 10. Once they are registered as
      // adjustables and scroll bars, the Nlview view controls them.
      PinVerticalScrollBar vScrollBar = new PinVerticalScrollBar(this, JScrollBar.VERTICAL,128,10,0,255);
    PinHorizontalScrollBar hScrollBar = new PinHorizontalScrollBar(this, JScrollBar.HORIZONTAL,128,10,0,255);
    addToLayout(vScrollBar, gbl, gbc, GridBagConstraints.VERTICAL, 1, 3, 0.0, 3.0, 5, 1);    
    view.getView().getNlview().addAdjustable(vScrollBar);        
    addToLayout(hScrollBar, gbl, gbc, GridBagConstraints.HORIZONTAL, 5, 1, 1.0, 0, 0, 3);
    view.getView().getNlview().addAdjustable(hScrollBar);                   
    view.getView().setScrollBars(vScrollBar, hScrollBar, null);    
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    
    ItemSelectable itemSelectable = e.getItemSelectable();
    // newValue is true when the box is deselected, meaning disabled pins are to be hidden.
    boolean newValue = (e.getStateChange() != ItemEvent.SELECTED);
    if (itemSelectable == showDisabledCheck)
    {
      ipView.setHidingDisabledPins(newValue);
      Preferences.getInstance().setPreference("IPINST_HIDE_DISABLED_PINS", newValue);

      view.reload();
      // The reload already shows the new state, so the dirty mark is cleared to keep afterUpdate
      // from reloading again.
      model.getXPGTop().setDirty(false);
    }
    
  }
  
  private void addToLayout(Component component, GridBagLayout gbl,
      GridBagConstraints gbc, int mode, int width, int height, double weightx, double weighty, int xpos, int ypos)
  {
    // One constraints object is reused for every call. The fields set here are overwritten each
    // time, and any other fields keep their earlier values.
    gbc.fill = mode;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.gridx = xpos;
    gbc.gridy = ypos;
    gbl.setConstraints(component, gbc);
    add(component);
  }

  @Override
  public void beforeUpdate(XPG_JModel model) {
        
  }
   
  @Override
  public void afterUpdate(XPG_JModel model){
    if (getModel().getXPGTop().isDirty())
    {
          view.reload();
          getModel().getXPGTop().setDirty(false);
    }
  }
  
  Dimension getPreferredPageSize()
  {
    try
    {
      // The first two items of the "pagesize -db" result are read as width and height. Only
      // NlviewArgListException is turned into a null result.
      NlviewArgList parser = new NlviewArgList(view.getView().executeCommandLine("pagesize -db"));
      return new Dimension(Integer.parseInt(parser.item(0)),
                           Integer.parseInt(parser.item(1)));
    }
    catch (NlviewArgListException e)
    {
      return null;
    }
  }

  void setSize(int height)
  {
    // The page size is queried twice, so the command runs twice. The requested height replaces the
    // page height.
    if (getPreferredPageSize() != null)
    {
      setPreferredSize(new Dimension(getPreferredPageSize().width, height));
    }
    // The fullfit command is sent only once the Nlview widget has a nonzero width.
    if (view.getView().getNlview().getSize().width > 0)
    {
        view.getView().executeCommandLine("fullfit -lock");
    }
  }
  
  
}
