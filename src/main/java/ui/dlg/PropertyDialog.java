/*
 * Shows option settings as a searchable, categorised JIDE property table and writes the user's
 * edits back to the option groups. One of three reload paths fills the shared `properties` list:
 * from option groups with their current values, from group specs with their defaults, or from
 * copies of an existing property list. `rebuildView` then wraps that list in a fresh table model,
 * restores the columns and collapsed rows, and creates the description pane on the first call. The
 * apply, collect, compare and validate methods walk `properties` in lock-step with a group
 * iterator. They skip invisible and STRING_LIST attributes exactly as the builders do, so callers
 * must pass groups in the same order that was used to build the list.
 */
package ui.dlg;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableSearchable;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.TableModel;

import ui.PlanAhead;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.OptGroup;
import ui.data.common.OptGroupIter;
import ui.data.common.OptGroupSpec;
import ui.data.common.ProjectSettings;
import ui.dialog.ClearClickListener;
import ui.dialog.ClearHoverListener;
import ui.dialog.ConfigPropertyTable;
import ui.dialog.PropertyDescriptionPane;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.CommandToolBar;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.jide.property.AbstractProperty;
import ui.utils.jide.property.BooleanProperty;
import ui.utils.jide.property.DoubleOptionProperty;
import ui.utils.jide.property.DoubleProperty;
import ui.utils.jide.property.FileProperty;
import ui.utils.jide.property.IntOptionProperty;
import ui.utils.jide.property.IntProperty;
import ui.utils.jide.property.PropertyStyleTableModel;
import ui.utils.jide.property.StringProperty;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;

/**
 * Properties table.
 */
public class PropertyDialog extends AbstractSearchablePanel implements ActionListener, TreeExpansionListener {

  /**
   * Created in the constructor with this panel as its owner. It is also the filter target returned
   * by `getFilterable`, so filtering and clearing act on the same table.
   */
  public ConfigPropertyTable table;
  /**
   * Read from the column model just before `rebuildView` swaps in a new model, then written back
   * to the new columns. `computeColumnWidths` also sets it.
   */
  private int nameColumnWidth;
  private int valueColumnWidth;
  /**
   * Stays null until the first `rebuildView` creates it. `updateToolbar` checks for null;
   * `actionPerformed` and `hideDescription` use it directly.
   */
  public PropertyPane propertyPane;
  private MouseListener tableMouseListener;
  private PropertyChangeListener propertyChangeListener;
  private PropertyTableSearchable tableSearchable;
  /**
   * Flat list of AbstractProperty in build order: group by group, then each visible attribute that
   * is not STRING_LIST. Every lock-step walk below depends on this order, so it must not be
   * reordered between a build and an apply.
   */
  public ArrayList properties;
  /**
   * Holds the display text of rows the user collapsed. Entries are keyed by `toString()`, so two
   * rows with the same text share one entry.
   */
  private HashSet collapsedPaths = new HashSet();
  /**
   * Passed to `PropertyStyleTableModel.setOrder`. It is 0 by default and becomes 2 when the load
   * held exactly one group, spec or source property.
   */
  private int sortOrder = 0;
  private ToolBar m_toolBar;
  /**
   * Created only on the first `attachToolbar` call and reused by later calls.
   */
  private JideButton toggleDescriptionButton = null;

  public JComponent customComponent;
  
  /**
   * Cleared whenever a loaded property name carries the '*' non-default marker. Each reload entry
   * point sets it back to true first, and `isComplete` reports it.
   */
  private boolean allNamesValid = true;
  public boolean unusedFlag = false;
  
  /**
   * Maps resource key to HResource. `rebuildView` checks whether this map is empty when it decides
   * how the description pane first appears.
   */
  public Map engineResources  = new HashMap();
  /**
   * Maps each property object to the resource key under which its HResource was found in
   * `engineResources`.
   */
  public Map engineKeys  = new HashMap();

  /**
   * A new model replaces this one on each `rebuildView`. `resetProperties` reuses it instead, so
   * that method needs a `rebuildView` to have run first.
   */
  private PropertyStyleTableModel propertyModel;
  
  public ResourceMultilineLabel descriptionLabel;
  

  /**
   * Stores the listeners and creates the table with click and hover listeners for the clear
   * button. No model or pane exists until one of the reload methods runs.
   */
  public PropertyDialog(PropertyChangeListener propertyChangeListener, MouseListener tableMouseListener,
      HResource descriptionLabelResource) {
    super(descriptionLabelResource);
    this.tableMouseListener = tableMouseListener;
    this.propertyChangeListener = propertyChangeListener;

    table = new ConfigPropertyTable(this);
    table.addMouseListener(new ClearClickListener(this));
    table.addMouseMotionListener(new ClearHoverListener(this));
    
  }
  
  /**
   * Points the searchable panel's filtering at the property table itself.
   */
  @Override
  public Filterable getFilterable() {
    return table;
  }


  /**
   * Valid only after the first `rebuildView`, because `propertyPane` is created there.
   */
  public JScrollPane getScrollPane() {
    return propertyPane.getScrollPane();
  }

  /**
   * Adds the description toggle button to the toolbar's first bar on the first call only. Every
   * call hides the button again and re-binds this panel as the action listener on the given
   * component.
   */
  public void attachToolbar(JComponent comp, ToolBar toolbar) {
    this.m_toolBar = toolbar;
    if(toggleDescriptionButton==null){
      toggleDescriptionButton = this.m_toolBar.addButton(
          WorkspaceCommand.TOGGLE_DESCRIPTION_AREA_DISPLAY, comp,
          "SHOW_DESCRIPTION_AREA");
      
      // Swaps the last two components of the first bar.
      CommandToolBar ct = this.m_toolBar.getFirstBar();
      Component[] comps = ct.getComponents();
      int tbSize =comps.length;
      ct.removeAll();
      // The last component moves one slot to the left, so [a, b, c] becomes [a, c, b]. The bar
      // needs at least two components, or an index here goes negative.
      Component separator = comps[tbSize-1];
      comps[tbSize-1] = comps[tbSize-2];
      comps[tbSize-2] = separator;
      for(Component c : comps) ct.add(c);
      ct.validate();
    }
    // Hidden until `updateToolbar` makes it follow the pane's visibility.
    toggleDescriptionButton.setVisible(false);
    
    ToolBar.attachButtonAction(comp, ToolBar.bindActionListener((ActionListener) this, (AbstractButton) toggleDescriptionButton));
  }

