package ui.dlg.constraints;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.IFilterableTableModel.FilterItem;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXPanel;

import ui.cmd.ConstraintCommands;
import ui.data.ahier.ElementVector;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.dlg.common.GridPanel;
import ui.icon.HIcon;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext;

/**
 * Provide a table view of the recommended input/output delay constraints.
 */
public abstract class ConstraintTablePanel2 extends AbstractConstraintPanel
{
   /**
    * Panel to manage the parameters for the delay.
    */
   DelayEditorPanel detailsPanel;
   /**
    * Grammatical words for checkAll messages, set by setRowCountWording before each use; they hold
    * the wording of the last count passed.
    */
   private String countVerb;
   private String countHaveVerb;
   private String rowNoun;
   /**
    * Current filter; ConstraintFilter reads it per row, so it must be set before the table model
    * reapplies its filters.
    */
   FilterMode filterMode;
   
   // **************************************************************************
   // * Constructors
   // **************************************************************************
   
   /**
    * Construct a new table panel of delay constraints.
    */
   public ConstraintTablePanel2(DialogContext context, ViewContext viewContext,
      DelayEditorPanel detailsPanel, AbstractConstraintsTableModel model)
   {
      super(context, viewContext, model,
         PaResourceKeys.InputOutputTablePanel_TABLE);
      this.detailsPanel = detailsPanel;
      filterMode = FilterMode.ALL;

      // The inherited header panel may be absent; when present it is hidden for this table.
      if (headerPanel != null)
      {
         headerPanel.setVisible(false);
      }

      // Initial sort: column 3 first, then columns 4 and 5, which are passed false as the second
      // argument.
      table.sortColumn(3);
      table.sortColumn(4, false);
      table.sortColumn(5, false);      
   }

   // **************************************************************************
   // * Public methods
   // **************************************************************************
   
   static final int COL_MFC = 3;
   
   /**
    * Model column indexes; ConstraintTable3 picks editors and renderers for these model columns,
    * and the listeners write to them.
    */
   static final int COL_VALUE = 4;

   static final int COL_MODE = 5;

   /**
    * Gets the model at the back end of the table model used
    * by this table.  In some cases the table model is a wrapper.
    * @return the delay table model, or null if there is none.
    */
   protected AbstractDelayTableModel getConstraintTableModel()
   {
      TableModel model = table.getModel();

      // The table model may be wrapped (sorting, filtering); unwrap to reach the delay model, or
      // return null if none is found.
      model = TableModelWrapperUtils.getActualTableModel(model,
         AbstractDelayTableModel.class);
      if (!(model instanceof AbstractDelayTableModel))
      {
         return null;
      }

      return (AbstractDelayTableModel)model;
   }
   
   /** 
    * Handle the event signaling the conclusion of editing.
    * @param editEvent Contains details of the event.
    */
   @Override
   public void editingStopped(ChangeEvent editEvent)
   {
      super.editingStopped(editEvent);
   }
   
   /**
    * Creates a table for display in this panel.
    * @return Returns the table view for this panel.
    */
   @Override
   protected ExtendedTable createTableView()
   {
      // The table field is assigned here so that sizeAllColumns and later callers see the new
      // table.
      table = new ConstraintTable3(this);
      table.sizeAllColumns();
      return table;
   }

   protected abstract String getToolBarCaption();

   /**
    * Adds the filter button to the inherited toolbar.
    */
   @Override
   protected ToolBar createToolBar()
   {
      ToolBar toolBar = super.createToolBar();
      toolBar.addSeparator();      
      ResourceButton filterButton = toolBar.addButton(this.getToolBarCaption(),
            "Filter Constraints...",
            PaResourceKeys.InputOutputTablePanel_FILTER_CONSTRAINTS);
      // Opening the filter popup does not need Tcl, so the button is not tied to it.
      filterButton.setRequiresTcl(false);
      filterButton.addActionListener(new FilterMenuButtonListener(this,
         filterButton));
      // The corner arrow overlay marks the button as opening a popup menu.
      filterButton.setIcon(HIcon.createCornerArrowOverlayIcon(filterButton.getIcon()));
      
      return toolBar;
   }

