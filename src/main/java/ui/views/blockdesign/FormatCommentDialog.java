/*
 * Edits the text size, border width, border color, text color and fill color of a comment on a
 * BlockCanvas, and applies them to every selected comment block plus the comment the dialog was
 * opened for. createActionContent seeds each control from the comment or from the preferred
 * defaults, and wires listeners that call refreshState whenever a choice changes. refreshState
 * enables a reset button only when its color differs from the default. onOK checks the input, maps
 * default colors to null and hands the values to the CommentManager.
 */
package ui.views.blockdesign;

import com.jidesoft.combobox.ColorExComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Comment;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.wizard.ColorComboBox2;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

public class FormatCommentDialog extends AbstractInfoDialog {
    private BlockCanvas host;
    private Comment comment;

    /**
     * Package-visible so the listener classes in this package can read and set these colors.
     */
    ColorExComboBox textColorBox;
    ColorExComboBox fillColorBox;
    ColorExComboBox borderColorBox;

    /**
     * Holds the border widths 0 to 6; index 0 means no border, and BorderLineListener and
     * refreshState rely on that.
     */
    HComboBox           borderLineBox;
    private ResourceButton2 borderResetButton;
    private ResourceButton2 textResetButton;
    private ResourceButton2 fillResetButton;

    private ResourceTextField textSizeField;