  public void updateToolbar() {
    // The button is shown only while the pane is visible, and the description area is set from the
    // saved "SHOW_DESCRIPTION_AREA" preference, which defaults to false.
    if (toggleDescriptionButton !=null && propertyPane != null)
      toggleDescriptionButton.setVisible(propertyPane.isVisible());
    if (propertyPane != null)
      propertyPane.setShowDescription(
          Preferences.getInstance().getPreference("SHOW_DESCRIPTION_AREA", false));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only the toggle-description command is handled; it flips the description area on or off.
    if (e.getActionCommand().equals(getToggleDescriptionKey())) {
      propertyPane.setShowDescription(!propertyPane.isShowDescription());
    }
  }
  
  private String getToggleDescriptionKey() {
    return WorkspaceCommand.TOGGLE_DESCRIPTION_AREA_DISPLAY.getKey();
  }


  
  // return true if the value cell holds the path of a readable file
  private boolean isFileCell(Point loc) {
    // Returns true only for the value column (x == 1) when the cell holds a non-empty String that
    // contains a file separator and names an existing readable file. For example, a bare name such
    // as "a.txt" is false even if the file exists.
    Point cell = HTableUtils.getCellAt(table, loc);
    if (cell == null)
      return false;
    int row = cell.y;
    if (cell.x != 1)
      return false;
    TableModel model = table.getModel();
    if (!(model.getValueAt(row, 1) instanceof String)) {
      return false;
    } else {
      String s =
          (String) model.getValueAt(row, 1);
      if (Strings.isEmpty(s))
        return false;
      if (HFileUtils.containsFileSeparator(s) && HFileUtils.existsAndReadable(s))
        return true;
      return false;
    }
  }  
  
  /**
   * True for a value-column cell holding a non-empty String. Non-String values, such as Booleans,
   * and name-column cells give false.
   */
  public final boolean isStringCell(Point p) {
    Point cell = HTableUtils.getCellAt(table, p);
    if (cell == null)
      return false;
    int row = cell.y;
    if (cell.x != 1)
      return false;
    TableModel model = table.getModel();
    if (!(model.getValueAt(row, 1) instanceof String)) {
      return false;
    } else {
      if (Strings.isEmpty((String)model.getValueAt(row, 1)))
        return false;
      return true;
    }
  }  
  
  
  /**
   * Decides whether a click or hover point lies over the clear icon of a value cell. The hit zone
   * is the rightmost icon-width of the cell: with cell x=100, width=200 and a 16-pixel icon, only
   * points with x > 284 count.
   */
  public final boolean isClearButtonHit(Point loc) {
    Point cell = HTableUtils.getCellAt(table, loc);
    if (cell == null)
      return false;
    int row = cell.y;
    if (cell.x != 1)
      return false;
    
    // clear button does not show for file cells.
    if(table.getPropertyAt(row) instanceof FileProperty) return false;
    
    TableModel model = table.getModel();
    if (!(model.getValueAt(row, 1) instanceof String)) {
      return false;
    } else {
      if (Strings.isEmpty((String)model.getValueAt(row, 1)))
        return false;
      Rectangle r = table.getCellRect(row, 1, true);
      if (loc.x > r.x + r.width - HIcon.getClearIcon().getIconWidth())
        return true;
      return false;
    }
  }

  /**
   * Does a linear scan of `properties` and returns the first StringProperty whose value equals the
   * argument. Properties with null values are skipped, and null is returned when nothing matches.
   */
  public final AbstractProperty findStringPropertyByValue(String value) {
    for (Iterator it = properties.iterator(); it.hasNext();) {
      AbstractProperty p = (AbstractProperty)it.next();
      if (p instanceof StringProperty) {
        String v = (String)p.getValue();
        if (v != null) {
          if (v.equals(value))
            return p;
        }
      }
    }
    return null;
  }

  /**
   * Builds from option groups with their current values, which may set '*' markers and clear
   * `allNamesValid`, then rebuilds the whole view.
   */
  public void reloadProperties(Iterator props, boolean reloadEditable) {
    allNamesValid = true;
    buildProperties(props, reloadEditable);
    rebuildView();
  }

  /**
   * Builds from copies of an existing list, so edits in this panel do not change the source
   * properties.
   */
  public void reloadFromList(ArrayList props, boolean reloadEditable)
  {
    allNamesValid = true;
    copyProperties(props, reloadEditable);
    rebuildView();
  }

  /**
   * Builds from group specs using default values. No '*' markers are added on this path, so
   * `isComplete` stays true.
   */
  public void reloadWithEditable(Iterator props, boolean reloadEditable) {
    allNamesValid = true;
    buildTypedProperties(props, reloadEditable);
    rebuildView();
  }
  
  public void hideDescription() {
    // Assumes a view has been built, since `propertyPane` is null before that.
    propertyPane.setShowDescription(false);
  }
  
  /**
   * Refreshes the values in place while keeping the current model, its listeners and the pane.
   * Filters are cleared first so the model's original list matches the full new set, and rows are
   * always rebuilt as editable.
   */
  public void resetProperties(Iterator props)
  {
    table.clearFilters();
    propertyModel.releaseProperties(); 
    buildProperties(props, true);
    propertyModel.setOriginalProperties(properties);
    propertyModel.fireTableStructureChanged();
  }
  
