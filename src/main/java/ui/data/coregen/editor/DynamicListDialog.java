package ui.data.coregen.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;

/**
 * Modal dialog for moving entries from an available list into an ordered selected list. A double
 * click or the Add button inserts, a double click or the Remove button deletes, and Clear empties
 * the list. getModified reports whether OK was pressed.
 */
public class DynamicListDialog extends AbstractInfoDialog implements ActionListener, MouseListener, ListSelectionListener {
   // getModified returns true if any changes were made else, false
   protected JList extraList;

   /**
    * list of instructions available for selection
    */
   protected JList availableList;

   /**
    * list of selected instructions
    */
   protected JList selectedList;

   /**
    * remove button removes selected instruction from selected instruction list
    */
   private JButton removeButton;

   /**
    * add button adds selected instruction to selected list
    */
   private JButton addButton;

   /**
    * Clear button clear the selected list
    */
   private JButton clearButton;

   /**
    * index in the selected list where the next instruction is inserted
    */
   protected int insertIndex;

   /**
    * modify flag toggled when changes are made
    */
   protected boolean modified = false;

   /**
    * Vector of available instructions
    */
   protected Vector availableItems = new Vector();

   /**
    * Vector<String> contains selected instructions
    */
   public Vector selectedItems = new Vector();

   /**
    * Kept so the dialog can reach the container it was built from. The constructor casts it to
    * Dialog, so any other container type fails with ClassCastException.
    */
   Container parent = null;

   /**
    * Defines all action listeners and widgets
    * 
    * @param parent
    *           Container which extends abstract dialog to create
    * @param superSet
    *           all available instructions
    * @param options
    *           selected instructions
    */
   public DynamicListDialog(Container parent, Vector superSet, Vector options) {

      // Uses the default title "Instruction Selector".
      this(parent, superSet, options, "Instruction Selector");
   }

   public DynamicListDialog(Container _parent, Vector superSet, Vector options, String title) {
      super((Dialog) _parent, title);

      parent = _parent;

      // send in arguments from user
      availableItems = superSet;
      // Both vectors are stored as given and not copied, so edits in the dialog change the
      // caller's selected vector directly.
      selectedItems = options;

      setLayout(new MigLayout("fillx", "[grow,fill]", ""));

      // createPanels must run before the buttons are wired, because it builds the content that
      // holds the lists.
      createPanels();

      // cancel clears the modified flag, ok sets it
      getCancelButton().addActionListener(new CancelListener(this));

      getOkButton().addActionListener(new OkListener(this));

      // Being modal, setVisible(true) blocks until OK or Cancel hides the dialog, and the caller
      // reads getModified after that.
      this.setModal(true);

      this.setTitle(title);

   }

   /**
    * mouse handler - mouse pressed
    * 
    * @param e
    */
   @Override
   public void mousePressed(MouseEvent e) {

   }

   /**
    * mouse handler - mouse released
    * 
    * @param e
    */
   @Override
   public void mouseReleased(MouseEvent e) {

   }

   /**
    * mouse handler - mouse entered
    * 
    * @param e
    */
   @Override
   public void mouseEntered(MouseEvent e) {

   }

   /**
    * mouse handler - mouse exited
    * 
    * @param e
    */
   @Override
   public void mouseExited(MouseEvent e) {

   }

   /**
    * handles events where user clicks on an element in either list
    * 
    * @param e
    */
   @Override
   public void mouseClicked(MouseEvent e) {
      // Only double clicks act. A double click on the available list inserts; one on the selected
      // list removes.
      String selection = "";
      int index = 0;

      if (e.getClickCount() == 2) {
         // a double click on the available list adds the clicked
         // instruction to the selected list
         if (e.getSource() == availableList) {
            // locationToIndex returns -1 for an empty list, and getElementAt(-1) would then throw.
            index = availableList.locationToIndex(e.getPoint());

            selection = availableList.getModel().getElementAt(index).toString();

            // insert at the top of an empty selected list or when nothing is
            // selected, otherwise after the current selection
            insertIndex = 0;

            if (selectedItems.isEmpty()) {
               // set insertIndex to zero index
               insertIndex = 0;
            } else if (selectedList.getSelectedIndex() == -1) {
               // no instruction selected in the selected list
               // do nothing
            } else {
               // if an item is selected in the list
               // create an index by adding one to the selected index
               // to insert the item after it is inserted to the selected
               // instructions
               insertIndex = selectedList.getSelectedIndex() + 1;
            }

            // Add the selected item from available to the selected items
            // list
            if (selection != null) {
               // add instruction to selected list
               selectedItems.add(insertIndex, selection);
               // set list data to the selectedItems Vector
               selectedList.setListData(selectedItems);
            }
            // set the selected list to the added instruction
            selectedList.setSelectedIndex(insertIndex);

            // The flag is set even when nothing was inserted. OK and Cancel overwrite it anyway.
            setModified(true);
         } else if (e.getSource() == selectedList) {
            // if double click on the selected list then remove the item
            // from
            // the selected list.
            index = selectedList.locationToIndex(e.getPoint());

            // After a removal, the selection moves to the same position, or to the new last item
            // if the end was removed. On an empty list this gives -1, which clears the selection.
            if (index >= 0) {
               // remove element at index
               selectedItems.removeElementAt(index);

               // set list data to the selectedItems Vector
               selectedList.setListData(selectedItems);

               // move the marker if you are at the end of the list
               // up return marker to zero index if list is empty
               if (index >= selectedItems.size()) {
                  // set index to last index
                  index = selectedItems.size() - 1;
               }

               // reset the selected list to equalize index
               selectedList.setSelectedIndex(index);
            }

            setModified(true);

         }
      }

   }

