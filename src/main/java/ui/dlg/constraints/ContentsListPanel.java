package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractListModel;

import ui.data.Selectable;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.SelectablePanelBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.ToolBar;
import ui.views.ViewContext2;

/**
 * List of the constraints the wizard page is about to create, shown in the first preview tab
 * beside the existing constraints. The owning panel refills it; a bulk refill is bracketed by
 * setUpdating and reported once with notifyRangeAdded.
 */
public class ContentsListPanel extends SelectablePanelBase implements ActionListener {

   /**
    * key for searching
    */
   private static final String SEARCH_KEY = "_tcl_command_contents";
   /**
    * The tool bar
    */
   private final ToolBar m_toolBar;
   /**
    * the list model
    */
   private final ContentsModel listModel = new ContentsModel();
   /**
    * Reference to the constraintSource
    */
   private ClockGroupPanelBase constraintSource;
   /**
    * True between setUpdating(true) and setUpdating(false); additions then fire no events.
    */
   private boolean updating;

   public ContentsListPanel(ViewContext2 viewContext, ClockGroupPanelBase constraintSource, HResource resource) {
      super(viewContext, false, resource);
      this.constraintSource = constraintSource;
      m_toolBar = createToolBar();
      setModel(listModel);
   }

   protected ToolBar createToolBar() {
      ToolBar toolBarToUse = new ToolBar("TCL_CONTENTS", this, view, 1);
      AbstractSearchablePanel.createSearchButton(this, toolBarToUse, this, SEARCH_KEY, false);
      return toolBarToUse;
   }

   public ToolBar getToolBar() {
      return m_toolBar;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // no action
   }

   /**
    * The list is locked while a bulk update is running, so a refill does not start inside another.
    */
   public boolean isLocked() {
      return updating;
   }

   public void setUpdating(boolean updating) {
      this.updating = updating;
   }

   /**
    * Reports rows first to last, both included, as added.
    */
   public void notifyRangeAdded(int first, int count) {
      if (count > 0)
         listModel.fireAdded(first, first + count - 1);
   }

   public void addConstraint(Constraint constraint) {
      listModel.items.add(constraint);
      if (!updating) {
         int index = listModel.items.size() - 1;
         listModel.fireAdded(index, index);
      }
   }

   public void clearItems() {
      int size = listModel.items.size();
      listModel.items.clear();
      if (size > 0)
         listModel.fireRemoved(0, size - 1);
   }

   /**
    * Shows or hides the list of constraints; the tab itself stays.
    */
   public void setPreviewVisible(boolean visible) {
      getList().setVisible(visible);
   }

   @Override
   public Selectable getObject(int index) {
      return (Selectable) listModel.items.get(index);
   }

   @Override
   protected void doRemoveRows(Iterator object) {
      clearItems();
   }

   /**
    * "New A, B Constraints (n)", after the command types of the owning panel.
    */
   @Override
   public String getName() {
      if (constraintSource == null) {
         return super.getName();
      }
      StringBuilder title = new StringBuilder();
      title.append("New");
      boolean insertSpace = true;
      for (SdcCommand command : (ArrayList<SdcCommand>) constraintSource.getCommandTypes()) {
         title.append((insertSpace ? " " : ", "));
         title.append(command.getName());
         insertSpace = false;
      }
      title.append(" Constraints");
      return title.toString() + " (" + listModel.items.size() + ")";
   }

   /**
    * List model whose events the panel fires itself, so a bulk refill is reported once.
    */
   private static class ContentsModel extends AbstractListModel {
      final ArrayList items = new ArrayList();

      @Override
      public int getSize() {
         return items.size();
      }

      @Override
      public Object getElementAt(int index) {
         return items.get(index);
      }

      void fireAdded(int first, int last) {
         fireIntervalAdded(this, first, last);
      }

      void fireRemoved(int first, int last) {
         fireIntervalRemoved(this, first, last);
      }
   }
}
