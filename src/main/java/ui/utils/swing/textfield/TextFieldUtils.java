/*
 * Static helpers for Swing text fields. They install key, focus and document listeners, set text
 * without moving the caret, paint a placeholder and decide whether a clear icon applies. They also
 * run text access on the event thread when isRPVC is set, fire action events and scroll to a line.
 * They share no state beyond constants.
 */
package ui.utils.swing.textfield;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;

public class TextFieldUtils {
    public static void installNumpadKeyBlocker(JTextField editor) {
        editor.addKeyListener(new NumpadKeyBlocker());
    }

    /**
     * Sets up an entry field of a dialog: when it gains focus, its caret stays where it was
     * instead of moving with the focus handling.
     */
    public static void configure(JTextField field) {
        field.addFocusListener(new SelectAllOnFocus());
    }

    public static void installEnterPressBlocker(JTextField field) {
        field.addKeyListener(new EnterPressBlocker());
    }

    /**
     * Sets the text of a text component without losing the current caret position. This can be used by applications that format the
     * displayed text in a custom fashion. With normal Swing, where {@code setText} just goes down to javax.swing.text.Document#remove
     * and javax.swing.text.Document#insertString, the caret position is typically lost.
     * <p>
     * The {@code text} parameter will be displayed within the text component. {@code text} can be {@code null} which means no text to paint.
     *
     * @param textComp textComp
     * @param text     text
     */
    public static void setTextPreservingCaret(JTextComponent textComp, String text) {
        // Text that Strings.isValid rejects is replaced by an empty string before it is set.
        if (!Strings.isValid(text)) {
            text = "";
        }
        if (textComp.getCaret() instanceof DefaultCaret) {
            DefaultCaret caret = (DefaultCaret) textComp.getCaret();
            int caretUpdatePolicy = caret.getUpdatePolicy();
            // NEVER_UPDATE stops the caret from following the document changes made by setText;
            // the old policy is restored in finally even if setText throws.
            caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
            try {
                textComp.setText(text);
            } finally {
                caret.setUpdatePolicy(caretUpdatePolicy);
            }
        } else {
            // Without a DefaultCaret, the mark and dot are saved and restored by hand after the
            // text changes.
            int caretPosition = textComp.getCaret().getMark();
            int textCaretPosition = textComp.getCaretPosition();
            try {
                textComp.setText(text);
            } finally {
                int lengthOfText = textComp.getDocument().getLength();
                // Clamps both ends to the new length: mark 2 and dot 8 with a new length of 5
                // restore a selection from 2 to 5.
                if (caretPosition > lengthOfText) {
                    caretPosition = lengthOfText;
                }
                if (textCaretPosition > lengthOfText) {
                    textCaretPosition = lengthOfText;
                }
                textComp.setCaretPosition(caretPosition);
                // setCaretPosition places mark and dot together; moveCaretPosition then restores a
                // selection only when the two ends differed.
                if (textCaretPosition != caretPosition) {
                    textComp.moveCaretPosition(textCaretPosition);
                }
            }
        }
    }

    public static void paintPlaceholder(JTextField textField, String placeholder, Graphics g) {
        // Nothing is drawn for an empty placeholder, a focused field or a field that has text.
        if (placeholder == null || placeholder.isEmpty()) {
            return;
        }
        if (textField.hasFocus() || !textField.getText().isEmpty()) {
            return;
        }
        final int fieldHeight = textField.getHeight();
        final Graphics2D g2 = (Graphics2D) g;
        
        final Font font = g2.getFont();
        // On Linux a field under 19 pixels high gets a font one point smaller; elsewhere the size
        // is kept.
        final Font newFont = HSystem.isLinux() ? font.deriveFont(DateLocaleHelper.isCjkLocale()? Font.PLAIN : Font.PLAIN, fieldHeight < 19 ? font.getSize() - 1
                : font.getSize()) : font.deriveFont(DateLocaleHelper.isCjkLocale() ? Font.PLAIN : Font.PLAIN);
        final Color oldColor = g2.getColor();
        g.setFont(newFont);
        g.setColor(HColorUtils.DEFAULT_INACTIVE_TEXT_COLOR);
        
        final Insets insets = textField.getInsets();
        final FontMetrics fontMetrics = g.getFontMetrics();
        final int fontHeight = fontMetrics.getHeight();
        // Centres the baseline: with field height 24, font height 16 and bottom inset 2, ascent is
        // 14 and y is 4 + 14 = 18.
        final int ascent = fontHeight - insets.bottom;
        final int y = (fieldHeight - fontHeight) / 2 + ascent;
        final int x = textField.getInsets().left + SwingUtils.scaleSize(3.0F);

        // Rendering hints, font and colour are saved and put back, so later painting with the same
        // Graphics is unaffected.
        final RenderingHints hints = g2.getRenderingHints();
        StrokeFactory.setTextAntialiasing(g, true);
        
        g2.drawString(placeholder, x, y);
        g2.setRenderingHints(hints);
        
        g.setFont(font);
        g.setColor(oldColor);
    }

