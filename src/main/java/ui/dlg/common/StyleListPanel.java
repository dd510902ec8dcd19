package ui.dlg.common;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

public class StyleListPanel extends JPanel {
  HList styleList;
  FontStylePanel stylePanel;  
  private SyntaxStyleSchema styleSchema;
  String[] names;
  private String[] excludedNames;
  HashMap nameIndexMap;
  /**
   * -1 means no row is selected, and applyCurrentStyle then stores nothing.
   */
  int selectedIndex=-1;
  
  /**
   * Constructs the panel.
   */
  public StyleListPanel() {
    super();
    
    createComponents();
    addListeners();
  }

  public JList getStyleList() {
    return styleList;
  }
  
  /**
   * Util method for create this panel components.
   */
  protected void createComponents() {
    String STYLE_LIST_LABEL="List of style names";
    
    styleList=new StyleList(this, RdiResource.HStyleListPanel_LIST_OF_STYLE_NAMES);
    styleList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    stylePanel=new FontStylePanel();
    
    setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));

    setLayout(new BorderLayout(10, 10));    
    add(new JScrollPane(styleList), BorderLayout.WEST);
    add(stylePanel, BorderLayout.CENTER);
  }
  
  /**
   * Util method for add listener for the components in this panel.
   */
  protected void addListeners() {
    styleList.addListSelectionListener(new StyleSelectionListener(this));
  }
  
  /**
   * Returns style names.
   * 
   * @return Array of style names.
   */
  public String[] getNames() {
    return names;
  }
  
  public void setNameIndexMap(HashMap nameIndexMap) {
    this.nameIndexMap=nameIndexMap;
  }
  
  public HashMap getNameIndexMap() {
    return nameIndexMap;
  }
  
  /**
   * Sets style names.
   * 
   * @param names The array of style names.
   */
  public void setNames(String[] names) {
    this.names=names;
    
    // The visible row count shrinks to the number of names but never grows. A null array throws
    // here.
    if (styleList.getVisibleRowCount() > this.names.length) {
      styleList.setVisibleRowCount(this.names.length);
    }
  }
  
  public String[] getExcludedNames() {
    return excludedNames;
  }
  
  public void setExcludedNames(String[] excludedNames) {
    this.excludedNames=excludedNames;
  }
  
  /**
   * Returns style schema.
   * 
   * @return Style schema.
   */
  public SyntaxStyleSchema getStyles() {
    return styleSchema;
  }
  
  /**
   * Sets style schema.
   * 
   * @param styleSchema Style schema.
   */
  public void setStyles(SyntaxStyleSchema styleSchema) {
    this.styleSchema=styleSchema;
  }

  public void applyCurrentStyle() {
    stylePanel.saveControlsToStyle();
    
    // The controls are always saved into the panel's style, but that style goes into the schema
    // only when a row is selected and that schema slot is empty.
    if (selectedIndex != -1) {
      if (getStyles() != null) {
        if (getStyles().getStyleByIndex(selectedIndex) == null) {
          getStyles().setStyleByIndex(selectedIndex, stylePanel.getStyle());
        }
      }
    }
  }

  /**
   * Rebuilds the list model from the style names and selects the first entry.
   */
  public void updateModel() {
    // Does nothing if the list has not been created.
    if (styleList==null) {
      return;
    }
    
    styleList.setModel(new NameListModel(this));
    // Selecting row 0 fires the selection listener, which loads that style into the editor. With
    // no names, no row is selected.
    styleList.setSelectedIndex(0);
  }
}
