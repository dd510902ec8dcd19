/*
 * Lets the user name a new link group and pick its links from the serial I/O links that are not
 * yet in a group. On construction the list is filled, and links selected in the view are
 * preselected. The description is preset to the next group name from SioManager, and the dialog
 * item is taken from the first listed link that has a hardware target. LinkGroupSelectionListener
 * copies each list selection into selectedLinks and calls updateButtons. onOK closes the dialog
 * only for a valid, unused description, after which callers read getSelectedLinks and
 * getDescription.
 */
package ui.dlg.hardwaresio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.labtools.HwTarget;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

/**
 * Dialog specifying the list of Serial I/O links to include in a new link group.
 */
public class CreateLinkGroupDialog extends BaseDialog {
  public CreateLinkGroupDialog(ViewContext2 view) {
    super(view.getTopLevelFrame(), null, ui.frmwork.ActionCommand.CREATE_SIO_LINK_GROUP.getShortName(true));
    setPreferredSize(SwingUtils.scaleSize(300, 350));
    // The selection listener clears and refills this list, so it has to exist before any row can
    // be selected.
    selectedLinks = new ArrayList();

    initialize(view);
    updateButtons();
  }

  /* Methods required by BaseDialog */

  @Override
  protected String getInfoText() {
    return "Select one or more links to create a new link group.";
  }

  @Override
  protected HResource getInfoResource() {
    return ui.resource.ResourceStrings.CreateSioLinkGroupDialog_SELECT_ONE_OR_MORE_LINKS_TO_CREATE;
  }
  
  /* Private methods */

  private void initialize(ViewContext2 view) {
    super.init();
    // The view must be stored before populateLinkList, which reads the view's selection.
    this.view = view;

    populateLinkList();
    // The suggested name can be edited, and onOK checks it again.
    descriptionField.setText(SioManager.nextLinkGroupName());

    // Use the target of the first link that has one
    Vector coll = linkList.getAllElements();
    // Entries that are not Link are skipped; if no link has a target, setItem is never called.
    for (Iterator i = coll.iterator(); i.hasNext();) {
      Object linkObj = i.next();
      if (!(linkObj instanceof Link)) {
        continue;
      }
      Link link = (Link)linkObj;
      HwTarget targetObj = link.getLabTools();
      if (targetObj != null) {
        setItem(targetObj);
        break;
      }
    }

    updateButtons();
  }

  @Override
  protected Component createActionContent() {
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(createLinkListPanel(), BorderLayout.CENTER);
    mainPanel.add(createDescriptionPanel(), BorderLayout.SOUTH);

    // The panel becomes the content pane and is also returned to the caller.
    this.setContentPane(mainPanel);
    return mainPanel;
  }

  private JPanel createDescriptionPanel() {
    GridPanel cgp = new GridPanel(false, new Insets(3, 0, 0, 0));

    descriptionField = cgp.createTextField(0, 0, "Description: ", "", ui.resource.ResourceStrings.CreateSioLinkGroupDialog_DESCRIPTION, true, true);
    
    return cgp;
  }

  private JPanel createLinkListPanel() {
    JPanel panel = new HPanel(new BorderLayout());
    panel.setBorder(new ui.utils.swing.border.TitledBorder2("Link List"));

    String group = "Link List";

    linkList = new HList(ui.resource.ResourceStrings.CreateSioLinkGroupDialog_LINK_LIST);
    HScrollPane scrollPane = new HScrollPane(linkList);
    // Multiple-interval mode lets the user pick links that are not next to each other.
    linkList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    linkList.getSelectionModel().addListSelectionListener(new LinkGroupSelectionListener(this));
    linkList.setCellRenderer( new LinkCellRenderer(this));

    panel.add(scrollPane);
    return panel;
  }

  /** Fill the list with the links that are not in a link group and select those selected in the view */
  private void populateLinkList() {
    Vector listData = new Vector();
    Vector selListData = new Vector();
    // row counts only links that are added to the list, so it matches list positions. For example,
    // if the second of three links is already grouped, the third link gets row 1.
    int row = 0;
    
    for (SioLinkIter iter = SioManager.createLinkIter(); iter.hasNext();) {
      Link link = iter.nextLink();
      if (link.getLinkGroup() != null) {
        continue;
      }
      listData.add(link);
      
      // Check whether link is selected
      if (view.getSelection().getSelectedObjects().contains(link)) {
        selListData.add(Integer.valueOf(row));
      }
      row++;
    }
    linkList.setListData(listData);

    if (!selListData.isEmpty()) {
      int[] rowsSel = new int[selListData.size()];
      for (int i = 0; i < selListData.size(); i++) {
        rowsSel[i] = ((Integer)selListData.get(i)).intValue();
      }
      linkList.setSelectedIndices(rowsSel);
    } else {
      // When nothing in the view matches, the first row is selected, so a selection usually exists
      // from the start.
      linkList.setSelectedIndex(0);    
    }
  }

  final void updateButtons() {
    // OK is enabled only when the description is non-empty and at least one link is selected.
    m_okButton.setEnabled(!descriptionField.isEmpty() && !selectedLinks.isEmpty());
  }

  /** Verify the data when OK pressed */
  @Override
  public void onOK() {
    String groupName = descriptionField.getText();
    // An invalid name is rejected first and then a duplicate one; only when both checks pass does
    // super.onOK close the dialog, otherwise it stays open.
    if (!Strings.isValid(groupName)) {
      MessageDialogs.showMessage(this, "Please enter a valid description.", "Invalid Description", JOptionPane.ERROR_MESSAGE);
    } else if (!SioManager.isLinkGroupNameFree(groupName)) {
      MessageDialogs.showMessage(this, "The description '" + groupName + "' is already in use. Please specify a unique description.",
      "Duplicate Description", JOptionPane.ERROR_MESSAGE);
    } else {
      super.onOK();
    }
  }

  /**
   * Returns the list that LinkGroupSelectionListener keeps updating, not a copy.
   */
  public ArrayList getSelectedLinks() {
    return selectedLinks;
  }

  public String getDescription() {
    return descriptionField.getText();
  }

  /////////////////////////////////////////////////////////////////////////////
  // private data members

  HList linkList;

  /**
   * LinkCellRenderer also reads this to get the icon for each row.
   */
  ViewContext2 view; // The parent view.
  ArrayList selectedLinks;

  private ui.utils.swing.textfield.ResourceTextField descriptionField;
}