   @Override
   public void valueChanged(ListSelectionEvent e) {

   }

   /**
    * Sizes the dialog to one third of the frame's width and one quarter of its height; a 1200x800
    * frame gives 400x200. The call then blocks because the dialog is modal.
    */
   public void showDialog2(Dimension frameDim) {

      int w = (int) (frameDim.getWidth() / 3);
      int h = (int) (frameDim.getHeight() / 4);

      setSize(w, h);
      setVisible(true);
   }

   /**
    * Returns null when nothing is selected in the available list.
    */
   protected String getAvailableSelection() {
      Object value = availableList.getSelectedValue();
      return value != null ? value.toString() : null;
   }

   /**
    * action handler
    * 
    * @param e
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      // Add inserts after the current selection in the selected list, or at index 0 when that list
      // is empty or has no selection.
      String selection = "";

      // add selected instruction from available List to the selected list
      if (e.getSource() == addButton) {

         selection = getAvailableSelection();

         // insert at the top of an empty selected list or when nothing is
         // selected, otherwise after the current selection
         insertIndex = 0;

         if (selectedItems.isEmpty()) {
            // set insertIndex to zero index
            insertIndex = 0;
         } else if (selectedList.getSelectedIndex() == -1) {
            // no instruction selected in the selected list
            // do nothing
         } else {
            // if an item is selected in the list
            // create an index by adding one to the selected index
            // to insert the item after it is inserted to the selected
            // instructions
            insertIndex = selectedList.getSelectedIndex() + 1;
         }

         // When nothing is selected on the left, the list stays unchanged, but index 0 is still
         // selected and the modified flag is set.
         if (selection != null) {
            // add instruction to selected list
            selectedItems.add(insertIndex, selection);
            // set list data to the selectedItems Vector
            selectedList.setListData(selectedItems);
         }

         selectedList.setSelectedIndex(insertIndex);

         setModified(true);
      }
      // remove the selected instruction from the selected list
      else if (e.getSource() == removeButton) {
         // value of the index of the selected instruction
         int index = selectedList.getSelectedIndex();

         // acquire selected index of the selected list
         if (index >= 0) {
            // remove element at index
            selectedItems.removeElementAt(index);

            // set list data to the selectedItems Vector
            selectedList.setListData(selectedItems);

            // move the marker if you are at the end of the list
            // up return marker to zero index if list is empty
            if (index >= selectedItems.size()) {
               // set index to last index
               index = selectedItems.size() - 1;
            }
            selectedList.setSelectedIndex(index);

         }

         // The flag is set even when no row was selected to remove.
         setModified(true);
      } else if (e.getSource() == clearButton) {

         // clear the selected list
         selectedItems.clear();
         selectedList.setListData(selectedItems);

         setModified(true);
      }
   }

   /**
    * Sets the flag telling whether the instructions were changed.
    * 
    * @param enable
    */
   final void setModified(boolean enable) {
      // Package-private so that OkListener and CancelListener can set the flag.
      modified = enable;
   }

   public boolean getModified() {
      return modified;
   }

   /**
    * text to be displayed on info panel
    * 
    * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
    */
   @Override
   protected String getInfoText() {
      return "Select instructions from the list on left.";
   }

   /**
    * resource for the info panel
    * 
    * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
    */
   @Override
   protected HResource getInfoResource() {
      // Resource key paired with the text in getInfoText.
      return PAResourceEtoH.HACGCDynamicList_SELECT_INSTRUCTIONS_FROM_LIST_ON;
   }

   /**
    * text for available instructions label
    * 
    * @return
    */
   protected String getAvailableLabel() {
      // Subclasses can override this to relabel the available list.
      return "Available Instructions :";
   }

