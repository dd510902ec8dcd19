package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.SelectablePanelBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.HUtils;
import ui.utils.ToolBar;
import ui.utils.swing.HToolTipUtils;
import ui.views.ViewContext2;
import ui.views.xdc.ConstraintsEditor;

/**
 * List panel showing the existing constraints of the source panel's command types
 */
public class ConstraintPreviewPanel extends SelectablePanelBase implements ActionListener, ListSelectionListener {

   /**
    * key for searching
    */
   private static final String SEARCH_KEY = "_tcl_command_preview";
   /**
    * The tool bar
    */
   private final ToolBar m_toolBar;
   /**
    * the list model
    */
   private DefaultListModel listModel;
   /**
    * The local copy action
    */
   private AbstractAction copyAction;
   /**
    * Reference to the constraintSource
    */
   private ClockGroupPanelBase constraintSource;

   /**
    * Standard constructor.
    *
    * @param viewContext      associated UI context
    * @param constraintSource owner of this list
    * @param resource         the resource to use
    */
   public ConstraintPreviewPanel(ViewContext2 viewContext, ClockGroupPanelBase constraintSource, HResource resource) {
      // The tool bar and model are built after the source is stored, because update() reads the
      // source's command types.
      super(viewContext, false, resource);
      this.constraintSource = constraintSource;
      m_toolBar = createToolBar();
      initModel();
      // The renderer needs this panel to reach the view for per-object icons.
      getList().setCellRenderer(new PreviewCellRenderer(this));
      getList().getSelectionModel().addListSelectionListener(this);
   }

   /**
    * Create the panel toolbar.
    *
    * @return the new tool bar
    */
   protected ToolBar createToolBar() {
      ToolBar toolBarToUse = new ToolBar("TCL_PREVIEW", this, view, 1);
      AbstractSearchablePanel.createSearchButton(this, toolBarToUse, this, SEARCH_KEY, false);
      return toolBarToUse;
   }

   /**
    * Gets the m_toolBar.
    *
    * @return the m_toolBar
    */
   public ToolBar getToolBar() {
      return m_toolBar;
   }

   /**
    * Initialize the list model
    */
   private void initModel() {
      listModel = new DefaultListModel();
      setModel(listModel);
      // Fills the list right away so the panel is never shown empty while constraints exist.
      update();
   }

   /**
    * Used to initialize this list panel once additions have been made
    */
   public void update() {
      // Rebuilds the list from scratch, so calling this again never duplicates entries.
      clearItems();
      ConstraintManager manager = getFloorplan().getTimingModel();
      ArrayList<Integer> ids = manager.getIdsForTypes(constraintSource.getCommandTypes());
      for (Integer id : ids) {
         addItem(manager.getConstraintById(id));
      }
   }

   /**
    * The source paths of the existing constraints of the owner's command types, as the timing
    * model holds them: paths that the owner's new constraints may not take again.
    */
   public Vector getPathFilters() {
      Vector paths = new Vector();
      ConstraintManager manager = getFloorplan().getTimingModel();
      ArrayList<Integer> ids = manager.getIdsForTypes(constraintSource.getCommandTypes());
      for (Integer id : ids) {
         Constraint constraint = manager.getConstraintById(id.intValue());
         if (constraint != null && constraint.getSourceName() != null && !constraint.getSourceName().trim().isEmpty()) {
            paths.add(constraint.getSourceName().trim());
         }
      }
      return paths;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      // no action
   }

   /**
    * Make the provided object visible in the list.
    * <p/>
    * {@inheritDoc}
    *
    * @param obj the object to be made visible
    */
   @Override
   protected void makeVisible(Selectable obj) {
      int selectedIndex = list.getSelectedIndex();
      // Scrolls only when the selection lies outside the visible range, so a visible row does not
      // make the list jump; -1 means no selection.
      if (selectedIndex > -1 && (selectedIndex < list.getFirstVisibleIndex() ||
         selectedIndex > list.getLastVisibleIndex())) {
         list.ensureIndexIsVisible(selectedIndex);
      }
   }