  /**
   * Looks up a help resource for a copied property from a category of the form "Tool Name (part)".
   * For "My Tool-A (Step)" it first tries the key base "my_tool_a": spaces are replaced, then the
   * text is lowercased, then hyphens are replaced. If no resource is found, it retries with the
   * parenthesised part, lowercased to "step".
   */
  private void registerEngineResource(AbstractProperty prop) {
    
    String torp = prop.getCategory();
    if (!Strings.isValid(torp)) return;

    String tool = null;
    String prtl = null;
    String propName = prop.getName();

    int openParen = torp.indexOf(" (");
    // A category without " (" has no tool part, so no lookup is made.
    if (openParen == -1) return;
    tool = torp.substring(0, openParen).trim();
    if (!Strings.isValid(tool)) return;

    String key = tool.replace(' ', '_').toLowerCase().replace('-','_');
    key = HResourceUtils.getEngineKey(key, propName);
    HResource r = HResourceUtils.getEngineResource(key);

    if (r == null) {
      int closeParen = torp.indexOf(")");
      if (closeParen == -1) return;
      // This rejects empty parentheses. For "Tool ()", openParen is 4 and closeParen is 6, which
      // equals openParen+2. It also rejects a ')' that appears before the " (".
      if (closeParen <= openParen+2) return;
      prtl = torp.substring(openParen+2, closeParen).trim();
      if (!Strings.isValid(prtl)) return;
      key = prtl.toLowerCase();
      key = HResourceUtils.getEngineKey(key, propName);
      r = HResourceUtils.getEngineResource(key);
    } 

    // Only a successful lookup is recorded. The stored key is whichever of the two lookups found
    // the resource.
    if (r != null) {
      engineKeys.put(prop, key);
      engineResources.put(key, r);
    }

  }

