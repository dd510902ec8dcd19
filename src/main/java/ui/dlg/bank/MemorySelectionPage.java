/*
 * Builds the wizard page where the user picks which memory types fill the controllers chosen
 * earlier. With one controller it shows a radio button per supported type. With more, it shows a
 * count combo box for each multi-controller type, preset from the model's stored memory names when
 * their count matches the controller total. Combo listeners call rebalanceCounts to keep the
 * counts from summing past that total. goToNextPage turns the choice into one name per controller
 * and rebuilds the model's controllers and per-controller pages only when the list changed, and
 * dump writes the stored choice as name-count lines.
 */
package ui.dlg.bank;

import java.awt.Font;
import java.awt.event.ItemListener;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.dlg.common.GridPanel;
import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.radio.ResourceRadioButton;

public class MemorySelectionPage extends AbstractPinWizardPage {

  private final String ddr3Name = "DDR3_SDRAM";
  private final String ddr2Name = "DDR2_SDRAM";
  private final String qdrIiPlusName = "QDRIIPLUS_SRAM";
  private final String rldramIiName = "RLDRAM_II";
  private final String rldramIiiName = "RLDRAM_III";
  /**
   * Holds the radio buttons used when only one controller is chosen, so just one memory type can
   * be selected; goToNextPage reads the selected button's name.
   */
  private ButtonGroup controllerGroup;
  /**
   * Count boxes in creation order, filled only when more than one controller is chosen;
   * rebalanceCounts and goToNextPage treat each box's getName() as its memory type.
   */
  private ArrayList<HComboBox> comboBoxes;
  private String selectedMemoryType;

  public MemorySelectionPage(WizardDialog2 parent, String title, HResource resourceData) {
    super(parent, title, resourceData);
  }

  @Override
  protected void buildContent() {
    GridPanel gridPane = SwingUtils.createTitledGridPanel("Memory Selection");
    String selectMesg = "Select the type of memory interface. Please refer to the User Guide for a detailed list of supported controllers for each FPGA family. The list below shows currently available interface(s) for the specific FPGA, speed grade and design entry chosen.\n";

    gridPane.addComponent(0, 0, createLabel(
        selectMesg,
        PaResourceKeys.MigMemorySelectionPage_SELECT_TYPE_OF_MEMORY_INTERFACE),
        true);
    gridPane.createLabel(0, 1, "Select the controller type:",
        PaResourceKeys.MigMemorySelectionPage_SELECT_CONTROLLER_TYPE, false);
    buildControllerControls(gridPane);
    addComponent(gridPane);
  }