   /**
    * Get the object at the given index.
    * <p/>
    * {@inheritDoc}
    *
    * @param index of the object to be retrieved
    * @return the object at the given index
    */
   @Override
   public Selectable getObject(int index) {
      return (Selectable) listModel.get(index);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getName() {
      // Before the view is set the floorplan cannot be reached, so the base name is used.
      if (view == null) {
         return super.getName();
      }
      // The count is queried from the manager again, not read from the list model, so the title
      // matches the manager even before update() runs.
      int count = getFloorplan().getTimingModel().getIdsForTypes(constraintSource.getCommandTypes()).size();
      return buildTitle() + " (" + count + ")";
   }

   /**
    * Replace the list model with a new, empty one.
    * <p/>
    * {@inheritDoc}
    *
    * @param object the object provider through which the operation
    *               must be further propagated
    */
   @Override
   protected void doRemoveRows(Iterator object) {
      // The field is replaced and the new model is installed on the list.
      listModel = new DefaultListModel();
      setModel(listModel);
   }

   @Override
   protected void adjustActiveSelection(MouseEvent e) {
      super.adjustActiveSelection(e);
      // A mouse selection is pushed to the constraints editor right after the base class adjusts
      // it.
      syncSelectionToFloorplan();
   }

   /**
    * Add a timing constraint to the list
    *
    * @param item the item to add
    */
   public void addItem(TimingConstraint item) {
      listModel.addElement(item);
   }

   /**
    * Check if the given constraint is associated with this panel
    *
    * @param constraint The constraint to check
    * @return True if the constraint is associated with this panel
    */
   public boolean containsItem(Constraint constraint) {
      return listModel.contains(constraint);
   }

   /**
    * Remove all objects from the list
    */
   public void clearItems() {
      listModel.clear();
   }

   /**
    * Generate the title
    *
    * @return The generated title
    */
   private String buildTitle() {
      StringBuilder title = new StringBuilder();
      title.append("Existing");

      // The first command gets a space and later ones a comma, e.g. "Existing A, B Constraints".
      boolean insertSpace = true;
      for (SdcCommand command : (ArrayList<SdcCommand>) constraintSource.getCommandTypes()) {
         title.append((insertSpace ? " " : ", "));
         title.append(command.getName());
         insertSpace = false;
      }
      title.append(" Constraints");

      return title.toString();
   }

   /**
    * Method to initialize the popup menu for this list. Things done in this method : - Copy the text of the selected
    * items into the clipboard
    */
   @Override
   protected void initPopup(JPopupMenu popup) {
      // Check the 'Copy' item's state
      updateCopyAction();
      String copyTooltip = "Copy text from selected constraints";
      MenuItem item = new MenuItem(getCopyAction(),
         PAResourceEtoH.ExistingConstraintsListPanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS);
      item.setUseCaption(false);
      popup.add(item);
   }

   public AbstractAction getCopyAction() {
      if (copyAction == null) {
         // Built lazily once and reused, so the popup and any key binding share one enabled state.
         copyAction = new CopyAction(this, "Copy", HIcon.COPY.getMenuIcon());
         copyAction.putValue(AbstractAction.LONG_DESCRIPTION, buildCopyTooltip());
         copyAction.putValue(AbstractAction.SHORT_DESCRIPTION, buildCopyTooltip());
         copyAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl C"));
      }
      return copyAction;
   }

   private String buildCopyTooltip() {
      String clockCopy = "Copy text from selected constraints";
      return HToolTipUtils.generateDetailedToolTipText("Copy",
         PAResourceEtoH.ExistingConstraintsListPanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS);
   }

   public void copySelectedText() {
      StringBuilder result = new StringBuilder();
      Collection<Selectable> selectedObjectsOfType = null;
      // A hidden panel copies an empty string to the clipboard.
      if (isVisible()) {
         selectedObjectsOfType = getSelectedObjectsOfType(ObjectType.XDC_COMMAND);
      }
      if (selectedObjectsOfType != null) {
         Selectable previous = null;
         for (Selectable item : selectedObjectsOfType) {
            if (item != null && item instanceof Constraint) {
               // Skips a constraint equal to the one just before it, so back-to-back duplicates
               // are copied once; duplicates that are not adjacent are still copied.
               if (!item.equals(previous)) {
                  previous = item;
                  result.append(((Constraint) item).toSdcCommand()).append("\n");
               }
            }
         }
      }
      HUtils.copyToClipboard(result.toString());
   }

   protected void updateCopyAction() {
      getCopyAction().setEnabled(!getSelectedObjects().isEmpty());
   }

   public void syncSelectionToFloorplan() {
      // Returns early when no constraints editor is open.
      ConstraintsEditor editor = view.getViewManager().getXdcEditor();
      if (editor == null) {
         return;
      }
      Object value = getList().getSelectedValue();
      Constraint selectedConstraint = null;
      if (value instanceof Constraint) {
         selectedConstraint = (Constraint) value;
      }
      if (selectedConstraint != null) {
         ConstrCategory currentCategory = editor.getConstraintsTable().getSelectedItem();
         // When the editor shows another category, or none, the editor's removeConstraint is
         // called with the selected constraint's type.
         if (currentCategory == null || currentCategory.getId() != selectedConstraint.getType().getId()) {
            editor.removeConstraint((ConstrCategory) selectedConstraint.getType());
         }

         ArrayList objects = getSelectedObjects();
         // The group is looked up with the selected constraint's own category.
         SelectionModel selection = editor.getConstraintsTable().getItemView((ConstrCategory) selectedConstraint.getType()).getSelection();
         if (selection != null) {
            selection.replaceAll(objects.iterator(), this);
         }
      }
   }

   @Override
   public void valueChanged(ListSelectionEvent e) {
      syncSelectionToFloorplan();
   }
}