    public FormatCommentDialog(BlockCanvas host, Comment comment) {
        super(host.getTopLevelFrame(), "Format Comment");
        this.comment = comment;
        this.host = host;
        createPanels();
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(350.0F));
    }

    protected String getInfoText() {
        return "Set various formatting attributes for the selected comment.";
    }

    protected HResource getInfoResource() {
        return PAResourceEtoH.FormatCommentDialog_SET_VARIOUS_FORMATTING_ATTRIBUTES;
    }

    protected Component createActionContent() {
        GridPanel gridPanel = new GridPanel();
        int i = host.getSelectionController().getCommentFont(comment).getSize();
        int j = 0;
        ArrayList<Integer> borderWidths = new ArrayList<Integer>();
        // Border width choices 0 through 6, so each list index equals its width.
        for (int k = 0; k < 7; k++)
            borderWidths.add(k);

        textSizeField = gridPanel.createTextField(
            0, j++, "Text size: ", Integer.toString(i), PAResourceEtoH.FormatCommentDialog_TEXT_SIZE, true, true);
        borderLineBox = gridPanel.createComboBox(
            0, j++, "Border line:", PAResourceEtoH.FormatCommentDialog_BORDER_LINE, borderWidths.iterator(), false, true);
        borderLineBox.setRenderer(new BorderLineRenderer());
        borderLineBox.setSelectedItem(host.getSelectionController().getLineWidth(comment));
        boolean hasBorder = host.getSelectionController().getLineWidth(comment) != 0;
        // Added after the initial selection, because at that point borderColorBox is still null
        // and BorderLineListener reads it.
        borderLineBox.addActionListener(new BorderLineListener(this));
        borderColorBox = new ColorComboBox2();
        gridPanel.createLabel(
            0, j, "Border color: ", PAResourceEtoH.FormatCommentDialog_BORDER_COLOR);
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(borderColorBox, "Center");
        String borderResetText = "Reset to default color";
        borderResetButton = new ResourceButton2(
            "", HIcon.RELOAD.getIcon(), PAResourceEtoH.FormatCommentDialog_RESET_TO_DEFAULT_COLOR);
        borderResetButton.setPreferredSize(new Dimension(26, 26));
        borderResetButton.setToolTipText(
            HToolTipUtils.generateDetailedToolTipText(borderResetText, PAResourceEtoH.FormatCommentDialog_RESET_TO_DEFAULT_COLOR));
        panel.add(borderResetButton, "East");
        gridPanel.addComponent(1, j++, panel, true);
        borderResetButton.addActionListener(new ResetBorderColorListener(this));
        RefreshStateListener refreshListener = new RefreshStateListener(this);
        // The border color comes from one of three sources: none when the width is 0, the hex
        // string from comment.getColor() when it is non-empty, otherwise the preferred comment
        // border color.
        borderColorBox.setEnabled(hasBorder);
        if (!hasBorder) {
            borderColorBox.setSelectedColor(null);
        } else if (comment.getColor() != null && comment.getColor().length() > 0) {
            Color borderColor = BlockCanvas.hexToColor(comment.getColor());
            borderColorBox.setSelectedColor(borderColor);
        } else {
            borderColorBox.setSelectedColor(Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_BORDER));
        }
        textColorBox = new ColorComboBox2();
        // Unlike the other two boxes, the text color box does not offer the default-color choice.
        textColorBox.setAllowDefaultColor(false);
        gridPanel.createLabel(
            0, j, "Text color: ", PAResourceEtoH.FormatCommentDialog_TEXT_COLOR);
        // The text color is parsed as hex from comment.getAlignment() when that string is
        // non-empty, otherwise it is taken from the preferred comment text color.
        if (comment.getAlignment() != null && comment.getAlignment().length() > 0) {
            Color textColor = BlockCanvas.hexToColor(comment.getAlignment());
            textColorBox.setSelectedColor(textColor);
        } else {
            textColorBox.setSelectedColor(
                Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_TEXT));
        }
        JPanel textColorPanel = new JPanel(new BorderLayout(5, 0));
        textColorPanel.add(textColorBox, "Center");
        String textResetText = "Reset to default color";
        textResetButton = new ResourceButton2(
            "", HIcon.RELOAD.getIcon(), PAResourceEtoH.FormatCommentDialog_RESET_TO_DEFAULT_COLOR);
        textResetButton.setPreferredSize(new Dimension(26, 26));
        textResetButton.setToolTipText(
            HToolTipUtils.generateDetailedToolTipText(textResetText, PAResourceEtoH.FormatCommentDialog_RESET_TO_DEFAULT_COLOR));
        textColorPanel.add(textResetButton, "East");
        gridPanel.addComponent(1, j++, textColorPanel, true);
        textResetButton.addActionListener(new ResetTextColorListener(this));
        fillColorBox = new ColorComboBox2();
        // The fill color is set only when comment.getWeight() holds a non-empty hex string;
        // otherwise the box stays empty, which the fill reset label calls a transparent fill.
        if (comment.getWeight() != null && comment.getWeight().length() > 0) {
            Color fillColor = BlockCanvas.hexToColor(comment.getWeight());
            fillColorBox.setSelectedColor(fillColor);
        }
        gridPanel.createLabel(
            0, j, "Box fill color: ", PAResourceEtoH.FormatCommentDialog_BOX_FILL_COLOR);
        JPanel fillColorPanel = new JPanel(new BorderLayout(5, 0));
        fillColorPanel.add(fillColorBox, "Center");
        String resetFillText = "Reset to transparent fill";
        fillResetButton = new ResourceButton2(
            "", HIcon.RELOAD.getIcon(), PAResourceEtoH.FormatCommentDialog_RESET_TO_TRANSPARENT_FILL);
        fillResetButton.setPreferredSize(new Dimension(26, 26));
        fillResetButton.setToolTipText(
            HToolTipUtils.generateDetailedToolTipText(resetFillText, PAResourceEtoH.FormatCommentDialog_RESET_TO_TRANSPARENT_FILL));
        fillColorPanel.add(fillResetButton, "East");
        gridPanel.addComponent(1, j, fillColorPanel, true);
        fillResetButton.addActionListener(new ResetFillColorListener(this));
        // These listeners are added only after every box has its initial color, so seeding the
        // boxes cannot call refreshState while later reset buttons are still null.
        textColorBox.addActionListener(refreshListener);
        borderColorBox.addActionListener(refreshListener);
        fillColorBox.addActionListener(refreshListener);
        // One call sets the reset buttons for the initial colors.
        refreshState();
        return gridPanel;
    }

    /**
     * The border reset button needs a non-zero width, a color, and a color that differs from the
     * preferred border color; for example, width 2 with the default color leaves it disabled. The
     * text reset button depends only on the text color differing from its default, and the fill
     * reset button on any fill color being set. A non-zero width with no border color drops the
     * width back to index 0.
     */
    final void refreshState() {
        boolean hasColoredBorder = borderLineBox.getSelectedIndex() != 0 &&
            borderColorBox.getSelectedColor() != null;
        borderResetButton.setEnabled(hasColoredBorder &&
            !borderColorBox.getSelectedColor().equals(
                Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_BORDER)));
        textResetButton.setEnabled(!textColorBox.getSelectedColor().equals(
            Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_TEXT)));
        fillResetButton.setEnabled(fillColorBox.getSelectedColor() != null);
        if (!hasColoredBorder && borderLineBox.getSelectedIndex() != 0)
            borderLineBox.setSelectedIndex(0);
    }

    /**
     * Reads the border width and text size, warns and stops on a bad size, then clears the
     * selection and applies the same style to each collected comment.
     */
    public void onOK() {
        String borderWidthText = borderLineBox.getSelectedItem().toString();
        int i;
        try {
            i = Integer.parseInt(borderWidthText);
        } catch (NumberFormatException e) {
            return;
        }
        String textSizeText = textSizeField.getText();
        int j;
        try {
            j = Integer.parseInt(textSizeText);
        } catch (NumberFormatException e) {
            MessageDialogs.showTypedMessage(this, "Invalid text size: " + textSizeText, "Format Comment", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Sizes 6 and 100 are accepted; 5 or 101 get the same warning as non-numeric text.
        if (j < 6 || j > 100) {
            MessageDialogs.showTypedMessage(this, "Invalid text size: " + textSizeText, "Format Comment", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // A text or border color equal to its preferred default is passed on as null rather than
        // as that color, while the fill color is passed as chosen, null included.
        Color textColor = Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_TEXT).equals(textColorBox.getSelectedColor()) ? null : textColorBox.getSelectedColor();
        Color fillColor = fillColorBox.getSelectedColor();
        Color borderColor = Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_BORDER).equals(borderColorBox.getSelectedColor()) ? null : borderColorBox.getSelectedColor();
        CommentManager commentManager = host.getSelectionController();
        ArrayList comments = new ArrayList();
        host.designWindow.getSelection().findObjects(RsbObjectType.RSB_COMMENT_BLOCK, comments);
        // The dialog's own comment is added only if it is not already among the selected blocks,
        // so it is never styled twice.
        if (!comments.contains(comment))
            comments.add(comment);
        host.designWindow.getSelection().clearSelected(this);
        Selectable selectable;
        // applyStyle runs in the for header's update step, after the body has taken the next
        // element, so every collected comment gets the same width, size and colors.
        for (Iterator<?> iterator = comments.iterator(); iterator.hasNext(); commentManager.applyStyle((Comment)selectable, i, j, textColor, fillColor, borderColor))
            selectable = (Selectable)iterator.next();

        super.onOK();
    }
}
