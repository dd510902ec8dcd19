/*
 * Builds a GridBagLayout form from a GuiObject's data. addElements walks the element tree
 * depth-first, skipping null and hidden elements and descending into nested parents. addParam
 * appends one row per parameter at the shared row counter. Each widget's listener writes straight
 * into its GuiParameter. Every listener is also paired with a remover, so removeListeners can
 * detach them all, after which edits stop reaching the parameters.
 */
package ui.frmwork.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.frmwork.GuiCommon;
import ui.frmwork.GuiCommonParent;
import ui.frmwork.GuiCommonVector;
import ui.frmwork.GuiData;
import ui.frmwork.GuiObject;
import ui.frmwork.GuiParam;
import ui.frmwork.GuiParameter;
import ui.frmwork.StringPairVector;
import ui.frmwork.xguifrmwrki;

/**
 * Shows the parameters of a GUI object as plain Swing widgets, one row each: a combo box for a
 * parameter with choices, a check box for a boolean, a text field for text and hex values, and a
 * text field with a browse button for a file. Each widget writes its value back to the parameter.
 */
public class GuiObjectPanel extends JPanel {

  /**
   * One entry per widget, each detaching exactly what that widget was given. Cleared after
   * running, so a second removeListeners call does nothing.
   */
  private final ArrayList<Runnable> listenerRemovers = new ArrayList<>();
  /**
   * Next free grid row. addParam takes it and increments it, and the filler uses the value left at
   * the end: three parameters fill rows 0 to 2, and the filler goes in row 3.
   */
  private int row = 0;

  public GuiObjectPanel(GuiObject gui) {
    super(new GridBagLayout());
    GuiData data = gui.getGuiData();
    if (data != null) {
      addElements(data);
    }
    // Takes the space left below the rows, so they stay at the top.
    GridBagConstraints filler = new GridBagConstraints();
    filler.gridy = row;
    filler.weighty = 1.0;
    // The filler takes all vertical weight, so the parameter rows keep their natural height.
    add(new JLabel(), filler);
  }

  /**
   * Removes the listeners the widgets were given, so they no longer write to the parameters.
   */
  public void removeListeners() {
    for (Runnable remover : listenerRemovers) {
      remover.run();
    }
    listenerRemovers.clear();
  }

  private void addElements(GuiCommonParent parent) {
    GuiCommonVector elements = parent.getGuiElements();
    for (int i = 0; i < elements.size(); i++) {
      GuiCommon element = elements.get(i);
      if (element == null || !element.isVisible()) continue;
      // The type checks run on the native downcast result, not on element. An element that is
      // neither a GuiParam nor a GuiCommonParent adds nothing.
      Object typed = xguifrmwrki.HXGuiCommon_downcast(GuiCommon.getCommonPtr(element));
      if (typed instanceof GuiParam) {
        addParam((GuiParam) typed);
      } else if (typed instanceof GuiCommonParent) {
        // Nested parents are flattened into this one grid, their rows following in tree order.
        addElements((GuiCommonParent) typed);
      }
    }
  }

  private void addParam(GuiParam param) {
    final GuiParameter parameter = param.getParameter();
    // A parameter-less element takes no row.
    if (parameter == null) return;

    int widget = param.getWidget();
    JComponent editor;
    // A BOOL parameter always gets a check box, even when its widget says combo box or text.
    if (widget == GuiParam.CHECK_BOX || parameter.getParamType() == GuiParameter.BOOL) {
      final JCheckBox box = new JCheckBox();
      // parseBoolean is true only for "true", ignoring case; any other value, including null,
      // leaves the box unchecked.
      box.setSelected(Boolean.parseBoolean(parameter.getValue()));
      final ActionListener listener = e -> parameter.setValue(Boolean.toString(box.isSelected()));
      box.addActionListener(listener);
      listenerRemovers.add(() -> box.removeActionListener(listener));
      editor = box;
    } else if (widget == GuiParam.COMBO_BOX || widget == GuiParam.RADIO_GROUP) {
      final JComboBox<String> combo = new JComboBox<>();
      StringPairVector range = parameter.getRange();
      for (int i = 0; i < range.size(); i++) {
        // Only the first string of each pair is shown, and that same string is written back.
        combo.addItem(range.get(i).getFirst());
      }
      // A value not among the items leaves the first item selected. The listener is added only
      // after this, so filling and selecting the combo never writes to the parameter.
      combo.setSelectedItem(parameter.getValue());
      final ActionListener listener = e -> {
        // Guards against an empty combo, where nothing can be selected.
        if (combo.getSelectedItem() != null) {
          parameter.setValue((String) combo.getSelectedItem());
        }
      };
      combo.addActionListener(listener);
      listenerRemovers.add(() -> combo.removeActionListener(listener));
      editor = combo;
    } else if (widget == GuiParam.FILE_BROWSER) {
      final JTextField field = createTextField(parameter);
      final JButton browse = new JButton("...");
      final ActionListener listener = e -> {
        // The chooser opens at the path now in the field.
        JFileChooser chooser = new JFileChooser(field.getText());
        if (chooser.showOpenDialog(GuiObjectPanel.this) == JFileChooser.APPROVE_OPTION) {
          field.setText(chooser.getSelectedFile().getPath());
          // Written only on approval; cancelling leaves both the field and the parameter as they
          // were.
          parameter.setValue(field.getText());
        }
      };
      browse.addActionListener(listener);
      listenerRemovers.add(() -> browse.removeActionListener(listener));
      JPanel filePanel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;
      filePanel.add(field, c);
      c.weightx = 0.0;
      filePanel.add(browse, c);
      // Set on the inner widgets because disabling a Swing container does not disable its
      // children.
      field.setEnabled(param.getEnabled());
      browse.setEnabled(param.getEnabled());
      editor = filePanel;
    } else {
      editor = createTextField(parameter);
    }
    editor.setEnabled(param.getEnabled());
    editor.setToolTipText(param.getTooltip());

    GridBagConstraints c = new GridBagConstraints();
    // The row is used even when no label is shown, which leaves column 0 empty for that row.
    c.gridy = row++;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    if (param.isLabelDisplayed()) {
      c.gridx = 0;
      add(new JLabel(param.getDisplayName()), c);
    }
    c.gridx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1.0;
    // Column 1 takes all horizontal weight and fills it, so editors stretch with the panel while
    // labels keep their width.
    add(editor, c);
  }

  /**
   * A text field that writes its text to the parameter on Enter and when it loses focus.
   */
  private JTextField createTextField(final GuiParameter parameter) {
    // The field is 20 columns wide and starts with the parameter's current value.
    final JTextField field = new JTextField(parameter.getValue(), 20);
    final ActionListener listener = e -> parameter.setValue(field.getText());
    final FocusListener focusListener = new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        // Enter followed by a focus change writes the same text twice; each write goes through
        // setValue.
        parameter.setValue(field.getText());
      }
    };
    field.addActionListener(listener);
    field.addFocusListener(focusListener);
    listenerRemovers.add(() -> {
      field.removeActionListener(listener);
      field.removeFocusListener(focusListener);
    });
    return field;
  }
}