   /**
    * text for selected structions label
    * 
    * @return
    */
   protected String getSelectedLabel() {
      return "Selected Instructions :";
   }

   /**
    * creates a list defines look and listeners
    */
   protected void createAvailableList() {
      // Initializes the available list
      availableList = new HList(availableItems, PAResourceEtoH.HACGCDynamicList_XPG_DYNAMIC_SUPER_SET_LIST);

      // Sets listeners up for both lists
      selectedList.addListSelectionListener(this);
      // selectedList must already exist, so this method is only valid after createActionContent
      // has built it.
      availableList.addListSelectionListener(this);

      availableList.addMouseListener(this);
      selectedList.addMouseListener(this);

      // set selection to first available instruction
      if (!availableItems.isEmpty()) {
         // Preselects the first entry so that Add works without a click first.
         availableList.setSelectedIndex(0);
      }
   }

   /**
    * adds pane to panel
    */
   protected void addAvailablePane(JPanel panel) {
      JScrollPane availableListScrollPane = new JScrollPane();
      availableListScrollPane.getViewport().add(availableList);
      // The preferred size is larger than the maximum size. The MigLayout fill constraints decide
      // the final size.
      availableListScrollPane.setPreferredSize(SwingUtils.scaleSize(1400, 1000));
      availableListScrollPane.setMaximumSize(SwingUtils.scaleSize(800, 900));

      panel.add(availableListScrollPane);
   }

   /**
    * creates panel with all the required widgets
    */
   @Override
   protected Component createActionContent() {

      // Some basic panel and layout creation
      JPanel contentPanel = new JPanel();

      // Resets the background so it is inherited from the parent.
      this.setBackground(null);
      // Three columns hold the available list, a fixed-width button column and the selected list,
      // with the outer two sharing spare width.
      contentPanel.setLayout(new MigLayout("fillx", "[grow,fill][pref!][grow,fill]", ""));

      String l_selected = "XPG dynamic list";
      String l_available = "XPG dynamic super set list";

      // Initializes the selected list
      JScrollPane selectListScrollPane = new JScrollPane();
      // selectedList is built before createAvailableList, which adds listeners to it.
      selectedList = new HList(selectedItems, PAResourceEtoH.HACGCDynamicList_XPG_DYNAMIC_LIST);
      selectListScrollPane.getViewport().add(selectedList);

      createAvailableList();

      selectListScrollPane.setPreferredSize(SwingUtils.scaleSize(1400, 1000));
      selectListScrollPane.setMaximumSize(SwingUtils.scaleSize(800, 900));

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new MigLayout("filly", "", "[pref!]5[pref!]5[pref!]"));

      String l_remove = "Removes from the selected list";
      String l_add = "Adds to the selected list";
      String l_clear = "Clears the selected list";

      // create the add, remove, and clear buttons
      addButton = new ResourceButton2("", PAResourceEtoH.HACGCDynamicList_ADDS_TO_SELECTED_LIST);
      addButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
      addButton.addActionListener(this);

      removeButton = new ResourceButton2("", PAResourceEtoH.HACGCDynamicList_REMOVES_FROM_SELECTED_LIST);
      removeButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
      removeButton.addActionListener(this);

      clearButton = new ResourceButton2("", PAResourceEtoH.HACGCDynamicList_CLEARS_SELECTED_LIST);
      clearButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
      clearButton.addActionListener(this);

      // add buttons to buttons panel
      buttonPanel.add(addButton, "wrap");
      buttonPanel.add(removeButton, "wrap");
      buttonPanel.add(clearButton, "wrap");

      // Creates panels for the lists
      JPanel availablePanel = new JPanel(new MigLayout("fillx", "[grow,fill][pref!][grow,fill][pref!][grow,fill]", ""));
      // The available panel uses a five-column MigLayout spec, but it only holds a label wrapped
      // above one scroll pane.
      availablePanel.add(new HLabel(getAvailableLabel(), PAResourceEtoH.HACGCDynamicList_AVAILABLE_INSTRUCTIONS), "wrap");

      addAvailablePane(availablePanel);

      JPanel selectedPanel = new JPanel(new MigLayout("fillx", "[grow,fill][pref!][grow,fill]", ""));
      selectedPanel.add(new HLabel(getSelectedLabel(), PAResourceEtoH.HACGCDynamicList_SELECTED_INSTRUCTIONS), "wrap");
      selectedPanel.add(selectListScrollPane);

      // Adds the defined panels to panels
      contentPanel.add(availablePanel);
      contentPanel.add(buttonPanel);
      contentPanel.add(selectedPanel);

      return contentPanel;

   }
}