  /**
   * Turns each visible attribute of each non-null group into a typed property holding the group's
   * current value. Null groups are skipped and do not count toward the single-group sort order.
   */
  private void buildProperties(Iterator groupIter, boolean reloadEditable) {    
    int groupCount = 0;
    sortOrder = 0;
    properties = new ArrayList();
    while (groupIter.hasNext()) {
      OptGroup grp = (OptGroup)groupIter.next();
      if (grp == null) continue;
      groupCount += 1;
      String grpId = grp.getGroupId();
      String grpName = grp.getPrettyDisplayName();
      List attrSpecs = grp.getAttrSpecs();

      for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
        AttrSpec attr = (AttrSpec)attrIter.next();
        //prune if not visible
        if (!attr.isVisible()) continue;
        int type = attr.getAttrType();
        AbstractProperty p = null;
        String desc = attr.getDescription();
        String name = attr.getName();
        // The editor and converter context key is built from the plain name, before any '*' is
        // appended.
        String key = grpId+"."+name;

        // mark non-default values with '*'
        if (!grp.isDefault(attr)) {
          // A non-default value shows as "name*". The '*' is stripped again when names are matched
          // in `isDifferentFrom`, `collectChangedProperties` and `syncValues`.
          name = name+"*";
          allNamesValid = false;
        }

        if (type == Attr.BOOLEAN) {
          p = new BooleanProperty(name, desc, grpName, grp.getBoolVal(attr));
        } else if (type == Attr.FILE) {
          String extDesc = attr.getFileExtRangeDescription();
          String [] exts = attr.getFileExtensions();
          EditorContext context = new EditorContext(key);
          ExtensionFileFilter fileFilter = exts == null ? null : new ExtensionFileFilter(exts, extDesc);
          if (ProjectSettings.isHandleUtilityFiles() && attr.isProjectFile() && hasActiveProject()) {
            JideHelper.registerDefaultStringEditor(fileFilter, extDesc, context);
          }
          else {
            JideHelper.registerFilteredStringEditor(fileFilter, extDesc, context);
          }
          p = new FileProperty(name, desc, grpName, grp.getFileVal(attr), exts, extDesc, key, attr.isProjectFile());
          p.setEditorContext(context);
          JideHelper.registerStringRenderer(context);
        } else if (type == Attr.STRING) {
          p = new StringProperty(name, desc, grpName, grp.getStrVal(attr));
        } else if (type == Attr.ENUM) {
          // Enum values are held as the range id, and the registered converter maps ids to display
          // text through the converter context.
          EnumRange rng = grp.getEnumVal(attr);
          EnumConverter converter = JideHelper.createEnumConverter(key, attr);
          JideHelper.registerEnumConverter(converter);
          p = new IntOptionProperty(attr, name, desc, grpName, rng.getId(), key);
          p.setConverterContext(converter.getContext());
          p.setEditorContext(new EditorContext(converter.getName()));
        } else if (type == Attr.INTEGER) {
          // Discrete integers and discrete doubles are shown as option lists through an enum
          // converter, the same way as enums.
          if (attr.isDiscreteInt()) {
            int opt = grp.getIntVal(attr);
            EnumConverter converter = JideHelper.createEnumConverter(key, attr);
            JideHelper.registerEnumConverter(converter);
            p = new IntOptionProperty(attr, name, desc, grpName, opt, key);
            p.setConverterContext(converter.getContext());
            p.setEditorContext(new EditorContext(converter.getName()));
          } else {
            int val = grp.getIntVal(attr);
            p = new IntProperty(name, desc, grpName, val, attr.getLowIntRange(), attr.getHighIntRange());
          }
        } else if (type == Attr.DOUBLE) {
          if (attr.isDiscreteDouble()) {
            double opt = grp.getDoubleVal(attr);
            EnumConverter converter = JideHelper.createEnumConverter(key, attr);
            JideHelper.registerEnumConverter(converter);
            p = new DoubleOptionProperty(attr, name, desc, grpName, opt, key);
            p.setConverterContext(converter.getContext());
            p.setEditorContext(new EditorContext(converter.getName()));
          } else {
            double val = grp.getDoubleVal(attr);
            p = new DoubleProperty(name, desc, grpName, val, attr.getLowDoubleRange(), attr.getHighDoubleRange());
          }
        } else if (type ==  Attr.STRING_LIST) {
          // STRING_LIST attributes get no property. The apply and compare walks skip them too,
          // which keeps both sides aligned.
          continue;
        } else {
          // If this call returns, `p` stays null and the guard below drops the attribute.
          HSystem.throwException("Invalid OptSpec type "+type);
        }
        if (p != null) {
          // A property is editable only when the caller allows editing and the attribute is not
          // read-only.
          p.setEditable(reloadEditable && !attr.isReadOnly());
          properties.add(p);

          // The resource lookup uses the displayed name, including any '*' suffix.
          String prop_res_key = HResourceUtils.getEngineKey(grpId, name);
          HResource r = HResourceUtils.getEngineResource(grpId, name);
          if (r!= null) {
            engineKeys.put(p, prop_res_key);
            engineResources.put(prop_res_key, r);
          }

        }
      }
    }
    // A single non-null group selects sort order 2; any other count keeps 0.
    if (groupCount == 1) {
      sortOrder = 2;
    }
  }

  /**
   * Same conversion as `buildProperties`, but from group specs and their defaults. No '*' marking,
   * no resource lookup and no read-only check happen here, and `reloadEditable` alone sets
   * editability.
   */
  private void buildTypedProperties(Iterator lookIter, boolean reloadEditable) {
    properties = new ArrayList();
    int lookCount = 0;
    sortOrder = 0;
    while (lookIter.hasNext()) {
      OptGroupSpec look = (OptGroupSpec)lookIter.next();
      lookCount += 1;
      String lookId = look.getOptGrpId();
      String optGrpName = look.getOptGrpPrettyDisplayName();
      List attrSpecs = look.getVisibleAttrSpecs();

      for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
        AttrSpec attr = (AttrSpec)attrIter.next();
        //prune if not visible
        if (!attr.isVisible()) continue;
        int type = attr.getAttrType();
        AbstractProperty p = null;
        String desc = attr.getDescription();
        String name = attr.getName();
        String key = lookId+"."+name;
        if (type == Attr.BOOLEAN) {
          p = new BooleanProperty(name, desc, optGrpName, attr.getBoolDefault());
        } else if (type == Attr.FILE) {
          String extDesc = attr.getFileExtRangeDescription();
          String [] exts = attr.getFileExtensions();
          EditorContext context = new EditorContext(key);
          ExtensionFileFilter fileFilter = exts == null ? null : new ExtensionFileFilter(exts, extDesc);
          if (ProjectSettings.isHandleUtilityFiles() && attr.isProjectFile() && hasActiveProject()) {
            JideHelper.registerDefaultStringEditor(fileFilter, extDesc, context);
          }
          else {
            JideHelper.registerFilteredStringEditor(fileFilter, extDesc, context);
          }
          p = new FileProperty(name, desc, optGrpName, attr.getFileDefaultAsFile().getPath(), exts, extDesc, key, attr.isProjectFile());
          p.setEditorContext(context);
          JideHelper.registerStringRenderer(context);
        } else if (type == Attr.STRING) {
          p = new StringProperty(name, desc, optGrpName, attr.getStringDefault());
        } else if (type == Attr.ENUM) {
          // Finds the visible range whose value equals the default. If none matches, `rng` is left
          // at the last range seen; with ranges a, b, c and default "x", the id of c is used. With
          // no ranges at all, -1 is used.
          String dflt = attr.getEnumDefault();
          Iterator enumIter = attr.getVisibleEnumRanges();
          EnumRange rng = null;
          while (enumIter.hasNext()) {
            rng = (EnumRange)enumIter.next();
            if (rng.getVal().equals(dflt)) break;
          }
          EnumConverter converter = JideHelper.createEnumConverter(key, attr);
          JideHelper.registerEnumConverter(converter);
          p = new IntOptionProperty(attr, name, desc, optGrpName, rng != null ? rng.getId() : -1, key);
          p.setConverterContext(converter.getContext());
          p.setEditorContext(new EditorContext(converter.getName()));
        } else if (type == Attr.INTEGER) {
          if (attr.isDiscreteInt()) {
            int opt = attr.getIntDefault();
            EnumConverter converter = JideHelper.createEnumConverter(key, attr);
            JideHelper.registerEnumConverter(converter);
            p = new IntOptionProperty(attr, name, desc, optGrpName, opt, key);
            p.setConverterContext(converter.getContext());
            p.setEditorContext(new EditorContext(converter.getName()));
          } else {
            int val = attr.getIntDefault();
            p = new IntProperty(name, desc, optGrpName, val, attr.getLowIntRange(), attr.getHighIntRange());
          }
        } else if (type == Attr.DOUBLE) {
          if (attr.isDiscreteDouble()) {
            double opt = attr.getDoubleDefault();
            EnumConverter converter = JideHelper.createEnumConverter(key, attr);
            JideHelper.registerEnumConverter(converter);
            p = new DoubleOptionProperty(attr, name, desc, optGrpName, opt, key);
            p.setConverterContext(converter.getContext());
            p.setEditorContext(new EditorContext(converter.getName()));
          } else {
            double val = attr.getDoubleDefault();
            p = new DoubleProperty(name, desc, optGrpName, val, attr.getLowDoubleRange(), attr.getHighDoubleRange());
          }
        } else if (type ==  Attr.STRING_LIST) {
          continue;
        } else {
          HSystem.throwException("Invalid OptSpec type "+type);
        }
        // `p` is always set here, because STRING_LIST continues earlier and the only other path
        // throws.
        p.setEditable(reloadEditable);
        properties.add(p);
      }
    }

    if (lookCount == 1) {
      sortOrder = 2;
    }
  }

  /**
   * A null list leaves an empty `properties` with sort order 0. Each copy is registered for help
   * resources, and a '*' name clears `allNamesValid`.
   */
  private void copyProperties(ArrayList props, boolean reloadEditable) {
    sortOrder = 0;
    properties = new ArrayList();
    if (props == null) return;
    for (Iterator it = props.iterator(); it.hasNext();) {
      AbstractProperty prop = (AbstractProperty)it.next();
      AbstractProperty pcopy = prop.copy();
      pcopy.setEditable(reloadEditable);
      properties.add(pcopy);

      registerEngineResource(pcopy);
      if (pcopy.getName().endsWith("*")) allNamesValid = false;
    }

    // Exactly one source property selects sort order 2.
    if (props.size() == 1) {
      sortOrder = 2;
    }
  }
  
  public ResourceMultilineLabel getDescriptionLabel() {
    return descriptionLabel;
  }  
  
  /**
   * Rebuilds the model and table state from `properties`. The preferred viewport is a scaled width
   * of 400 and 20 pixels per row, so 12 properties give a height of 240.
   */
  private void rebuildView() {
    propertyModel = new PropertyStyleTableModel(properties);
    propertyModel.setOrder(sortOrder);

    Dimension dim1 = table.getPreferredSize();
    dim1.setSize(SwingUtils.scaleSize(400.0F), properties.size() * 20);
    table.setPreferredScrollableViewportSize(dim1);
    if (propertyChangeListener != null)
      propertyModel.addPropertyChangeListener(propertyChangeListener);

    // The widths are captured before `setModel`, because a JTable that creates columns from its
    // model replaces them on a new model. They are then reapplied below.
    nameColumnWidth = table.getColumnModel().getColumn(0).getWidth();
    valueColumnWidth = table.getColumnModel().getColumn(1).getWidth();

    table.setModel(propertyModel);
    table.expandFirstLevel();
    // Removing the listener before adding it keeps a single registration across repeated rebuilds.
    table.removeTreeExpansionListener(this);
    table.addTreeExpansionListener(this);
    // This runs after `expandFirstLevel`, so the user's remembered collapses override the default
    // expansion.
    restoreExpandedRows();

    table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    //compute Columns
    table.getColumnModel().getColumn(0).setPreferredWidth(nameColumnWidth);
    // The minimum width is the captured width capped at 50, so a name column of 120 keeps a
    // minimum of 50.
    table.getColumnModel().getColumn(0).setMinWidth(Math.min(nameColumnWidth, 50));
    table.getColumnModel().getColumn(1).setPreferredWidth(valueColumnWidth);
    table.setDisabledForeground(Color.black);
    
    if(tableMouseListener!=null) {
      // Removing the listener before adding it prevents duplicate mouse callbacks after several
      // rebuilds.
      table.removeMouseListener(tableMouseListener);
      table.addMouseListener(tableMouseListener);
    }
    
    // The previous searchable's listeners are removed before a new one is installed on the same
    // table.
    if (tableSearchable != null) tableSearchable.uninstallListeners();
    PropertyTableSearchable pts = new PropertyTableSearchable(table);
    pts.setRecursive(true);
    tableSearchable = pts;
    
    // The pane is created and added only once. When a toolbar is attached and no help resources
    // were found, the description area follows the saved preference; otherwise it is shown.
    if(propertyPane==null){
      propertyPane = new PropertyDescriptionPane(this, table);
      if (HLookAndFeel.isSyntheticaLNF()) propertyPane.getScrollPane().setBorder(SyntheticaBorders.getBorderOrDefault());
      propertyPane.getToolBar().setVisible(false);
      if (m_toolBar != null && (engineResources == null || engineResources.isEmpty())) {
        propertyPane.setShowDescription(Preferences.getInstance().getPreference("SHOW_DESCRIPTION_AREA", false));
      }
      else
        propertyPane.setShowDescription(true);
      
      add(propertyPane, BorderLayout.CENTER);
    }
    
    // The panel is laid out again immediately, so the new model and pane appear at once.
    invalidate();
    doLayout();
  }

  private void computeColumnWidths(AbstractList props) {    
    // Measures each name and value text with a label and keeps the widest of each. It sets the
    // width fields but does not apply them to the columns.
    int nameWidth = 0;
    int valueWidth = 0;
    JLabel label = new HLabel((HResource)null);
    
    for (Iterator it = props.iterator(); it.hasNext();) {
      AbstractProperty p = (AbstractProperty)it.next();
      String name = p.getName();
      String value = p.getValueText();

      label.setText(name);
      nameWidth = Math.max(nameWidth, label.getPreferredSize().width);

      label.setText(value);
      valueWidth = Math.max(valueWidth, label.getPreferredSize().width);
    }
    // Add a little extra room to the column widths...
    nameColumnWidth = (int)(nameWidth*1.05);
    // The 5% margin truncates, so a widest value of 200 pixels becomes 210.
    valueColumnWidth = (int)(valueWidth*1.05);
  }
  
  public void stopEditing() {
    // Ends any active cell edit on the table so that the typed value reaches the property before
    // its value is read.
    table.editingStopped(new ChangeEvent(this));
  }

  /**
   * Applies `properties` against the given groups. The groups must be in the same order used to
   * build the list.
   */
  public void applyChanges(Iterator optIter) {
    Iterator props = properties.iterator();
    applyPropertyChanges(props, optIter);
  }

  /**
   * Advances `props` once per visible, non-STRING_LIST attribute and writes a value back only when
   * it differs from the group's current value. Writes go through the protected `write*` hooks, so
   * a subclass can intercept them.
   */
  public void applyPropertyChanges(Iterator props, Iterator optIter) {
    stopEditing();
    while (optIter.hasNext()) {
      OptGroup grp = (OptGroup)optIter.next();
      List attrSpecs = grp.getAttrSpecs();

      for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
        AttrSpec attr = (AttrSpec)attrIter.next();
        // prune if not visible
        if (!attr.isVisible()) continue;
        int type = attr.getAttrType();
        if (type == Attr.STRING_LIST) continue;

        Property p = (Property)props.next();

        if (type == Attr.BOOLEAN) {
          Boolean aBool = (Boolean)((BooleanProperty)p).getValue();
          if (aBool.booleanValue() != grp.getBoolVal(attr))
            writeBoolean(grp, attr, aBool.booleanValue());
        } else if (type == Attr.FILE) {
          String aFile = ((FileProperty)p).getValue();
          // A cleared file property is compared and written as "".
          aFile = (aFile == null) ? "" : aFile;
          if (!aFile.equals(grp.getFileVal(attr)))
            writeFile(grp, attr, aFile);
        } else if (type == Attr.STRING) {
          String aStr = ((StringProperty)p).getValue();
          if (!aStr.equals(grp.getStrVal(attr)))
            writeString(grp, attr, aStr);
        } else if (type == Attr.ENUM) {
          IntOptionProperty p2 = (IntOptionProperty)p;
          Integer anInt = (Integer)p2.getValue();
          // Enums are written back by display value, which `getValueAsString` takes from the
          // selected id.
          if (!anInt.equals(grp.getEnumVal(attr).getId())) {
            String enumValue = p2.getValueAsString(anInt.intValue());
            writeEnumValue(grp, attr, enumValue);
          }
        } else if (type == Attr.INTEGER) {
          Integer anInt = (Integer)((IntProperty)p).getValue();
          if (anInt.intValue() != grp.getIntVal(attr)) {
            writeInt(grp, attr, anInt.intValue());
          }
        } else if (type == Attr.DOUBLE) {
          Double aDouble = (Double)((DoubleProperty)p).getValue();
          if (aDouble.doubleValue() != grp.getDoubleVal(attr)) {
            writeDouble(grp, attr, aDouble.doubleValue());
          }
        }
      }
    }
  }

  /**
   * Apply all OptGroup changes except for the named OptGroup. If groupId==null, all groups are applied.
   */
  public void applyPropertyChangesExcept(Iterator props, Iterator optIter, String groupId) {
    // Same lock-step write-back, with one named group skipped. A skipped group does not advance
    // `props`, so the caller's iterator must not contain that group's properties. A null `groupId`
    // skips nothing.
    stopEditing();
    while (optIter.hasNext()) {
      OptGroup grp = (OptGroup)optIter.next();
      // Skip the named group; "bitgen" also skips the "write_bitstream" group.
 
      if ((groupId != null && grp.getGroupId().equals(groupId)) || (groupId != null && groupId.equals("bitgen") && grp.getGroupId().equals("write_bitstream"))) {
        continue;
      }

      List attrSpecs = grp.getAttrSpecs();

      for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
        // prune if not visible
        AttrSpec attr = (AttrSpec)attrIter.next();
        if (!attr.isVisible()) continue;
        int type = attr.getAttrType();
        if (type == Attr.STRING_LIST) continue;

        Property p = (Property)props.next();

        if (type == Attr.BOOLEAN) {
          Boolean aBool = (Boolean)((BooleanProperty)p).getValue();
          if (aBool.booleanValue() != grp.getBoolVal(attr))
            writeBoolean(grp, attr, aBool.booleanValue());
        } else if (type == Attr.FILE) {
          String aFile = ((FileProperty)p).getValue();
          aFile = (aFile == null) ? "" : aFile;
          if (!aFile.equals(grp.getFileVal(attr)))
            writeFile(grp, attr, aFile);
        } else if (type == Attr.STRING) {
          String aStr = ((StringProperty)p).getValue();
          if (!aStr.equals(grp.getStrVal(attr)))
            writeString(grp, attr, aStr);
        } else if (type == Attr.ENUM) {
          IntOptionProperty p2 = (IntOptionProperty)p;
          Integer anInt = (Integer)p2.getValue();
          if (!anInt.equals(grp.getEnumVal(attr).getId())) {
            String enumValue = p2.getValueAsString(anInt.intValue());
            writeEnumValue(grp, attr, enumValue);
          }
        } else if (type == Attr.INTEGER) {
          Integer anInt = (Integer)((IntProperty)p).getValue();
          if (anInt.intValue() != grp.getIntVal(attr)) {
            writeInt(grp, attr, anInt.intValue());
          }
        } else if (type == Attr.DOUBLE) {
          Double aDouble = (Double)((DoubleProperty)p).getValue();
          if (aDouble.doubleValue() != grp.getDoubleVal(attr)) {
            writeDouble(grp, attr, aDouble.doubleValue());
          }
        }
      }
    }
  }
  
  /**
   * Returns a flat list of alternating name and new-value strings for changed attributes, without
   * writing anything. For example, a Boolean changed to true adds ["name", "true"].
   */
  public ArrayList collectChanges(Iterator optIter) {
    stopEditing();
    ArrayList changeList = new ArrayList();
    Iterator props = properties.iterator();
    while (optIter.hasNext()) {
      OptGroup grp = (OptGroup)optIter.next();
      List attrSpecs = grp.getAttrSpecs();
      for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
        AttrSpec attr = (AttrSpec)attrIter.next();
        // prune if not visible
        if (!attr.isVisible()) continue;
        int type = attr.getAttrType();
        if (type == Attr.STRING_LIST) continue;
        Property p = (Property)props.next();
        if (type == Attr.BOOLEAN) {
          Boolean aBool = (Boolean)((BooleanProperty)p).getValue();
          if (aBool.booleanValue() != grp.getBoolVal(attr)) {
            changeList.add(attr.getName());
            changeList.add(aBool.booleanValue() ? "true" : "false");
          }
        } else if (type == Attr.FILE) {
          String aFile = ((FileProperty)p).getValue();
          aFile = (aFile == null) ? "" : aFile;
          if (!aFile.equals(grp.getFileVal(attr))) {
            changeList.add(attr.getName());
            changeList.add(aFile);
          }
        } else if (type == Attr.STRING) {
          String aStr = ((StringProperty)p).getValue();
          if (!aStr.equals(grp.getStrVal(attr))) {
            changeList.add(attr.getName());
            changeList.add(aStr);
          }
        } else if (type == Attr.ENUM) {
          IntOptionProperty p2 = (IntOptionProperty)p;
          Integer anInt = (Integer)p2.getValue();
          if (!anInt.equals(grp.getEnumVal(attr).getId())) {
            changeList.add(attr.getName());
            String aStr = p2.getValueAsString(anInt.intValue());
            changeList.add(aStr);
          }
        } else if (type == Attr.INTEGER) {
          Integer anInt = (Integer)((IntProperty)p).getValue();
          if (anInt.intValue() != grp.getIntVal(attr)) {
            changeList.add(attr.getName());
            String aStr = anInt.toString();
            changeList.add(aStr);
          }
        } else if (type == Attr.DOUBLE) {
          Double aDouble = (Double)((DoubleProperty)p).getValue();
          // Here the Double is compared with equals against the boxed group value, unlike the `!=`
          // check in the apply methods.
          if (!aDouble.equals(grp.getDoubleVal(attr))) {
            changeList.add(attr.getName());
            String aStr = aDouble.toString();
            changeList.add(aStr);
          }
        }
      }
    }
    return changeList;
  }

  /**
   * Each `write*` hook stores one value into the group. Subclasses can override them to change how
   * the value is saved.
   */
  protected void writeBoolean(OptGroup grp, AttrSpec attr, boolean b) {
    grp.setBoolVal(attr, b);
  }

  protected void writeInt(OptGroup grp, AttrSpec attr, int anint) {
    grp.setIntVal(attr, anint);
  }
  
  protected void writeDouble(OptGroup grp, AttrSpec attr, double adouble) {
    grp.setDoubleVal(attr, adouble);
  }

  protected void writeEnumValue(OptGroup grp, AttrSpec attr, String str) {
    grp.setEnumVal(attr, str);
  }

  protected void writeString(OptGroup grp, AttrSpec attr, String str) {
    grp.setStrVal(attr, str);
  }

  protected void writeFile(OptGroup grp, AttrSpec attr, String str) {
    grp.setFileVal(attr, str);
  }

  /**
   * Compares the next properties in `props` with one group and returns true at the first value
   * that differs. A name mismatch, after any '*' is stripped, ends this group with false. Running
   * out of properties stops the walk.
   */
  private boolean isDifferentFrom(OptGroup opt, Iterator props) {
    List attrSpecs = opt.getAttrSpecs();

    for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
      //prune if not visible
      AttrSpec attr = (AttrSpec)attrIter.next();
      if (!attr.isVisible()) continue;
      String name = attr.getName();
      int type = attr.getAttrType();
      if (type == Attr.STRING_LIST) continue;

      if (!props.hasNext()) break;
      Property p = (Property)props.next();
      String pname = p.getName();
      if (pname.endsWith("*")) pname = pname.substring(0,pname.length()-1);

      if (!name.equals(pname)) return false;

      if (type == Attr.BOOLEAN && (p instanceof BooleanProperty)) {
        Boolean aBool = (Boolean)((BooleanProperty)p).getValue();
        if (aBool.booleanValue() != opt.getBoolVal(attr)) return true;
      } else if (type == Attr.FILE && (p instanceof FileProperty)) {
        String aFile = ((FileProperty)p).getValue();
        // Empty or invalid file strings count as null on both sides, so "" and null are treated as
        // equal.
        aFile = Strings.isValid(aFile) ? aFile : null;
        String bFile = opt.getFileVal(attr);
        bFile = Strings.isValid(bFile) ? bFile : null;
        if (aFile == null) {
          if (bFile != null) return true;
        } else {
          if (!aFile.equals(bFile)) return true;
        }
      } else if (type == Attr.STRING && (p instanceof StringProperty)) {
        String aStr = ((StringProperty)p).getValue();
        if (!aStr.equals(opt.getStrVal(attr))) return true;
      } else if (type == Attr.ENUM && (p instanceof IntOptionProperty)) {
        IntOptionProperty p2 = (IntOptionProperty)p;
        Integer anInt = (Integer)p2.getValue();
        if (!anInt.equals(opt.getEnumVal(attr).getId())) return true;
      } else if (type == Attr.INTEGER && (p instanceof IntProperty)) {
        Integer anInt = (Integer)((IntProperty)p).getValue();
        if (anInt.intValue() != opt.getIntVal(attr)) return true;
      } else if (type == Attr.DOUBLE && (p instanceof DoubleProperty)) {
        Double aDouble = (Double)((DoubleProperty)p).getValue();
        if (!aDouble.equals(opt.getDoubleVal(attr))) return true;
      }
    }

    return false;
  }

  /**
   * Shares one property iterator across all groups in order and stops at the first group that
   * differs. An empty list reports no changes.
   */
  public boolean hasChanges(OptGroupIter newGrpIter) {
    if (properties.isEmpty()) return false;
    Iterator props = properties.iterator();
    while (newGrpIter.hasNext()) {
      if (isDifferentFrom(newGrpIter.nextGroup(), props)) return true;
    }
    return false;
  }
  
  /**
   * Same as `hasChanges`, but takes a plain Iterator of OptGroup.
   */
  public boolean hasChangesFor(Iterator newGrpIter) {
    if (properties.isEmpty()) return false;
    Iterator props = properties.iterator();
    if (props == null) return false;
    while (newGrpIter.hasNext()) {
      if (isDifferentFrom((OptGroup)newGrpIter.next(), props)) return true;
    }
    return false;
  }
  
  /**
   * Collects copies of the changed properties across all groups, so the caller can change them
   * without affecting the table.
   */
  public ArrayList getChangedProperties(Iterator newGrpIter) {
    ArrayList ch = new ArrayList();
    if (!properties.isEmpty()) {
      Iterator props = properties.iterator();
      if (props != null) {
        while (newGrpIter.hasNext()) {
          ArrayList list = collectChangedProperties((OptGroup)newGrpIter.next(), props);
          if (list != null && list.size() > 0) {
            for (Iterator it = list.iterator(); it.hasNext();) {
              ch.add(((AbstractProperty)it.next()).copy());
            }
          }
        }
      }
    }
    return ch;
  }

  /**
   * Walks one group in the same way as `isDifferentFrom`. Here a name mismatch adds the property
   * and continues instead of stopping.
   */
  private ArrayList collectChangedProperties(OptGroup opt, Iterator props) {
    ArrayList list = new ArrayList();
    List attrSpecs = opt.getAttrSpecs();
    for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
      //prune if not visible
      AttrSpec attr = (AttrSpec)attrIter.next();
      if (!attr.isVisible()) continue;
      String name = attr.getName();
      int type = attr.getAttrType();
      if (type == Attr.STRING_LIST) continue;

      if (!props.hasNext()) break;
      AbstractProperty p = (AbstractProperty)props.next();
      String pname = p.getName();
      if (pname.endsWith("*")) pname = pname.substring(0,pname.length()-1);

      if (!name.equals(pname)) {
        list.add(p);
        continue;
      }

      if (type == Attr.BOOLEAN && (p instanceof BooleanProperty)) {
        Boolean aBool = (Boolean)((BooleanProperty)p).getValue();
        if (aBool.booleanValue() != opt.getBoolVal(attr)) list.add(p);
      } else if (type == Attr.FILE && (p instanceof FileProperty)) {
        String aFile = ((FileProperty)p).getValue();
        aFile = Strings.isValid(aFile) ? aFile : null;
        String bFile = opt.getFileVal(attr);
        bFile = Strings.isValid(bFile) ? bFile : null;
        if (aFile == null) {
          if (bFile != null) list.add(p);
        } else {
          if (!aFile.equals(bFile)) list.add(p);
        }
      } else if (type == Attr.STRING && (p instanceof StringProperty)) {
        String aStr = ((StringProperty)p).getValue();
        if (!aStr.equals(opt.getStrVal(attr))) list.add(p);
      } else if (type == Attr.ENUM && (p instanceof IntOptionProperty)) {
        IntOptionProperty p2 = (IntOptionProperty)p;
        Integer anInt = (Integer)p2.getValue();
        if (!anInt.equals(opt.getEnumVal(attr).getId())) list.add(p);
      } else if (type == Attr.INTEGER && (p instanceof IntProperty)) {
        Integer anInt = (Integer)((IntProperty)p).getValue();
        if (anInt.intValue() != opt.getIntVal(attr)) list.add(p);
      } else if (type == Attr.DOUBLE && (p instanceof DoubleProperty)) {
        Double aDouble = (Double)((DoubleProperty)p).getValue();
        if (!aDouble.equals(opt.getDoubleVal(attr))) list.add(p);
      }
    }

    return list;
  }

  /**
   * Copies each incoming value onto the first current property with the same name and category. If
   * only the incoming name has '*', the current name is compared with '*' added, so incoming
   * "opt*" matches current "opt".
   */
  public void syncValues(ArrayList ch) {
    for (Iterator i=ch.iterator(); i.hasNext();) {
      AbstractProperty p = (AbstractProperty)i.next();
      // copy the value onto the matching property in the current list
      for (Iterator j=properties.iterator(); j.hasNext();) {
        AbstractProperty p2 = (AbstractProperty)j.next();
        String pname2 = p2.getName();
        String pname = p.getName();
        if (pname.endsWith("*") && !pname2.endsWith("*")) pname2=pname2+"*";
        // compare name
        if (pname2.compareTo(pname) != 0) continue;
        // compare category
        String cat2 = p2.getCategory();
        String cat = p.getCategory();
        // A current property without a category never matches.
        if (cat2 == null || cat2.compareTo(cat) != 0) continue;
        p2.setValue(p.getValue());
        break;
      }
    }
  }
  
  // If you expand/collapse any row, store the path of that row,
  // so that the expand/collapse state is restored when the view is rebuilt.
  @Override
  public void treeExpanded(TreeExpansionEvent event) {
    // Expanding a row removes its text from the remembered collapses.
    String r = event.getPath().getLastPathComponent().toString();
    collapsedPaths.remove(r);
  }
  
  @Override
  public void treeCollapsed(TreeExpansionEvent event) {
    // A collapsed row is remembered by its text, so `rebuildView` can collapse it again.
    String r = event.getPath().getLastPathComponent().toString();
    collapsedPaths.add(r);
  }
  
  // check what rows you last collapsed, and then collapse those.
  private void restoreExpandedRows(){
    // For each remembered text, collapses the first row whose text matches. `expandRow(i, false)`
    // collapses that row.
    for(Iterator it=collapsedPaths.iterator(); it.hasNext(); ){
      String v = (String)it.next();
      for(int i=0; i<table.getRowCount(); i++){
        Object o = table.getRowAt(i);
        if(o.toString().equals(v)){
          table.expandRow(i, false);
          break;
        }
      }
    }
  }
  
  public boolean isEmpty(){
    // Requires a built list, since `properties` is null before the first load.
    return (properties.size()==0);
  }

  /**
   * Walks group specs in lock-step with `properties` and checks continuous numeric values against
   * their inclusive bounds. The first violation shows an error dialog and returns false. For
   * example, a range of 1-10 with value 12 gives "name property value 12 not within range 1 - 10".
   * Discrete values are not checked.
   */
  public boolean validateRanges(Iterator groups) {
    Iterator props = properties.iterator();
    while (groups.hasNext()) {
      OptGroupSpec look = (OptGroupSpec)groups.next();

      List attrSpecs = look.getVisibleAttrSpecs();
      for (Iterator attrIter = attrSpecs.iterator(); attrIter.hasNext();) {
        AttrSpec attr = (AttrSpec)attrIter.next();
        //prune if not visible
        if (!attr.isVisible()) continue;
        int type = attr.getAttrType();
        if (type == Attr.STRING_LIST) continue;
        Property p = (Property)props.next();

        if (type == Attr.INTEGER) {
          Integer val = (Integer)((IntProperty)p).getValue();
          if (!attr.isDiscreteInt() &&
             (val.intValue() > attr.getHighIntRange() ||
              val.intValue() < attr.getLowIntRange())) {
            String message = attr.getName() +
              " property value "+val+
              " not within range "+attr.getLowIntRange()+
              " - "+attr.getHighIntRange();
            MessageDialogs.showTypedMessage(this, message, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        } else if (type == Attr.DOUBLE) {
          Double val = (Double)((DoubleProperty)p).getValue();
          if (!attr.isDiscreteDouble() &&
             (val.doubleValue() > attr.getHighDoubleRange() ||
              val.doubleValue() < attr.getLowDoubleRange())) {
            String message = attr.getName() +
              " property value "+val+
              " not within range "+attr.getLowDoubleRange()+
              " - "+attr.getHighDoubleRange();
            MessageDialogs.showTypedMessage(this, message, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
      }
    }
    return true;
  }

  public ArrayList getPropertyList(){
    // Returns the live list, so changes the caller makes appear in the table's data.
    return properties;
  }
  
  public Iterator getPropertyIterator(){
    return properties.iterator();
  }
  
  public PropertyTable getPropertyTable(){
    return table;
  }
  
  public JComponent getCustomComponent(){
    return customComponent;
  }

  public void stopCellEditing() {
    // Asks the active editor to stop, which it may refuse. `stopEditing` instead calls the table's
    // `editingStopped` directly.
    if (table.getCellEditor() != null) table.getCellEditor().stopCellEditing();
  }
  
  public boolean isComplete(){
    // True only when no property in the last load carried the '*' marker.
    return allNamesValid;
  }
  
  
  public void onActivate() {

  }

  
  public void onDeactivate() {
    
  }

  
/**
 * Paints the clear icon near the right edge of the given cell.
 */
  public void paintClearIcon(JTable table, Graphics g, Rectangle cellRect) {

    // Draws the clear icon 3 pixels in from the cell's right edge and 2 pixels below its top. With
    // a 16-pixel icon and a cell at (100, 40) of width 200, the icon is drawn at (281, 42).
    int iconWidth = HIcon.getClearIcon().getIconWidth();
    int iconXOffset = cellRect.x+cellRect.width-(iconWidth+3);
    int iconYOffset = cellRect.y+2;
    HIcon.getClearIcon().paintIcon(table, g,
      iconXOffset, iconYOffset);
  }


  public final boolean hasActiveProject() {
    // Asks the application's shared instance whether its active main window has an open project.
    // The answer decides which editor file properties get.
    return PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject() != null;
  }
  

}