  private void buildControllerControls(GridPanel gridPane) {
    int controllersPerBank = wizard.getModel().getSelectedNoOfControllers();
    ArrayList allSupportedControllers = wizard.getModel().getMemoryList();
    List ControllerTypesSelected = wizard.getModel().getListOfAllSelectedMemoryNames();
    int row = 2;
    ResourceRadioButton radioButton;
    ArrayList optionList = new ArrayList();
    // Count options run from 0 to the controller total inclusive; for a total of 2 each box offers
    // 0, 1 and 2.
    for (int m = 0; m <= controllersPerBank; m++) {
      optionList.add(Integer.valueOf(m));
    }
    controllerGroup = new ButtonGroup();
    comboBoxes = new ArrayList();

    Iterator yesMapItr = allSupportedControllers.iterator();

    while (yesMapItr.hasNext()) {
      String controllerSelected = (String) yesMapItr.next();

      // A stored name list whose size differs from the controller total is not used, so default
      // selections are made; otherwise the branch below restores the stored names.
      if (ControllerTypesSelected.size() != controllersPerBank) {
        if (controllersPerBank == 1) {
          boolean shouldSelect = false;
          // Only the first radio button added is preselected, because the group has no selection
          // before it.
          if (controllerGroup.getSelection() == null) {
            shouldSelect = true;
          }
          radioButton = gridPane.createRadioButton(0, row++,
              localize(controllerSelected),
              null, controllerGroup, true, shouldSelect, true);
          radioButton.setName(controllerSelected);
          radioButton.setFont(getFont().deriveFont(Font.BOLD));
          // Under the AXI interface these types stay in the group but are hidden; DDR2 is hidden
          // only when the model flags it as AXI-restricted.
          if (wizard.getModel().getInterfaceName().equalsIgnoreCase("AXI")) {
            if ((controllerSelected.equalsIgnoreCase("QDRIIPLUS_SRAM")
                || controllerSelected.equalsIgnoreCase("RLDRAM_II")
                || controllerSelected.equalsIgnoreCase("RLDRAM_III")
                || controllerSelected.equalsIgnoreCase("LPDDR2_SDRAM")
                || (controllerSelected.equalsIgnoreCase("DDR2_SDRAM")
                && wizard.getModel().isDdr2AxiRestricted()))) {
              radioButton.setVisible(false);
            }
          }
        } else {
          if (allSupportedControllers.contains(controllerSelected)) {
            // Only these three types get count boxes when several controllers are chosen; other
            // supported types do not appear on the page.
            if (controllerSelected.equalsIgnoreCase("DDR3_SDRAM")
                || controllerSelected.equalsIgnoreCase("RLDRAM_II")
                || controllerSelected.equalsIgnoreCase("QDRIIPLUS_SRAM")) {
              // Under AXI only DDR3 passes this test, so it is the only count box shown.
              if (!wizard.getModel().getInterfaceName().equalsIgnoreCase("AXI")
                  || (!controllerSelected.equalsIgnoreCase("QDRIIPLUS_SRAM")
                  && !controllerSelected.equalsIgnoreCase("RLDRAM_II"))) {
                HComboBox comb = gridPane.createComboBox(0, row++,
                    controllerSelected, null, optionList.iterator(),
                    false, false);
                if (comb.getLabelComponent() instanceof JLabel) {
                    ((JLabel) comb.getLabelComponent()).setText(
                        localize(controllerSelected));
                }
                // The listener is attached before the preset below, so setSelectedItem may already
                // reach rebalanceCounts, which then finds no other boxes because this one is added
                // to the list only afterwards.
                comb.addItemListener(new ControllerCountListener(this, comb));
                if (comboBoxes.isEmpty()) {
                  // The first box created starts at the full total; for a total of 3, a DDR3 box
                  // shows 3.
                  comb.setSelectedItem(controllersPerBank);
                }
                comboBoxes.add(comb);
              }
            }
          }
        }

      } else {
        if (controllersPerBank == 1) {
          boolean shouldSelect = false;
          if (controllerGroup.getSelection() == null) {
            shouldSelect = true;
          }
          // The stored type is also marked selected; since a ButtonGroup keeps one selection, it
          // replaces the first button's default selection when it comes later in the list.
          if (((String) ControllerTypesSelected.get(0))
              .equalsIgnoreCase(controllerSelected)) {
            shouldSelect = true;
          }
          radioButton = gridPane.createRadioButton(0, row++,
              localize(controllerSelected),
              null, controllerGroup, true, shouldSelect, true);
          radioButton.setName(controllerSelected);
          radioButton.setFont(getFont().deriveFont(Font.BOLD));
          if (wizard.getModel().getInterfaceName().equalsIgnoreCase("AXI")) {
            if ((controllerSelected.equalsIgnoreCase("QDRIIPLUS_SRAM")
                || controllerSelected.equalsIgnoreCase("RLDRAM_II")
                || controllerSelected.equalsIgnoreCase("RLDRAM_III")
                || controllerSelected.equalsIgnoreCase("LPDDR2_SDRAM")
                || (controllerSelected.equalsIgnoreCase("DDR2_SDRAM")
                && wizard.getModel().isDdr2AxiRestricted()))) {
              radioButton.setVisible(false);
            }
          }
        } else {
          if (allSupportedControllers.contains(controllerSelected)) {
            if (controllerSelected.equalsIgnoreCase("DDR3_SDRAM")
                || controllerSelected.equalsIgnoreCase("RLDRAM_II")
                || controllerSelected.equalsIgnoreCase("QDRIIPLUS_SRAM")) {
              if (!wizard.getModel().getInterfaceName().equalsIgnoreCase("AXI")
                  || (!controllerSelected.equalsIgnoreCase("QDRIIPLUS_SRAM")
                  && !controllerSelected.equalsIgnoreCase("RLDRAM_II"))) {
                HComboBox comb = gridPane.createComboBox(0, row++,
                    controllerSelected, null, optionList.iterator(),
                    false, false);
                if (comb.getLabelComponent() instanceof JLabel) {
                    ((JLabel) comb.getLabelComponent()).setText(
                        localize(controllerSelected));
                }
                // Each box is preset to how often its type occurs in the stored list, e.g.
                // DDR3_SDRAM, DDR3_SDRAM, RLDRAM_II gives DDR3 2 and RLDRAM_II 1; the listener is
                // added after this so restoring does not trigger rebalancing.
                comb.setSelectedItem(Collections.frequency(ControllerTypesSelected, controllerSelected));
                comb.addItemListener(new ControllerCountChangeListener(this, comb));
                comboBoxes.add(comb);
              }
            }
          }
        }
      }

    }
  }