   /**
    * Collect all the values that occur in the given constraint.
    * For IO delay constraints the clock name is added as well.
    */
   @Override
   protected void addSearchTexts(Constraint constraint,
      Collection values)
   {
      super.addSearchTexts(constraint, values);
      if (constraint instanceof IoDelayConstraint)
      {
         IoDelayConstraint delayConstraint = (IoDelayConstraint) constraint;
         // The clock name is trimmed before it is collected, so leading or trailing spaces do not
         // make distinct values.
         values.add(delayConstraint.getClockName().trim());
      }
   }
   
   /**
    * Builds a radio-button popup for the four filter modes; the button matching the current
    * filterMode starts selected.
    */
   final void showFilterMenu(MouseEvent mouseEvent)
   {
      // Shift the popup 5 pixels up and left of the mouse point so it opens under the pointer.
      int x = mouseEvent.getLocationOnScreen().x - 5;
      int y = mouseEvent.getLocationOnScreen().y - 5;

      JXPanel panel = new JXPanel(new BorderLayout(0,0));
      GridPanel gridPanel = new GridPanel();

      // Create a new popup menu. Use a "content" panel that contains
      // a layout and add it.
      final PopupContainer popup = new FilterPopup(this, new FilterPopupContent(this,
         panel), m_toolBar);
      panel.add(gridPanel);
      int row = 0;
      ButtonGroup filterActionTabButtonGroup = new ButtonGroup();
      
      String disabledTipText = "";

      gridPanel.createRadioButton(0, row++, "Show all constraints",
         PaResourceKeys.InputOutputTablePanel_SHOW_ALL_CONSTRAINTS,
         filterActionTabButtonGroup, true, filterMode == FilterMode.ALL, true)
         .addActionListener(new SelectAllListener(this, popup));
      
      gridPanel.createRadioButton(0, row++, "Show valid constraints",
         PaResourceKeys.InputOutputTablePanel_SHOW_VALID_CONSTRAINTS,
         filterActionTabButtonGroup, true, filterMode == FilterMode.VALID, true)
         .addActionListener(new SelectValidListener(this, popup));
      
      /**
       * Create the button to show only constraints with errors.
       */
      disabledTipText = "Show only error constraints";
      gridPanel.createRadioButton(0, row++, "Show error constraints",
         PaResourceKeys.InputOutputTablePanel_SHOW_ONLY_ERROR_CONSTRAINTS,
         filterActionTabButtonGroup, true, filterMode == FilterMode.INVALID, true)
         .addActionListener(new SelectErrorListener(this, popup));

      /**
       * Create the button to show only constraints that are missing.
       */
      disabledTipText = "Show only undefined constraints";
      gridPanel.createRadioButton(0, row++, "Show undefined constraints",
         PaResourceKeys.InputOutputTablePanel_SHOW_ONLY_UNDEFINED_CONSTRAINTS,
         filterActionTabButtonGroup, true, filterMode == FilterMode.UNDEFINED, true)
         .addActionListener(new SelectUndefinedListener(this, popup));
 
      // Paint gray gradient.
      panel.setBackgroundPainter(HColorUtils.createGrayGradientPainter());
      // The popup stays where it opens; each listener closes it after a mode is chosen.
      popup.setMovable(false);
      popup.showAt(x, y);
   }
   
   /**
    * Filters are reapplied only when the mode actually changes, so choosing the current mode again
    * does nothing.
    */
   void setFilterMode(FilterMode filterMode)
   {
      boolean change = this.filterMode != filterMode;
      this.filterMode = filterMode;
      if(change)
      {
         applyFilterMode(filterMode);
      }
   }

   /**
    * Reapplies the current mode even if it is unchanged, for example after constraint data has
    * changed.
    */
   public void refreshFilter()
   {
      applyFilterMode(filterMode);
   }

