/*
 * Provides an editable combo box bound to one model parameter whose items come from the
 * parameter's discrete choices or its numeric range. Model notifications drive onModelAdded, which
 * applies visibility, repopulates and reselects through initialize, and sets colour, enabled state
 * and border. Typing refilters the list on each key release through filterItems and populateItems;
 * Enter applies the text, and losing focus applies it silently and restores the full list. The
 * editor text component, the parameter and the model are shared by all these paths.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.UserParameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVectorIterator;
import ui.customizerjni.StringPairVector;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;

public class ParamComboBox2 extends HComboBox implements ActionListener, FocusListener, KeyListener, ParamWidgetHost {

   HACGCJModel paramModel;
   HACGCGuiParam param;
   JLabel _label;
   JTextComponent editor;
   private boolean suppressEvents;
   private Border defaultBorder;

   public ParamComboBox2(HACGCJModel paramModel, HACGCGuiParam p, HResource resource) {
      super(resource);
      this.paramModel = paramModel;
      param = p;

      Parameter parameter = getParam().getXMLParam();
      String dName = param.getDisplayName();

      // An empty display name falls back to the parameter's own name for the label and accessible
      // name.
      if (dName == null || dName.length() == 0) {
         dName = parameter.getName();
      }

      if (getParam().isLabelDisplayed()) {
         _label = new HLabel(dName, (HResource) null);
         _label.setLabelFor(this);
         String str = getName();
         if (Strings.isValid(str)) {
            // The component name gets the parameter name appended, so a name "Depth" with
            // parameter name "DEPTH" becomes "Depth (DEPTH)".
            if (Strings.isValid(getDefaultText())) {
               StringBuilder s = new StringBuilder(str);
               s.append(" (");
               s.append(getDefaultText());
               s.append(")");
               setName(s.toString());
            }
         }
      } else {
         if (Strings.isValid(dName)) {
            LabelNameUtils.applyNameFromText(this, dName);
            if (Strings.isValid(getDefaultText())) {
               setName(getName() + " (" + getDefaultText() + ")");
            }
         } else {
            if (Strings.isValid(getDefaultText())) {
               setName(getDefaultText());
            }
         }
      }

      suppressEvents = false;

      // The editor must be fetched before onModelAdded, which colours its text, and defaultBorder
      // is saved before a parameter border replaces it so it can be passed on for later border
      // updates.
      editor = (JTextComponent) getEditor().getEditorComponent();
      defaultBorder = getBorder();

      onModelAdded(paramModel);

      setEditable(true);

      editor.addKeyListener(this);
      editor.addFocusListener(this);

      this.paramModel.addListener(this);

      putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
   }

   protected HACGCGuiParam getParam() {
      return param;
   }

   public JLabel getLabel() {
      return _label;
   }

   public void hideLabel() {
      _label.setVisible(false);
   }

   protected void initialize() {
      // The listener is detached while the items are rebuilt and reselected so those programmatic
      // changes are not delivered to it, and it is reattached at the end.
      removeActionListener(this);

      UserParameter p = getParam().getXMLParam();
      // The list is rebuilt only when the parameter reports its range changed or the box is still
      // empty; the flag is then cleared so the next refresh keeps the existing items.
      if (p.isRangeUpdated() || (getItemCount() == 0)) {

         removeAllItems();

         populateItems(true, "");

         // reset the flag
         p.setRangeUpdated(false);
      }

      // When the range yields no items, for example a parameter with no range type, the current
      // value is added as a plain string so something can be shown.
      if (getItemCount() < 1) {
         addItem(p.getCurrentValue());
      }

      // select item based on parameter value
      for (int i = 0; i < getItemCount(); ++i) {
         Object o = getItemAt(i);

         // Choice items match on the first element of their pair and stop at the first hit; plain
         // string items match by equals.
         if (o instanceof ComboOption) {
            if (((ComboOption) o).getParamItem().getFirst().equals(p.getCurrentValue())) {
               setSelectedItem(o);
               break;
            }
         } else {
            if (p.getCurrentValue().equals(o)) {
               setSelectedItem(o);
            }
         }
      }
      addActionListener(this);
   }

   @Override
   public void onModelRemoved(HACGCJModel model) {
      Parameter parameter = getParam().getXMLParam();

      if (parameter != null) {

         // A valid parameter restores its normal tooltip only when the flag is set; an invalid one
         // shows its error message and sets the flag, so the next valid notification puts the
         // normal tooltip back.
         if (parameter.isValidState()) {
            if (param.isTooltipUpdated()) {
               setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
               if (getLabel() != null) {
                  getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
               }
               param.setTooltipUpdated(false);
            }
         } else {
            String t = parameter.getComponent().getStringErrorMessage(parameter);
            if (t != null && t.length() > 0) {
               setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, t) + " </html>");
               if (getLabel() != null) {
                  getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, t) + " </html>");
               }
            }

            param.setTooltipUpdated(true);
         }
      }

   }

   @Override
   public void onModelAdded(HACGCJModel model) {
      Parameter p = getParam().getXMLParam();

      if (p != null) {

         boolean visible = getParam().getVisible();

         setVisible(visible);

         if (getLabel() != null) {
            // The label shows only when the box is visible and the parameter asks for a label.
            _label.setVisible(visible && getParam().isLabelDisplayed());
         }

         // A hidden parameter skips repopulating and styling entirely.
         if (!visible) {
            return;
         }

         initialize();

         // Invalid parameter values are shown in red text in the editor.
         if (p.isValidState()) {
            editor.setForeground(Color.black);
         } else {
            editor.setForeground(Color.red);
         }

         if (getLabel() != null) {
            String dName = getParam().getDisplayName();
            _label.setText((dName == null || dName.length() == 0) ? p.getName() : dName);
         }

         // The box is enabled only when the parameter is enabled and not locked.
         setEnabled(getParam().getEnabled() && !getParam().getLocked());

         GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);

         TextWrapUtil.setParamBorder(this, param, defaultBorder);

      }
   }

   @Override
   public void addTo(LayoutRow row, boolean fillWidth, boolean fillHeight, boolean labelRight, String text1, String text2, String text3) {
      if (getLabel() != null) {
         // The label cell is added before the box; labelRight switches the label cell's fourth
         // argument between 1 and 0.
         row.addCell(new LayoutComponent(getLabel(), false, false, labelRight ? 1 : 0, 0));
      }

      boolean fillCell = fillHeight || fillWidth;
      row.addCell(new LayoutComponent(this, fillCell, false, 0, 1));
   }

   @Override
   public void actionPerformed(ActionEvent e) {

   }

   @Override
   public void focusGained(FocusEvent e) {

   }

   @Override
   public void focusLost(FocusEvent e) {
      // All of the focus-loss handling runs only while the model reports isInitial.
      if (!paramModel.isInitial()) {
         return;
      }

      int found = 0;
      ComboBoxModel model = getModel();
      SwingUtils.setWaitCursor(paramModel.getPanel());
      for (int i = 0; i < model.getSize(); ++i) {
         if ((model.getElementAt(i).toString()).equals(editor.getText())) {
            found = 1;
            break;
         }
      }
      // Text that matches no item's string form falls back to the first item.
      if (found == 0) {
         setSelectedItem(getItemAt(0));
      }

      UserParameter p = getParam().getXMLParam();

      if (p != null) {
         // The typed text is applied through the silent variant, and only when it differs from the
         // parameter's current value.
         if (!p.getCurrentValue().equals(editor.getText())) {
            paramModel.applyStringPairSilently(getParam().getName(), editor.getText());
         }
      }

      SwingUtils.setWaitCursor(paramModel.getPanel());
      // Clears the box and refills it with the full list, keeping the current selection.
      Object selected = getSelectedItem();
      removeAllItems();
      populateItems(true, "");
      setSelectedItem(selected);

      // The popup shows at most eight rows, fewer when there are fewer items.
      if (getItemCount() < 8) {
         setMaximumRowCount(getItemCount());
      } else {
         setMaximumRowCount(8);
      }
      SwingUtils.setDefaultCursor(paramModel.getPanel());

   }

   @Override
   public void keyPressed(KeyEvent e) {

      // Enter applies the typed text only while the popup is closed, and only when it differs from
      // the current value.
      if (SwingUtils.isEnterKeyEvent(e) && !this.isPopupVisible()) {
         UserParameter p = getParam().getXMLParam();

         if (p != null) {
            if (!p.getCurrentValue().equals(editor.getText())) {
               paramModel.applyStringPairWithFlag(true, getParam().getName(), editor.getText());
            }
         }
      }
   }

   @Override
   public void keyReleased(KeyEvent e) {

      // Escape and the arrow keys are left to popup navigation so they do not refilter the list.
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
         return;
      }

      // Backspace and Delete are flagged so filterItems keeps the caret where it was instead of
      // moving it to the end.
      boolean delete = (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() == KeyEvent.VK_DELETE);

      int caretPos = editor.getCaretPosition();

      filterItems(editor.getText(), caretPos, delete, e);
   }

   @Override
   public void keyTyped(KeyEvent e) {

   }

   private void filterItems(String text, int caretPos, boolean delete, KeyEvent e) {

      // filters based on what the user typed into the combobox
      // removes all items, then add items with a matching substring

      int index = 0;

      ComboBoxModel model = getModel();

      // Enter closes the popup; every other key opens it so the filtered matches are visible.
      if (SwingUtils.isEnterKeyEvent(e)) {
         hidePopup();
      } else {
         showPopup();
      }

      // navigation, insert and shift keys don't change the filter
      if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_HOME
            || e.getKeyCode() == KeyEvent.VK_END || e.getKeyCode() == KeyEvent.VK_INSERT || e.getKeyCode() == KeyEvent.VK_SHIFT) {
         // do nothing
      } else {

         // The list is rebuilt with only the items whose text contains the typed text.
         removeAllItems();

         populateItems(false, text);

         StringPair sp = new StringPair();
         sp.setSecond(text);
         sp.setFirst(text);

         editor.setForeground(Color.BLACK);

         // The size is read after the filtered fill but before any full refill, so it stays 0
         // below when nothing matched.
         int size = model.getSize();

         // No match turns the text red and restores the full list so the user still has choices.
         if (size == 0) {
            editor.setForeground(Color.RED);

            populateItems(true, "");
         }

         // Selecting an option built from the typed text keeps what the user typed in the editor
         // instead of the first filtered item.
         setSelectedItem(new ComboOption(sp));

         // After a deletion, no match or Enter the caret returns to where it was; otherwise it
         // moves to the end of the text.
         if (delete || size == 0) {
            index = caretPos;
            editor.setCaretPosition(index);
         } else {
            if (SwingUtils.isEnterKeyEvent(e)) {
               index = caretPos;
               editor.setCaretPosition(index);
            } else {
               index = editor.getText().length();
               editor.setCaretPosition(index);
            }

         }
      }
      // 'moveCaretPosition' may throw IllegalArgumentException 'bad location', just eat it
      try {
         // Extends a selection from the caret just placed back to the original caret position.
         editor.moveCaretPosition(caretPos);
      } catch (IllegalArgumentException ex) {
      }

      // this is to limit the viewable rows to the 'N' number of rows in list,
      // else if less than N items then limit the viewable rows
      if (getItemCount() < 8) {
         // For example, typing "1" in a range of 0 to 15 leaves 1 and 10 through 15, seven items,
         // so seven rows are shown.
         setMaximumRowCount(getItemCount());
      } else {
         setMaximumRowCount(8);
      }

   }

   public void populateItems(boolean showAll, String text) {
      Parameter p = getParam().getXMLParam();

      // A parameter without a range type adds no items here.
      if (p.getRangeType() == RangeType.NONE) {

      } else if (p.getRangeType() == RangeType.DISCRETE) {

         StringPairVector choicesVector = new StringPairVector();
         p.getChoicesList(choicesVector);

         StringPairVectorIterator e = choicesVector.iterator();

         while (e.hasNext()) {

            StringPair sp = e.next();

            // Each choice is copied into a new pair, so the items hold their own pair objects
            // rather than those returned by the iterator.
            StringPair copy = new StringPair();
            copy.setSecond(sp.getSecond());
            copy.setFirst(sp.getFirst());

            ComboOption option = new ComboOption(copy);

            // Discrete choices match case-insensitively on their string form; showAll ignores the
            // text, and an empty text matches every choice.
            if (option.toString().toUpperCase().contains(text.toUpperCase()) || showAll) {
               addItem(new ComboOption(copy));
            }
         }
      }

      // populate based on range of parameter
      else {

         // Numeric ranges are inclusive, so a minimum of "0" and a maximum of "3" produce the
         // items "0", "1", "2" and "3".
         long min = CustomizerUtils.convertStringToLong(p.getMinimumValue());
         long max = CustomizerUtils.convertStringToLong(p.getMaximumValue());

         for (long i = min; i <= max; ++i) {
            String option = String.format("%d", i);
            StringPair sp = new StringPair();
            sp.setSecond(option);
            sp.setFirst(option);

            ComboOption choices = new ComboOption(sp);

            // Each value is formatted in decimal, and both halves of its pair hold that string.
            if (option.contains(text.toUpperCase()) || showAll) {
               addItem(new ComboOption(sp));
            }
         }
      }
   }

   @Override
   public String getDefaultText() {
      // Returns the parameter's name, or null when no parameter is set.
      return getParam() != null ? getParam().getName() : null;
   }

}