    public static final int CLEAR_ICON_SIZE = SwingUtils.scaleSize(18.0F);
    /**
     * Client property key; Boolean.TRUE lets isClearable skip its minimum width check.
     */
    public static final String IGNORE_WIDTH_PROPERTY = "Clearable.ignoreWidth";

    public static boolean isClearable(final JTextField textField) {
        // A non-black foreground on a white background, or an italic font, rules the clear icon
        // out.
        if ((!textField.getForeground().equals(Color.BLACK) && textField.getBackground().equals(Color.WHITE))
                || textField.getFont().getStyle() == Font.ITALIC) {
            return false;
        }
        
        if (!Boolean.TRUE.equals(textField.getClientProperty(IGNORE_WIDTH_PROPERTY))) {
            // Fields narrower than 100 pixels are not clearable unless IGNORE_WIDTH_PROPERTY is
            // TRUE.
            if (textField.getWidth() < 100) {
                return false;
            }
        }
        
        assert HIcon.getClearIcon() != null;
        // Even when style and width pass, the field must have text and be editable and enabled.
        return !textField.getText().isEmpty() && textField.isEditable() && textField.isEnabled();
    }

    public static void setTextSafely(final JTextComponent textComp, final String text, final boolean isRPVC) {
        // When isRPVC is false or the caller is already on the event thread, the text is set
        // directly on the current thread.
        if (!isRPVC || SwingUtilities.isEventDispatchThread()) {
            textComp.setText(text);
            return;
        }

        try {
            // Otherwise the caller blocks while focus is requested and then the text is set, each
            // on the event thread; an interrupt or a failure inside either task ends the method
            // quietly.
            SwingUtilities.invokeAndWait(textComp::requestFocus);
            SwingUtilities.invokeAndWait(() -> textComp.setText(text));
        } catch (Exception e) {
        }

    }

    public static String getTextSafely(final JTextComponent textComp, final boolean isRPVC) {
        if (!isRPVC || SwingUtilities.isEventDispatchThread()) {
            return textComp.getText();
        }
        StringBuilder builder = new StringBuilder();
        try {
            // The text is appended on the event thread and read after invokeAndWait returns; if
            // that call fails, an empty string is returned.
            SwingUtilities.invokeAndWait(() -> builder.append(textComp.getText()));
        } catch (Exception e) {
        }
        return builder.toString();
    }

    public static void transferFocusSafely(final JTextComponent textComp, final boolean isRPVC) {
        if (!isRPVC || SwingUtilities.isEventDispatchThread()) {
            textComp.transferFocus();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(() -> textComp.transferFocus());
        } catch (Exception e) {
        }

    }

    public static void fireActionPerformed(final ResourceTextField source) {
        // The action command comes from the installed Action's ACTION_COMMAND_KEY and is null when
        // no Action is set.
        String commandName = null;
        if (source.getAction() != null) {
            commandName = (String) source.getAction().getValue(Action.ACTION_COMMAND_KEY);
        }
        ActionEvent evt = null;
        for (ActionListener l : source.getActionListeners()) {
            // One event is created lazily and shared by every listener, so none is built when
            // there are no listeners.
            if (evt == null) {
                evt = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, commandName, TimeUtils.now(), 0);
            }
            l.actionPerformed(evt);
        }
    }

    // Sets a validator to check text being typed into the component
    public static void setTextValidator(final JTextComponent textField, final TextValidator validator) {
        // Wraps the component's current document; a document set on the component later gets no
        // filter.
        setTextValidator(textField.getDocument(), validator);
    }

    public static final String CUT_MENU_KEY = WorkspaceCommand.CUT.getKey() + "_menu";
    public static final String PASTE_MENU_KEY = WorkspaceCommand.PASTE.getKey() + "_menu";
    public static final String UNDO_MENU_KEY = WorkspaceCommand.UNDO.getKey() + "_menu";
    public static final String REDO_MENU_KEY = WorkspaceCommand.REDO.getKey() + "_menu";
    public static final String CLEAR_TOOLTIP = HToolTipUtils.generateDetailedToolTipText("Clear", RdiResource.HTextFieldUtils_CLEAR);

    public static void scrollToLine(JScrollPane scrollPane, int line) {
        // Only a text component view can be scrolled; anything else leaves the pane as it is.
        if (!(scrollPane.getViewport().getView() instanceof JTextComponent)) {
            return;
        }
        JTextComponent comp = (JTextComponent) scrollPane.getViewport().getView();

        Font fnt = comp.getFont();
        FontMetrics metrics = comp.getFontMetrics(fnt);
        int lineHeight = metrics.getHeight();

        // Scroll the pane to the location.
        scrollPane.getViewport().setViewPosition(new Point(0, lineHeight * line));
    }

    public static void setTextValidator(final Document document, final TextValidator validator) {
        // The document must be an AbstractDocument, or the cast throws ClassCastException; any
        // filter already set on it is replaced.
        final AbstractDocument abstractDocument = (AbstractDocument) document;
        abstractDocument.setDocumentFilter(new ValidatingDocumentFilter(validator, document));
    }
}