   /**
    * For a non-ALL mode, adds one ConstraintFilter if none named after the mode exists; for ALL,
    * removes every ConstraintFilter.
    */
   public void applyFilterMode(FilterMode filterMode)
   {
      IFilterableTableModel tableModel = getFilterableTableModel();
      List filterItems = tableModel.getFilterItems();
      
      if(!filterMode.equals(FilterMode.ALL))
      {
         boolean noItem = true;
         for (Iterator it = filterItems.iterator(); it.hasNext();)
         {
            FilterItem fi = (FilterItem) it.next();
            // Matches by name: filters are created under filterMode.name(), and an enum's toString
            // gives the same text unless overridden.
            if(Strings.isEqual(fi.getFilter().getName(), filterMode.toString()))
            {
               noItem = false;
               break;
            }
         }
         if(noItem)
         {
            ConstraintFilter filter = new ConstraintFilter(this, filterMode.name());
            // The filter item is registered for column 1; ConstraintFilter judges the whole row,
            // not that cell's value.
            FilterItem filterItem = new FilterItem(1, filter);
            tableModel.addFilter(filterItem);
         }
         // And-mode means a row must pass every filter that applies.
         tableModel.setAndMode(true);
         tableModel.setFiltersApplied(true);
      }
      else
      {
         // Collect first, then remove, so filterItems is not changed while it is being iterated.
         ArrayList<FilterItem> filters = new ArrayList<FilterItem>();
         for (Iterator it = filterItems.iterator(); it.hasNext();)
         {
            FilterItem fi = (FilterItem)it.next();
             
            if (fi.getFilter() instanceof ConstraintFilter)
            {
               filters.add(fi);
            }
         }
         if(filters.size() > 0)
         {
            for(Iterator<FilterItem> it = filters.iterator(); it.hasNext(); )
            {
               FilterItem filterItem = it.next();
               tableModel.removeFilter(filterItem);
            }
            // Reapply only when something was removed, so the table refreshes without the
            // constraint filters.
            tableModel.setFiltersApplied(true);
         }
         tableModel.setAndMode(false);
      }
   }
   
   public void selectNextRow()
   {
      // Selects the row after the last selected row, wrapping to row 0 at the end; with no
      // selection, next stays -1 and row 0 is chosen.
      int[] selection = table.getSelectedRows();
      int next = -1;
      
      for (int i : selection)
      {
         if (i > next) next = i;
      }      
      next = next < table.getRowCount() - 1 ? next + 1 : 0;
      table.selectRow(next);
      table.scrollRowToVisible(next);
   }

