/*
 * Edits one SyntaxStyle through check boxes and combo boxes laid out in a property grid. The panel
 * keeps a working style object: setStyle first writes the current control values into the old
 * style, then loads the new one into the controls, and getStyle writes the controls back before
 * returning. The controls form two groups, font and foreground versus background, effect and
 * colors, and setColorOptionsVisible shows exactly one group at a time. Edits made in the controls
 * reach the style only when getStyle or setStyle is called.
 */
package ui.dlg.common;

import com.jidesoft.combobox.ColorExComboBox;
import com.jidesoft.editor.SyntaxStyle;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.Vector;

import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.editor.DefaultSyntaxStyle;

public class FontStylePanel extends HPanel
{
   public final static String[] EFFECT_NAMES = {"None", "Underlined", "Waved", "Strikethrough", "Bordered"};

   public FontStylePanel()
   {
      super();
      buildUi();
   }

   /**
    * The two groups are complementary: true shows background, effect, effect color and stripe
    * color; false shows font, bold, italic and foreground.
    */
   public void setColorOptionsVisible(boolean showColorOptions)
   {
      fontLabel.setVisible(!showColorOptions);
      fontPanel.setVisible(!showColorOptions);
      italicBox.setVisible(!showColorOptions);
      italicBox.setVisible(!showColorOptions);
      boldBox.setVisible(!showColorOptions);
      boldBox.setVisible(!showColorOptions);
      foregroundLabel.setVisible(!showColorOptions);
      foregroundBox.setVisible(!showColorOptions);

      backgroundLabel.setVisible(showColorOptions);
      backgroundBox.setVisible(showColorOptions);
      effectLabel.setVisible(showColorOptions);
      effectBox.setVisible(showColorOptions);
      effectColorLabel.setVisible(showColorOptions);
      effectColorBox.setVisible(showColorOptions);
      stripeColorLabel.setVisible(showColorOptions);
      stripeColorBox.setVisible(showColorOptions);
   }

   /**
    * Controls are copied into the style first, so the returned object carries any edits not yet
    * saved; it is the panel's own instance, not a copy.
    */
   public SyntaxStyle getStyle()
   {
      saveControlsToStyle();
      return style;
   }

   /**
    * Passing null installs a fresh DefaultSyntaxStyle instead of leaving the panel without a
    * style.
    */
   public void setStyle(SyntaxStyle value)
   {
      // Saving before the swap keeps edits made in the controls in the previously shown style
      // object rather than losing them.
      saveControlsToStyle();

      if (value == null)
         style = new DefaultSyntaxStyle();
      else
         style = value;

      loadStyleToControls();

   }