  // call on change of any controller
  void rebalanceCounts(String controllerName, Integer newSelectedValue) {
    String controller = controllerName;
    // Sums the new value with every other box's current selection; if that exceeds the controller
    // total, every other box is set to 0, not just enough of them. Example: total 2, DDR3 changed
    // to 2 while RLDRAM_II shows 1 gives 3, so RLDRAM_II becomes 0.
    int total = newSelectedValue;
    int controllersPerBank = wizard.getModel().getSelectedNoOfControllers();
    for (HComboBox comb : comboBoxes) {
      if (!comb.getName().equalsIgnoreCase(controller)) {
        total += ((Integer) comb.getSelectedItem()).intValue();
      }
    }
    if (total > controllersPerBank) {
      for (HComboBox comb : comboBoxes) {
        if (!comb.getName().equalsIgnoreCase(controller)) {

          // All item listeners are removed first so setting 0 does not call rebalanceCounts again
          // for this box; a fresh listener is attached right after.
          Object[] listeners = comb.getItemListeners();

          for (Object l : listeners) {
            comb.removeItemListener((ItemListener) l);
          }
          comb.setSelectedItem(0);
          comb.addItemListener(new ControllerCountResetListener(this, comb));
        }
      }
    }
  }

  @Override
  protected void goToNextPage() {
    int controllersPerBank = wizard.getModel().getSelectedNoOfControllers();
    ArrayList<String> ControllerTypesSelected = new ArrayList();
    int total = 0;

    // With several controllers each box adds its name once per counted controller, in box order;
    // e.g. DDR3 1 and RLDRAM_II 1 give DDR3_SDRAM, RLDRAM_II.
    if (controllersPerBank > 1) {
      for (HComboBox comb : comboBoxes) {
        int num = ((Integer) comb.getSelectedItem()).intValue();
        total += num;
        for (int j = 0; j < num; j++) {
          ControllerTypesSelected.add(comb.getName());
        }
      }
    } else {
      // With one controller the total is taken as met, and the list gets the name of the selected
      // radio button.
      total = controllersPerBank;
      Enumeration en = controllerGroup.getElements();
      while (en.hasMoreElements()) {
        AbstractButton eachButton = (AbstractButton) en.nextElement();
        if (eachButton.isSelected()) {
          ControllerTypesSelected.add(eachButton.getName());
        }
      }
    }

    // Too few controllers chosen shows an error and keeps the user on this page.
    if (total < controllersPerBank) {

      MessageDialogs.showTypedMessage(this, "Total number of controllers selected on previous page were '"
          + controllersPerBank
          + "' but number of controllers selected here is(are) "
          + total, "Invalid Controller Count", JOptionPane.ERROR_MESSAGE);

      return;
    }

    // Set the selected User controllers information on the model
    SwingUtils.setCursor(wizard, SwingUtils.WAIT_CURSOR);
    // Controllers and per-controller pages are rebuilt only when the order-sensitive list
    // comparison finds a change, so moving on with the same choice keeps them.
    if (!wizard.getModel().getListOfAllSelectedMemoryNames().equals(ControllerTypesSelected)) {
      wizard.getModel().setMemoryNameList(ControllerTypesSelected);
      wizard.getModel().createControllersBasedOnMemory();
      wizard.removePerControllerPages();
    }
    SwingUtils.setCursor(wizard, SwingUtils.DEFAULT_CURSOR);

    super.goToNextPage();
  }

  @Override
  protected void dump() {
    List userControllerSelected = wizard.getModel().getListOfAllSelectedMemoryNames();
    PrintWriter out = createDumpWriter(getDumpFilePath());
    // Nothing is written when no dump writer could be created.
    if (out != null) {
      // With one stored name, each supported type is written with -1 if it is the stored one and
      // -0 otherwise, skipping the four types listed here under AXI.
      if (userControllerSelected.size() == 1) {
        ArrayList tempList = wizard.getModel().getMemoryList();
        String tempWord = null;
        Iterator itr = tempList.iterator();
        while (itr.hasNext()) {
          tempWord = (String) itr.next();
          if (wizard.getModel().getInterfaceName().equalsIgnoreCase("AXI")) {
            if ((tempWord.equalsIgnoreCase("QDRIIPLUS_SRAM")
                || tempWord.equalsIgnoreCase("RLDRAM_II")
                || tempWord.equalsIgnoreCase("RLDRAM_III")
                || tempWord.equalsIgnoreCase("LPDDR2_SDRAM"))) {
              continue;
            }
          }
          if (((String) userControllerSelected.get(0))
              .equalsIgnoreCase(tempWord)) {
            out.println(tempWord + "-1");
          } else {
            out.println(tempWord + "-0");
          }
        }
      } else {
        // Otherwise only the three multi-controller types are written, each with its count in the
        // stored list.
        out.println("DDR3_SDRAM-"
            + Collections.frequency(userControllerSelected, "DDR3_SDRAM"));
        out.println("QDRIIPLUS_SRAM-"
            + Collections.frequency(userControllerSelected, "QDRIIPLUS_SRAM"));
        out.println("RLDRAM_II-"
            + Collections.frequency(userControllerSelected, "RLDRAM_II"));
      }
      out.close();
    }
  }
}