   /**
    * Creates any pop up menu appropriate to the current selection.
    * @param menu The pop up menu.
    */
   @Override
   protected void initPopup(JPopupMenu menu)
   {
      super.initPopup(menu);

      // The extra submenus are added only when at least one selected constraint is editable.
      if (hasSelectedConstraints())
      {
         menu.add(createSystemSourceMenu());
         menu.add(createAlignmentMenu());
         menu.add(createDataRateMenu());
      }
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   protected void addCustomMenuItems(JPopupMenu menu)
   {
      // This static tip caption is set before the item is built, so the item can pick it up.
      HResourceUtils.ms_tipUseCaption = "Configure the delay values.";
      MenuItem editItem = new MenuItem("Edit Selected Rows...", HIcon.EDIT,
         PaResourceKeys.InputOutputTablePanel_EDIT_SELECTED_ROWS);
      editItem.setRequiresTcl(false);
      editItem.addActionListener(new FocusTableListener(this));
      // Editing is offered only when the details panel reports uniform settings for the selection.
      editItem.setEnabled(detailsPanel.hasUniformSettings());
      menu.add(editItem);
   }

   private SubMenu createSystemSourceMenu()
   {
      MenuItem item;
      SubMenu menu = new SubMenu("Set Synchronous",
         PaResourceKeys.InputOutputTablePanel_SET_SYNCHRONOUS);

      SetSourceListener listener = new SetSourceListener(this);
      item = new MenuItem("System", PaResourceKeys.InputOutputTablePanel_SYSTEM,
         menu, listener);
      item.setRequiresTcl(false);
      item = new MenuItem("Source", PaResourceKeys.InputOutputTablePanel_SOURCE,
         menu, listener);
      item.setRequiresTcl(false);

      return menu;
   }
   
   private SubMenu createAlignmentMenu()
   {
      String modifyType = null;
      // Only editable constraints are read; get(0) assumes at least one, which initPopup checks
      // through hasSelectedConstraints.
      ArrayList<IoDelayConstraint> tempConstraints = getSelectedConstraints(false);
      
      // The alignment can only be set when all selected constraints
      // share the same type.
      
      modifyType =  tempConstraints.get(0).getTypeName();
      
      for (IoDelayConstraint constraint : tempConstraints)
      {
         if(modifyType != null && constraint.getTypeName().equals(modifyType))
         {
            continue;
         }
         modifyType = null;
         break;
      }
      
      MenuItem item;
      SubMenu menu = new SubMenu("Set Alignment",
         PaResourceKeys.InputOutputTablePanel_SET_ALIGNMENT);
      
      // Alignment is disabled for mixed types and for the "System" type.
      if ((modifyType == null) || (modifyType.equals("System")))
      {
         menu.setEnabled(false);
         return menu;
      }
      SetAlignmentListener listener = new SetAlignmentListener(this);
      
      // Input tables offer the MMCM choices; other tables offer Setup/Hold and Skew.
      if (isMmcmMode())
      {
         item = new MenuItem("Center", PaResourceKeys.InputOutputTablePanel_CENTER,
            menu, listener);
         item.setRequiresTcl(false);
         item = new MenuItem("Edge MMCM", PaResourceKeys.InputOutputTablePanel_EDGE_MMCM,
            menu, listener);
         item.setRequiresTcl(false);
         item = new MenuItem("Edge Direct", PaResourceKeys.InputOutputTablePanel_EDGE_DIRECT,
            menu, listener);
         item.setRequiresTcl(false);
      }
      else
      {
         item = new MenuItem("Setup/Hold", PaResourceKeys.InputOutputTablePanel_SETUP_HOLD,
            menu, listener);
         item.setRequiresTcl(false);
         item = new MenuItem("Skew", PaResourceKeys.InputOutputTablePanel_SKEW,
            menu, listener);
         item.setRequiresTcl(false);
      }
      
      return menu;
   }
   
   private SubMenu createDataRateMenu()
   {
      MenuItem item;
      SubMenu menu = new SubMenu("Set Data Rate and Edge",
         PaResourceKeys.InputOutputTablePanel_SET_DATA_RATE_AND_EDGE);

      SetDataRateListener listener = new SetDataRateListener(this);
      item = new MenuItem("Single Rise", PaResourceKeys.InputOutputTablePanel_SINGLE_RISE,
         menu, listener);
      item.setRequiresTcl(false);
      item = new MenuItem("Single Fall", PaResourceKeys.InputOutputTablePanel_SINGLE_FALL,
         menu, listener);
      item.setRequiresTcl(false);
      item = new MenuItem("Dual", PaResourceKeys.InputOutputTablePanel_DUAL,
         menu, listener);
      item.setRequiresTcl(false);

      return menu;
   }

   /**
    * Returns the selected constraints; when the flag is false, only those isEditable accepts. A
    * non-IoDelayConstraint selection fails the cast.
    */
   final ArrayList getSelectedConstraints(boolean allSelectedConstraints)
   {
      ArrayList list = getSelectedObjects();
      ArrayList newList = new ArrayList(list.size());
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
         IoDelayConstraint constraint = (IoDelayConstraint) iterator.next();
         if(allSelectedConstraints == true || isEditable(constraint))
            newList.add(constraint);
      }

      return newList;
   }

   final boolean isMmcmMode()
   {
      // MMCM mode is tied to the concrete subclass InputDelayTable.
      return this instanceof InputDelayTable;
   }

   private boolean hasSelectedConstraints()
   {
      return hasSelectedObjects()
         && !getSelectedConstraints(false).isEmpty();
   }

   /**
    * Create the editor object used for the value column.
    * @return Returns the editor to use for the value column.
    */
   protected abstract TableCellEditor createValueEditor();

   /**
    * Construct a text description of the indicated constraint
    * from its type, value and mode.
    */
   public static String describeConstraint(IoDelayConstraint constraint)
   {
      // Builds "type | value | mode"; a modified constraint shows its edge value for its type,
      // otherwise the destination value.
      String off = constraint.getTypeName();
      String mode = constraint.getMode2();
      String value;
      if(constraint.isModified())
      {
         value = constraint.getEdgeValue(off);
      }
      else
      {
         value = constraint.getDestValue(off);
      }
      
      return off + " | " + value + " | " + mode;
   }
   