   /**
    * Rows are numbered by y and increased after each row: font 0, background 1, foreground 2,
    * effect 3, effect color 4, stripe color 5.
    */
   protected void buildUi()
   {
      PropertyPanel gridPanel = new PropertyPanel(true);
      gridPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
      GridPanel panel = gridPanel.getGridPanel();
      GridBagConstraints gc = new GridBagConstraints();
      int y = 0;

      String tip = "Font options";
      fontLabel = panel.createLabel(0, y, "Font:", RdiResource.HStylePanel_FONT_OPTIONS);

      fontPanel = new HPanel(new GridLayout(1, 2, 0, -5));

      tip = "Check to make the font bold";
      boldBox = new ResourceCheckBox("Bold", RdiResource.HStylePanel_CHECK_TO_MAKE_FONT_BOLD);

      tip = "Check to make the font italic";
      italicBox = new ResourceCheckBox("Italic", RdiResource.HStylePanel_CHECK_TO_MAKE_FONT_ITALIC);

      fontPanel.add(boldBox);
      fontPanel.add(italicBox);
      // Bold and italic share one grid cell, side by side in a one-row, two-column grid.
      panel.addComponent(1, y++, fontPanel, false);

      // Syntax Background
      tip = "Set the background color for the selected style";
      backgroundLabel = panel.createLabel(0, y, "Background:", RdiResource.HStylePanel_SET_BACKGROUND_COLOR_FOR_SELECTED);
      backgroundBox = panel.createColorComboBox(1, y++, null, RdiResource.HStylePanel_SET_BACKGROUND_COLOR_FOR_SELECTED, false, true);
      backgroundLabel.setLabelFor(backgroundBox);

      // Syntax Foreground
      tip = "Set the foreground color for the selected style";
      foregroundLabel = panel.createLabel(0, y, "Foreground:", RdiResource.HStylePanel_SET_BACKGROUND_COLOR_FOR_SELECTED);
      foregroundBox = panel.createColorComboBox(1, y++, null, RdiResource.HStylePanel_SET_BACKGROUND_COLOR_FOR_SELECTED, false, true);
      foregroundLabel.setLabelFor(foregroundBox);

      // The combo's positions follow EFFECT_NAMES, and those positions are what
      // loadStyleToControls and saveControlsToStyle exchange with the style.
      Vector items = new Vector(Arrays.asList(EFFECT_NAMES));
      tip = "Set the effect for the selected style";
      effectLabel = panel.createLabel(0, y, "Effect:", RdiResource.HStylePanel_SET_EFFECT_FOR_SELECTED_STYLE);
      effectBox = panel.createComboBox(1, y++, null, RdiResource.HStylePanel_SET_EFFECT_FOR_SELECTED_STYLE, items.iterator(), false, true);
      effectLabel.setLabelFor(effectBox);

      tip = "Set the effect color for the selected style";
      effectColorLabel = panel.createLabel(0, y, "Effect Color:", RdiResource.HStylePanel_SET_EFFECT_COLOR_FOR_SELECTED);
      effectColorBox = panel.createColorComboBox(1, y++, null, RdiResource.HStylePanel_SET_EFFECT_COLOR_FOR_SELECTED, false, true);
      effectColorLabel.setLabelFor(effectColorBox);

      tip = "Set the stripe color in the marker area for the selected style";
      stripeColorLabel = panel.createLabel(0, y, "Stripe Color:", RdiResource.HStylePanel_SET_STRIPE_COLOR_IN_MARKER_AREA);
      stripeColorBox = panel.createColorComboBox(1, y++, null, RdiResource.HStylePanel_SET_STRIPE_COLOR_IN_MARKER_AREA, false, true);
      stripeColorLabel.setLabelFor(stripeColorBox);

      // Placing the grid at NORTH keeps it at its preferred height when the panel is taller.
      this.setLayout(new BorderLayout());
      this.add(gridPanel, BorderLayout.NORTH);
   }

   /**
    * Copies every style attribute into its control; the null guard makes this a no-op when no
    * style is set.
    */
   protected void loadStyleToControls()
   {
      if (style != null)
      {
         boldBox.setSelected(style.isBold());
         italicBox.setSelected(style.isItalic());
         backgroundBox.setSelectedColor(style.getBackground());
         foregroundBox.setSelectedColor(style.getForeground());
         // The stored effect value is used directly as the combo index, so reordering EFFECT_NAMES
         // changes which name a stored effect shows.
         effectBox.setSelectedIndex(style.getEffect());
         effectColorBox.setSelectedColor(style.getEffectColor());
         stripeColorBox.setSelectedColor(style.getStripeColor());
      }
   }

   /**
    * Rebuilds the whole style from the controls, so every attribute is overwritten, including ones
    * the hidden group currently shows.
    */
   protected void saveControlsToStyle()
   {

      if (style != null)
      {
         // Flags combine with Font constants: bold and italic both checked gives PLAIN | BOLD |
         // ITALIC = 0 | 1 | 2 = 3.
         int fontStyle = Font.PLAIN;
         if (boldBox.isSelected())
            fontStyle |= Font.BOLD;
         if (italicBox.isSelected())
            fontStyle |= Font.ITALIC;
         style.setFontStyle(fontStyle);

         style.setBackground(backgroundBox.getSelectedColor());
         style.setForeground(foregroundBox.getSelectedColor());
         style.setEffect(effectBox.getSelectedIndex());
         style.setEffectColor(effectColorBox.getSelectedColor());
         style.setStripeColor(stripeColorBox.getSelectedColor());
      }
   }

   /**
    * Starts as a default style so getStyle works before any setStyle call.
    */
   private SyntaxStyle style = new DefaultSyntaxStyle();

   private ResourceCheckBox italicBox;
   private ResourceCheckBox boldBox;

   private ColorExComboBox backgroundBox;
   private ColorExComboBox foregroundBox;
   private HComboBox effectBox;
   private ColorExComboBox effectColorBox;
   private ColorExComboBox stripeColorBox;

   private HLabel fontLabel;
   private HLabel backgroundLabel;
   private HLabel foregroundLabel;
   private HLabel effectLabel;
   private HLabel effectColorLabel;
   private HLabel stripeColorLabel;
   private HPanel fontPanel;
}
