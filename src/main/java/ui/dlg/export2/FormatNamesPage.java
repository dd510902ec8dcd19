/*
 * Format Names wizard page. It builds the prefix field, the cell-name or numeric suffix radios and
 * a sample label, stores them in the dialog, and wires listeners so that prefix typing refreshes
 * both the description and the sample while radio clicks refresh the sample. The sample and
 * description read the selection from dialog.selectDialog, so the Select Cells page must have
 * built its picker before this page's content is created.
 */
package ui.dlg.export2;

import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

class FormatNamesPage extends ResourceWizardPage {

   public static final String TITLE = "Format Names";

   public static final String DESCRIPTION = "Specify a naming scheme for the new Pblocks";

   final CreatePblockDialog dialog;

   public FormatNamesPage(CreatePblockDialog dialog) {
      super(TITLE, DESCRIPTION, ResourceStrings.CreatePblockDialog_SPECIFY_NAMING_SCHEME_FOR_NEW);

      this.dialog = dialog;
   }

     /**
      * The prefix defaults to "pblock_". The updates run once at the end so the description and
      * sample match the default prefix and the selection before the user types anything.
      */
     public JComponent createWizardContent() {
      GridPanel panel = new GridPanel();

      int row = 0;

      dialog.prefixField = panel.createTextField(0, row++, "Prefix:", "pblock_",
            Character.valueOf('P'), ResourceStrings.CreatePblockDialog_PREFIX, true, true);

      String[] names = new String[] { "Cell name", "Numeric" };

      HResource[] resources = new HResource[] {
            ResourceStrings.CreatePblockDialog_CELL_NAME,
            ResourceStrings.CreatePblockDialog_NUMERIC };

      String items = "Suffix";

      ResourceRadioButton[] buttons = panel.createRadioButtonsPanel(0, row++,
            1, items, names, resources, 0, false, true);

      dialog.cellNameRadio = buttons[0];
      dialog.numericRadio = buttons[1];

      JPanel sample = new HPanel(new FlowLayout(FlowLayout.LEFT));
      sample.setBorder(new TitledBorder2("Sample"));
      dialog.sampleLabel = new HLabel(ResourceStrings.CreatePblockDialog_SAMPLE);
      sample.add(dialog.sampleLabel);
      panel.addComponent(0, row, sample, true);

      // The same NamingActionListener serves both radios, because either choice changes how the
      // sample is named.
      dialog.prefixField.addKeyListener(new CellNameKeyListener(this));
      NamingActionListener numericListener = new NamingActionListener(
            this);
      dialog.numericRadio.addActionListener(numericListener);
      dialog.cellNameRadio.addActionListener(numericListener);

      updateNamingHint();
      updateSample();

      return panel;
   }

   /**
    * Puts the selection count into the description. A count of 1 gives "the new Pblock.", and any
    * other count, 0 included, gives for example "the 3 new Pblocks."
    */
   final void updateNamingHint() {
      int count = dialog.selectDialog.getSelectables().size();
      String mainDesc = "Specify a naming scheme for the ";

      String a = "Specify a naming scheme for the new Pblock.";
      String a1;
      switch (count) {
      case 1:
         a1 = mainDesc + "new Pblock.";
         break;

      default:
         a1 = mainDesc + count + " new Pblocks.";
         break;
      }

      setDescriptionAndResource(a1, ResourceStrings.CreatePblockDialog_SPECIFY_NAMING_SCHEME_FOR_NEW);
   }

   /**
    * Shows at most the first two generated names, joins them with ", ", adds "..." when more than
    * two cells are selected, and truncates the result to 64 characters. It needs at least one
    * selected cell, because next() on an empty iterator throws NoSuchElementException.
    */
   final void updateSample() {
      String prefix = dialog.prefixField.getText();

      Iterator iterator = dialog.selectedCells().iterator();
      Selectable firstCell = (Selectable) iterator.next();
      Selectable secondCell = null;
      if (iterator.hasNext())
         secondCell = (Selectable) iterator.next();
      String firstName = "";
      String secondName = "";

      int last = 1;

      if (dialog.cellNameRadio.isSelected()) {
         firstName = CreatePblockDialog.nameForCell(dialog.floorplan, prefix, firstCell);
         if (secondCell != null) {
            secondName = CreatePblockDialog.nameForCell(dialog.floorplan, prefix, secondCell);
         }
      } else { // numeric
         firstName = dialog.floorplan.getUniqueName(prefix, 1);
         if (secondCell != null) {
            // Find the next available name
            last = CreatePblockDialog.parseSuffixNumber(prefix, firstName);
            secondName = dialog.floorplan.getUniqueName(prefix, last + 1);
         }
      }

      String a = firstName;
      if (dialog.selectedCells().size() >= 2) {
         a += ", " + secondName;
      }
      if (dialog.selectedCells().size() > 2) {
         a += "...";
      }
      String b = a;
      b = Strings.truncate(b, 64);
      dialog.sampleLabel.setText(b);
   }

   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      fireButtonEvent(3301, "NEXT");
      // Reads summaryPage, which initPages assigns when it creates the pages.
      dialog.setNextPage(dialog.summaryPage);
   }
}
