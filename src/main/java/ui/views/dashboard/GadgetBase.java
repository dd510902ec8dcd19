/*
 * Abstract dashboard gadget panel that holds its host container, key, data set and descriptor.
 * Subclasses supply update(), which setDataSet, setViewModel and refresh each call after storing
 * any new value. The description string is built from the run names and step ids shared by the
 * ReportRef entries in cells, plus an extra label when there is exactly one. The class also
 * supplies a placeholder panel for missing data and a details action.
 */
package ui.views.dashboard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JPanel;

import ui.PABaseTab;
import ui.data.summary.DashboardData;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;
import ui.views.gadget.DashboardContainer;

public abstract class GadgetBase extends HPanel
{
  protected final int MINIMUM_WIDTH = 300;
  protected final int DEFAULT_WIDTH = 400;
  protected final int DEFAULT_HEIGHT = 60;
  protected DashboardContainer host;
  protected String m_key;
  protected GadgetDescriptor viewModel;
  protected DashboardData dataSet;
  /**
   * Every element must be a ReportRef, since getCommonName and getCommonValue cast each one.
   * extraLabels holds Strings.
   */
  protected HashSet cells;
  protected HashSet extraLabels;

  public GadgetBase( DashboardContainer host, String key, DashboardData dataSet, GadgetDescriptor viewModel )
  {
    this.host = host;
    this.m_key = key;
    this.dataSet = dataSet;
    this.viewModel = viewModel;
    setLayout( new BorderLayout() );
    setBackground( HColorUtils.getDialogPanelBackground() );
    cells = new HashSet();
    extraLabels = new HashSet();
  }

  abstract protected void update();

  /** Build a gadget title from just the gadget type.
   */
  public String getTitle()
  {
    return viewModel.getGadget().getName();
  }

  /** Provide a new collection of models to be displayed on the gadget
   * and update the display.
   */
  public void setDataSet( DashboardData dataSet )
  {
    this.dataSet = dataSet;
    update();
  }

  /** Provide a new view data model to be displayed on the gadget
   * and update the display.
   */
  public void setViewModel( GadgetDescriptor data )
  {
    this.viewModel = data;
    update();
  }

  /**
   * Joins the parts with ", " and skips empty ones, for example "runA, <step name>, label". With
   * no cells and no single extra label the result is "".
   */
  public String getDescription()
  {
    String s = "";
    String t = getCommonName();
    if( Strings.isValid( t ) )
      s += t;
    t = getCommonValue();
    if( Strings.isValid( t ) )
      s += ( Strings.isValid( s ) ? ", " : "" ) + t;
    if( extraLabels.size() == 1 ) {
      t = ( String )extraLabels.iterator().next();
      s += ( Strings.isValid( s ) ? ", " : "" ) + t;

    }

    return s;
  }

  /** Return the common name, if there is such
   */
  private String getCommonName()
  {
    HashSet names = new HashSet();
    // Stops as soon as a second distinct name appears. No cells leaves the set empty and gives "".
    for( Iterator i = cells.iterator(); i.hasNext(); ) {
      ReportRef n = ( ReportRef )i.next();
      names.add( n.getRunName() );
      if( names.size() > 1 )
        break;
    }
    if( names.size() == 1 )
      return ( String )names.iterator().next();
    else
      return "";
  }

  /** Return the common value, if there is such
   */
  private String getCommonValue()
  {
    HashSet vals = new HashSet();
    // SYNTH runs never report a step value.
    if( viewModel.getConfig().hasRunType() && viewModel.getConfig().getMode().equals( RunType.SYNTH ) )
      return "";
    for( Iterator i = cells.iterator(); i.hasNext(); ) {
      ReportRef n = ( ReportRef )i.next();
      vals.add( n.getStepId() );
      if( vals.size() > 1 )
        break;
    }
    // The single shared step id is converted to its display name.
    if( vals.size() == 1 )
      return RunStep.getPrettyName( ( String )vals.iterator().next() );
    else
      return "";
  }

  public void refresh()
  {
    update();
  }

  public PABaseTab getBaseTab()
  {
    return ( PABaseTab )host.getBaseTab();
  }

  public Project getProject()
  {
    return getBaseTab().getProject();
  }

  protected JPanel createUnavailablePanel()
  {
    String s = "Data unavailable";

    JPanel rval = OverlayPanel.createCenteredPanel();
    HTextPanel label = OverlayPanel.createGrayLabel( "Data for selected statistics unavailable/hidden",
        PAResourceKey2.ProjectDashboardContentPanel_DATA_UNAVAILABLE );

    label.setForeground( Color.BLACK );
    rval.add( label, BorderLayout.CENTER );
    return rval;
  }

  protected Action createDetailsAction( ViewContext2 parent,
      ArrayList cells )
  {
    // The action gets the list passed in here, not the cells field.
    return new ShowDetailsAction2( this, parent, cells );

  }
}