   //Display error message from concrete subclasses
   protected abstract void showError(String errorMsg);
   /**
    * Validate the current contents of the table. Unless silent, a summary
    * of any errors is shown to the user.
    * @return Returns true if the table is valid.
    */
   public boolean checkAll(boolean silent)
   {
      boolean valid = true;
      
      // Commit pending editor input and refresh the details first, so validation sees the latest
      // values.
      detailsPanel.getEditor().commitValues();
      detailsPanel.update();

      // getConstraintTableModel can return null, and the loop below would then throw.
      AbstractClockGroupTableModel model = getConstraintTableModel();
      int emptyRows = 0;
      int invalidRows = 0;
      
      // Only analyze checked constraints.
      for (int i = 0; i < model.getRowCount(); i++)
      {
         Constraint c = model.getConstraint(i);
         if (c instanceof IoDelayConstraint)
         {
            IoDelayConstraint constraint = (IoDelayConstraint)c;
            if (constraint.isDirty())
            {
               // An incomplete row is counted as empty only, never also as invalid.
               if (constraint.isIncomplete())
               {
                  valid = false;
                  emptyRows++;
               }
               else if (!constraint.isValid())
               {
                  valid = false;
                  invalidRows++;
               }
            }
         }
      }

      String errorMsg = "";
      
      if (!valid && !silent)
      {
         if (emptyRows > 0)
         {
            // Wording is reset before each sentence, so every count gets its own singular or
            // plural, as in "There is 1 ... row" versus "There are 3 ... rows".
            setRowCountWording(emptyRows);
            errorMsg += "There " + countVerb + " " + emptyRows
               + " checked, recommended constraint " + rowNoun + " which " +
               countHaveVerb + " undefined values.\n";
         }
         if (invalidRows > 0)
         {
            setRowCountWording(invalidRows);
            errorMsg += "There " + countVerb + " " + invalidRows
               + " checked, recommended constraint " + rowNoun + " which " +
               countHaveVerb + " errors.\n";
         }
         // The closing sentence uses the combined count, for example 1 empty plus 2 invalid gives
         // "rows".
         setRowCountWording(emptyRows + invalidRows);
         errorMsg += "Please correct the delay parameters or uncheck the " +
            rowNoun + ".";
         showError(errorMsg);
      }

      return valid;
   }
   
   /**
    * Sets the grammatical number for row count information.
    * @param rows The number of rows the message refers to.
    */
   protected void setRowCountWording(int rows)
   {
      if (rows == 1)
      {
         countVerb = "is";
         countHaveVerb = "has";
         rowNoun = "row";
      }
      else
      {
         countVerb = "are";
         countHaveVerb = "have";
         rowNoun = "rows";
      }
   }
   
   /**
    * Indicates whether multi select is allowed in the table.
    */
   @Override
   protected boolean isMultiSelectAllowed()
   {
      return true;
   }

   // **************************************************************************
   // * Event handlers
   // **************************************************************************

   /**
    * Handle an action event; the "Schematic" action is handled here.
    * @param event Contains details of the event.
    */
   @Override
   public void actionPerformed(ActionEvent event)
   {
      /*
       * All the actions are passed on to the base panel; the "Schematic"
       * action is additionally handled here.
       */
      if (event.getActionCommand().equals("Schematic"))
      {
         Collection selection = getSelection().getSelectedObjects();
         ElementVector v = new ElementVector();
         Iterator iterator = selection.iterator();

         while (iterator.hasNext())
         {
            Object obj = iterator.next();
            if (obj instanceof IoDelayConstraint)
            {
               IoDelayConstraint cons = (IoDelayConstraint) obj;
               addToSchematic(cons, v);
            }
         }

         if (v.size() > 0)
         {
            ConstraintCommands.showSchematic(view.getDesign(),
                  "Schematic - " + getDesignName(), v);
         }
      }
      // The base panel always handles the event too, including "Schematic".
      super.actionPerformed(event);
   }

   /**
    * Add an element to the hierarchy used to show elements
    * in the schematic.
    */
   protected abstract void addToSchematic(IoDelayConstraint constraint,
         ElementVector v);
   
   /**
    * Obtains the name used in the title of the schematic.
    * @return The name of the design.
    */
   protected abstract String getDesignName();
   
   /**
    * The base panel's data model is the unwrapped delay model, which may be null.
    */
   @Override
   protected AbstractClockGroupTableModel getCustomTableModel()
   {
      return getConstraintTableModel();
   }
   
   /**
    * This method is so that subclasses can construct a different type of
    * table.
    */
   @Override
   protected SortableTable createTable()
   {
      // createTable is a JIDE table method; it delegates to createTableView.
      return createTableView();
   }
   
}
