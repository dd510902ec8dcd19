/*
 * Named actions on suggestions, each pairing a display name with a resource; toString returns the
 * name, so the constants show that text wherever they are printed.
 */
package ui.views.qor;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;

public enum SuggestionAction {

  /**
   * This constant carries no resource, so getResource returns null for it.
   */
  APPLY_RQS_GUI(          "Apply RQS GUI",    null),
  CREATE_CUSTOM_TCL(    "Export to TCL/XDC", ResourceStrings2.ReportQorSuggestionTreeTablePanel_EXPORT_TO_TCL_XDC);
  
  
  SuggestionAction( String key, HResource resource ) { 

    m_name = key; 
    m_resource = resource;
  }
  
  private String m_name;
  private HResource m_resource;

  /** Returns the action's name */
  public String getName() { return m_name; }
  
  /** Returns the corresponding resource */
  public HResource getResource() { return m_resource; }
  
  /** Returns the action's string representation */
  public String toString() { return m_name; }
}
