/*
 * Builds the options panel of an object query dialog and turns its controls into command-line
 * options for one object type. The constructor creates the controls in createComponents, choosing
 * which ones exist from the object type, then lays out up to three rows: pattern, "of objects" and
 * filter. Controls that a type does not support stay null, so each getter checks for null before
 * reading. Each control's listener calls back to the owner, which rebuilds its command once it is
 * ready, and getString and getClockOption read the current state into option text.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.ahier.Netlist;
import ui.dlg.find.ObjectType;
import ui.dlg.common.GridPanel;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;

public class ObjectQueryPanel extends JPanel implements FocusListener {
   /**
    * The type being queried decides which optional controls are created; it may be null, in which
    * case only the pattern and filter controls exist.
    */
   protected ObjectType objectType;
     
   ResourceTextField patternField;
   ResourceCheckBox regexBox;
   ResourceCheckBox ignoreCaseBox;
   ResourceCheckBox hierarchyBox;
   
   /**
    * Created only for types that support "of objects"; null otherwise.
    */
   ObjectSelector objectSelector;
   ResourceCheckBox leafPinsBox;
   
   /**
    * Created only for ObjectType.CLOCK.
    */
   private ResourceCheckBox clockBox;

   /**The filter panel which appears below. */
   protected JPanel filterPanel;
   
   protected HLabel filterLabel;

   protected ResourceTextField filterField;

   /**
    * Exists only for types that support "of objects", together with ofObjectsBox, and the two
    * share a ButtonGroup.
    */
   private ResourceRadioButton patternBox;

   private ResourceRadioButton ofObjectsBox;

   /**
    * Dialog that owns this panel: it supplies the initial name pattern and the find and OK
    * buttons, and rebuilds the command when a control changes.
    */
   final ObjectSelection owner;

   ObjectQueryPanel(ObjectSelection owner, Netlist netlist, ObjectType objectType) {
      super();
      this.owner = owner;
      this.objectType = objectType;
      buildLayout(netlist);
   }

   void buildLayout(Netlist netlist) {
      setBorder(SwingUtils.createTitledBorder("Options"));

      // Must run before the build methods, which place the fields filled here and test them for
      // null to decide what to lay out.
      createComponents(netlist);

      setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();

      int row = 0;

      // Pattern/Regexp box
      JPanel patternPanel = buildPatternPanel();
      // The row counter advances only when a row is added, so a skipped section leaves no empty
      // grid row.
      SwingUtils.resetGridBagConstraints(c, 0, row++, 0, 1);
      c.insets.set(0, 0, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1;
      add(patternPanel, c);

      // Of Objects box
      JPanel ofObjectsPanel = buildOfObjectsPanel();
      // Null when objectType is null or does not support "of objects", in which case the row
      // is skipped and does not take a grid row.
      if (ofObjectsPanel != null) {
         SwingUtils.resetGridBagConstraints(c, 0, row++, 0, 1);
         c.insets.set(4, 4, 0, 4);
         c.fill = GridBagConstraints.HORIZONTAL;
         c.weightx = 1;
         add(ofObjectsPanel, c);
      }

      // Filter box
      filterPanel = buildFilterPanel();
      if (filterPanel != null) {
         SwingUtils.resetGridBagConstraints(c, 0, row++, 0, 1, GridBagConstraints.LINE_START,
               GridBagConstraints.HORIZONTAL);
         c.insets.set(4, 0, 0, 0);
         c.weightx = 1;
         add(filterPanel, c);
      }
   }

   private JPanel buildPatternPanel() {
      // TODO do we want a smaller insets?
      GridPanel p = new GridPanel(false, new Insets(0,0,0,0));

      int row = 0;
      if (patternBox != null) { // Use a radio button when we have both patterns and objects.
         // Pad the label for the radio button, so it matches the width when we
         // are using just a label.
         ResourceRadioButton ofTheseObjects = new ResourceRadioButton("Of these objects:", PAResourceEtoH.GetObjectsDialog_OF_THESE_OBJECTS);
         // The measuring button is never added to the panel; only its preferred width is used.
         int padWidth = ofTheseObjects.getPreferredSize().width;
         SwingUtils.setPreferredWidth(patternBox, padWidth);
         p.addComponent(0, row, patternBox, false);
      } else
         p.addComponent(0, row, new HLabel("Pattern:", PAResourceEtoH.GetObjectsDialog_PATTERN), false);
      p.addComponent(1, row, patternField, true);
      patternField.addFocusListener(this);
      row++;

      JPanel jp = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      
      int col = 0;
      
      // the regex box always comes by itself
      SwingUtils.resetGridBagConstraints(c, col, 1, 1, 1, GridBagConstraints.LINE_START);
      c.insets.set(4,0,0,0);
      jp.add(regexBox, c);
      col++;
      
      // Now the icase box and whatever boxes follow it in the same row.
      if (hierarchyBox == null && clockBox == null) {
         // the icase box takes the rest of the row
         SwingUtils.resetGridBagConstraints(c, col, 1, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
         c.weightx = 1;
         c.insets.set(4,4,0,0);
         jp.add(ignoreCaseBox, c);
      } else {
         // icase box uses its natural width
         SwingUtils.resetGridBagConstraints(c, col, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
         c.insets.set(4,4,0,0);
         jp.add(ignoreCaseBox, c);
         col++;
         
         // hierarchyBox and clockBox never both exist, because CLOCK is not a hierarchy type, so
         // both can use the same column.
         if (hierarchyBox != null) {
            SwingUtils.resetGridBagConstraints(c, col, 1, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            c.insets.set(4,4,0,0);
            c.weightx = 1;
            jp.add(hierarchyBox, c);
         }
         if (clockBox != null) {
            SwingUtils.resetGridBagConstraints(c, col, 1, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            c.insets.set(4,4,0,0);
            c.weightx = 1;
            jp.add(clockBox, c);
         }
      }
      // The check-box row spans both columns under the pattern label and field.
      p.addComponent(0, row, 2, GridBagConstraints.WEST, 0, 1, jp);
      
      return p;
   }

   private JPanel buildOfObjectsPanel() {
      // A null objectType is rejected here too, because createOfObjectsControls returns early for
      // it and leaves objectSelector null.
      if (!supportsOfObjects(objectType))
         return null;

      JPanel p = new JPanel(new GridBagLayout());

      // Add the components
      GridBagConstraints c = new GridBagConstraints();

      SwingUtils.resetGridBagConstraints(c, 0, 0, 1, 1, GridBagConstraints.LINE_START);
      // prevents us from overlapping the components with the border touching 2
      // components
      c.insets.set(4, 0, 0, 0);
      // In this class ofObjectsBox is created under the same type check as objectSelector, so it
      // is non-null whenever this point is reached.
      if (ofObjectsBox != null) {
         p.add(ofObjectsBox, c);
      } else {
         p.add(new HLabel("Of these objects:", PAResourceEtoH.GetObjectsDialog_OF_THESE_OBJECTS), c);
      }

      SwingUtils.resetGridBagConstraints(c, 1, 0, 0, 1);
      c.insets.set(4, 4, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1;
      p.add(objectSelector, c);
      // Focus on the selector's text field switches the default button through focusGained.
      objectSelector.getTextField().addFocusListener(this);

      // second row
      if (leafPinsBox != null) {
         SwingUtils.resetGridBagConstraints(c, 1, 1, 0, 1);
         c.insets.set(4, 4, 0, 0);
         c.fill = GridBagConstraints.HORIZONTAL;
         c.weightx = 1;
         p.add(leafPinsBox, c);
      }

      return p;
   }

   protected JPanel buildFilterPanel() {
      // A null type skips the check because supportsFilter(null) is true, so the filter controls
      // were created for it.
      if ((objectType != null) && !supportsFilter(objectType))
         return null;
      
      JPanel p = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();

      int row = 0;
      // first row: [filterLabel] [filterField]
      SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START);
      c.insets.set(4, 0, 0, 0);
      p.add(filterLabel, c);

      SwingUtils.resetGridBagConstraints(c, 1, row, 0, 1, GridBagConstraints.LINE_START,
            GridBagConstraints.HORIZONTAL);
      c.insets.set(4, 4, 0, 4);
      c.weightx = 1;
      p.add(filterField, c);

      return p;
   }

   protected void createComponents(Netlist netlist) {
      // One height, taken from an empty text field's preferred size, keeps every control row
      // equally tall. The order of the calls below matters: addIgnoreCaseBox reads regexBox, so
      // the regex box must be created first.
      final int controlHeight = new ResourceTextField((HResource) null).getPreferredSize().height;

      // of objects
      createOfObjectsControls(netlist, controlHeight);

      // pattern/regex
      addPatternControls(controlHeight);

      // regex
      addRegexBox(controlHeight);

      // ignore case
      addIgnoreCaseBox(controlHeight);

      // hierarchy
      addHierarchyBox(controlHeight);

      // clock
      addClockBox(controlHeight);

      // filter
      addFilterControls(controlHeight);
      
      // Both radio buttons exist exactly when the type supports "of objects"; the group makes
      // choosing one deselect the other, and pattern mode starts selected because patternBox is
      // created selected.
      if (patternBox != null && ofObjectsBox != null) {
         ButtonGroup group = new ButtonGroup();
         group.add(ofObjectsBox);
         group.add(patternBox);
      }
   }

   private void addClockBox(int height) {
      // Only clock queries offer generated clocks; the box starts unchecked.
      if (objectType == ObjectType.CLOCK) {
         clockBox = new ResourceCheckBox(
               "Include generated clocks", false,
               PAResourceEtoH.GetObjectsDialog_INCLUDE_GENERATED_CLOCKS);
         SwingUtils.setFixedHeight(clockBox, height);
         clockBox.addItemListener(new ClockItemListener(this));
      }
   }
   
   /**
    * Returns the types an "of objects" query may start from for obType, in a fixed order whose
    * first entry becomes the selector's default; for example PORT gives [NET], and any type other
    * than the four listed gives an empty list.
    */
   public ArrayList getCompatibleTypes(ObjectType obType) {
      ArrayList<ObjectType> returnList = new ArrayList<ObjectType>();
      if (obType == ObjectType.TIMING_CELL) {
         returnList.add(ObjectType.NET);
         returnList.add(ObjectType.INSTANCE_PIN);
         returnList.add(ObjectType.PBLOCK);
      } else if (obType == ObjectType.NET) {
         returnList.add(ObjectType.TIMING_CELL);
         returnList.add(ObjectType.INSTANCE_PIN);
         returnList.add(ObjectType.PORT);
      } else if (obType == ObjectType.INSTANCE_PIN) {
         returnList.add(ObjectType.TIMING_CELL);
         returnList.add(ObjectType.NET);
      } else if (obType == ObjectType.PORT) {
         returnList.add(ObjectType.NET);
      }
      return returnList;
   }
   
   // /////////////////////////////////////////////////////////////////////////////
   // / "Objects" type selection
   // /////////////////////////////////////////////////////////////////////////////
   private void createOfObjectsControls(Netlist netlist, int controlHeight) {
      // Leaves ofObjectsBox, objectSelector and leafPinsBox null for unsupported types.
      if (!supportsOfObjects(objectType)) {
         return;
      }
      ofObjectsBox = new ResourceRadioButton("Of these objects:", false,
            PAResourceEtoH.GetObjectsDialog_OF_THESE_OBJECTS);
      ofObjectsBox.addItemListener(new OfObjectsItemListener(this));

      String branchTitle = "Select Objects";

      String label = "Select objects";
      // pr selects the selector's resource text per type; only INSTANCE_PIN also gets the
      // leaf-pins box.
      PAResourceEtoH pr = PAResourceEtoH.GetObjectsDialog_SELECT_OBJECTS;
      if (objectType == ObjectType.PORT) {
         String typeTitle = "Select nets";
         pr = PAResourceEtoH.GetObjectsDialog_SELECT_NETS;
      } else if (objectType == ObjectType.TIMING_CELL) {
         String typeTitle = "Select nets, pins or pblocks";
         pr = PAResourceEtoH.GetObjectsDialog_SELECT_NETS_PINS_OR_PBLOCKS;
      } else if (objectType == ObjectType.NET) {
         String typeTitle = "Select cells, pins or ports";
         pr = PAResourceEtoH.GetObjectsDialog_SELECT_CELLS_PINS_OR_PORTS;
      } else if (objectType == ObjectType.INSTANCE_PIN) {
         String typeTitle = "Select cells or nets";
         pr = PAResourceEtoH.GetObjectsDialog_SELECT_CELLS_OR_NETS;
         leafPinsBox = new ResourceCheckBox("Include leaf pins of these objects only", false,
               PAResourceEtoH.GetObjectsDialog_INCLUDE_LEAF_PINS_OF_THESE_OBJECTS_ONLY);
         SwingUtils.setFixedHeight(leafPinsBox, controlHeight);
         leafPinsBox.addItemListener(new LeafPinsItemListener(this));
      }

      ArrayList array = getCompatibleTypes(objectType);
      // Every type that reaches here gets at least one entry from getCompatibleTypes, so get(0) is
      // in range; for example TIMING_CELL defaults to NET.
      ObjectType defaultType = (ObjectType)array.get(0);
      objectSelector = new ObjectSelector(owner.cpWindow, array, defaultType, false, branchTitle, owner,
            pr, null, null, true);
      objectSelector.getTextField().addCaretListener(new SelectorCaretListener(this));

      if (ofObjectsBox != null) {
         // ofObjectsBox starts unselected, so the selector starts disabled until
         // OfObjectsItemListener enables it.
         objectSelector.setEnabled(ofObjectsBox.isSelected());
      }

      if (leafPinsBox != null) {
         // The leaf-pins box also starts disabled.
         leafPinsBox.setEnabled(false);
      }
   }

   private boolean supportsOfObjects(ObjectType obType) {
      return obType == ObjectType.TIMING_CELL
            || obType == ObjectType.NET
            || obType == ObjectType.INSTANCE_PIN
            || obType == ObjectType.PORT;
   }

   // /////////////////////////////////////////////////////////////////////////////
   // / Pattern match controls (pattern)
   // /////////////////////////////////////////////////////////////////////////////
   private void addPatternControls(int controlHeight) {
      if (supportsOfObjects(objectType)) {
         // only add the radio button if we are in combined ofObjects/pattern mode
         patternBox = new ResourceRadioButton("With pattern:", true, PAResourceEtoH.GetObjectsDialog_WITH_PATTERN);
         SwingUtils.setPreferredHeight(patternBox, controlHeight);
         patternBox.addItemListener(new PatternItemListener(this));
      }
      
      // The field starts with the owner's current name pattern.
      patternField = new ResourceTextField(owner.namePattern, PAResourceEtoH.GetObjectsDialog_WITH_PATTERN);
      SwingUtils.setPreferredHeight(patternField, controlHeight);
      patternField.addCaretListener(new PatternCaretListener(this));
   }

   // /////////////////////////////////////////////////////////////////////////////
   // / Regex Controls
   // /////////////////////////////////////////////////////////////////////////////
   private void addRegexBox(int controlHeight) {
      regexBox = new ResourceCheckBox("Regular expression", false, PAResourceEtoH.GetObjectsDialog_REGULAR_EXPRESSION);
      SwingUtils.setFixedHeight(regexBox, controlHeight);
      regexBox.addItemListener(new RegexItemListener(this));
   }

   private void addIgnoreCaseBox(int controlHeight) {
      ignoreCaseBox = new ResourceCheckBox("Ignore case", false, PAResourceEtoH.GetObjectsDialog_IGNORE_CASE);
      SwingUtils.setFixedHeight(ignoreCaseBox, controlHeight);
      // Ignore case starts enabled only if the regex box is actively selected, which is why
      // addRegexBox must run first.
      ignoreCaseBox.setEnabled(regexBox.isActivelySelected());
      ignoreCaseBox.addItemListener(new IgnoreCaseItemListener(this));
   }

   // Object types that can be searched hierarchically.
   private boolean supportsHierarchy(ObjectType obType) {
      return obType == ObjectType.TIMING_CELL
            || obType == ObjectType.NET
            || obType == ObjectType.INSTANCE_PIN;
   }

   // /////////////////////////////////////////////////////////////////////////////
   // / Hierarchy Controls
   // /////////////////////////////////////////////////////////////////////////////
   private void addHierarchyBox(int controlHeight) {
      if (supportsHierarchy(objectType)) {
         hierarchyBox = new ResourceCheckBox("Search hierarchically", false, PAResourceEtoH.GetObjectsDialog_SEARCH_HIERARCHICALLY);
         SwingUtils.setFixedHeight(hierarchyBox, controlHeight);
         hierarchyBox.addItemListener(new HierarchyItemListener(this));
      }
   }

   // /////////////////////////////////////////////////////////////////////////////
   // / Filter controls
   // /////////////////////////////////////////////////////////////////////////////
   protected boolean supportsFilter(ObjectType obType) {
      // Every type except PBLOCK and PATH_GROUP, including null, gets a filter.
      return obType != ObjectType.PBLOCK
            && obType != ObjectType.PATH_GROUP;
   }
   protected void addFilterControls(int controlHeight) {
      if (supportsFilter(objectType)) {
         filterLabel = new HLabel("Filter expression: ", PAResourceEtoH.GetObjectsDialog_FILTER_EXPRESSION);
         addFilterField(controlHeight);
      }
   }
   protected void addFilterField(int controlHeight) {
      filterField = new ResourceTextField(PAResourceEtoH.GetObjectsDialog_FILTER_EXPRESSION);
      SwingUtils.setFixedHeight(filterField, controlHeight);
      filterField.addCaretListener(new FilterCaretListener(this));
   }

   public boolean isPatternMode() {
      // The two modes are exclusive: the panel is in pattern mode whenever "of objects" is not
      // selected.
      return !isOfObjectsSelected();
   }

   public boolean isOfObjectsSelected() {
      // With a radio button present, its selection decides the mode.
      if (ofObjectsBox != null) {
         return ofObjectsBox.isSelected();
      }

      // otherwise if we have an object selector we are in this mode
      return objectSelector != null;
   }
   
   public String getPattern() {
      // When the pattern radio button exists but is not selected, "" is returned, so getString
      // adds no pattern; without the radio button the field text is always used.
      if (patternBox != null && !patternBox.isSelected())
         return "";
      return patternField.getText();
   }

   public boolean isRegexp() {
      return regexBox != null && regexBox.isActivelySelected();
   }

   public boolean isIgnoreCase() {
      return ignoreCaseBox != null && ignoreCaseBox.isActivelySelected();
   }

   public boolean isHierarchical() {
      if (hierarchyBox != null)
         return hierarchyBox.isActivelySelected();
      return false;
   }

   public String getOfObjectsExpression() {
      // Returns null while the selector is disabled, which is while pattern mode is chosen.
      if (objectSelector != null && objectSelector.isEnabled()) {
         return objectSelector.getEnteredText();
      }
      return null;
   }

   public boolean isLeafOnly() {
      return leafPinsBox != null && leafPinsBox.isActivelySelected();
   }
   
   public boolean isIncludeGeneratedClocks() {
      return clockBox != null && clockBox.isActivelySelected(); 
   }
   
   public String getFilterExpression() {
      if (filterField != null) {
         // Trimmed of surrounding white space; a type without a filter field yields "".
         return filterField.getText().trim();
      } else {
         return "";
      }
   }

   public void setFilterExpression(String filterString) {
      // Has no effect when the type has no filter field.
      if (filterField != null) {
         filterField.setText(filterString);
      }
   }
   
   
   /**
    * Yields " -include_generated_clocks" when the clock box exists and is actively selected,
    * otherwise "".
    */
   public String getClockOption() {
      StringBuilder buffer = new StringBuilder();
      
      if(isIncludeGeneratedClocks()) buffer.append(" -include_generated_clocks");
      
      return buffer.toString();
   }
   /**
    * Each fragment starts with its own space so the pieces join without extra separators. "Of
    * objects" mode adds " -of_objects <expr>" and possibly " -leaf"; pattern mode adds the braced
    * pattern, " -regexp", " -nocase" and " -hierarchical" as checked. For example pattern mode
    * with regex and ignore case checked and filter text "X" gives " <braced pattern> -regexp
    * -nocase -filter {X}".
    */
   public String getString() {
      StringBuilder buf = new StringBuilder();

      if (isOfObjectsSelected()) {
         String objectsExpr = getOfObjectsExpression();
         if (Strings.isValid(objectsExpr)) {
            buf.append(" -of_objects ").append(objectsExpr);
            if (isLeafOnly()) {
               buf.append(" -leaf");
            }
         }
      } else {
         String pattern = getPattern();
         if (Strings.isValid(pattern)) {
            buf.append(" ").append(NameValidator.brace(pattern));
         }

         if(isRegexp()) {
            buf.append(" -regexp");
            // -nocase is added only together with -regexp.
            if(isIgnoreCase())
               buf.append(" -nocase");
         }

         if(isHierarchical())
            buf.append(" -hierarchical");
      }

      String filterExpr = getFilterExpression();
      if (Strings.isValid(filterExpr)) {
         // The filter is added in both modes, wrapped in braces.
         buf.append(" -filter {").append(filterExpr).append("}");
      }
      
      return buf.toString();
   }

   @Override
   public void focusGained(FocusEvent e) {
      Object source = e.getSource();
      // While a pattern, selector or filter text field has focus, Enter triggers the owner's Find
      // button, top or bottom according to findButtonOnTop; any other source makes OK the default.
      if (source == patternField
            || source == objectSelector.getTextField()
            || source == filterField) {
         if (owner.findButtonOnTop)
            getRootPane().setDefaultButton(owner.findButton);
         else
            getRootPane().setDefaultButton(owner.bottomFindButton);
      } else {
         getRootPane().setDefaultButton(owner.m_okButton);
      }
   }

   @Override
   public void focusLost(FocusEvent e) {
      // Restores OK as the default; getRootPane returns null while the panel is not inside a root
      // pane, which the check guards.
      if ((owner.m_okButton != null) && (getRootPane() != null)) {
         getRootPane().setDefaultButton(owner.m_okButton);
      }
   }
}
