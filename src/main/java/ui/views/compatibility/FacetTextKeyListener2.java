package ui.views.compatibility;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.SwingUtilities;

/**
 * Tracks whether the edited text differs from the committed value.
 */
class FacetTextKeyListener2 extends KeyAdapter {
    final ParameterEditor textField;
    FacetTextKeyListener2(ParameterEditor textField) {
        this.textField = textField;
    }

      /**
       * Invoked when a key has been typed.
       * This event occurs when a key press is followed by a key release.
       */
      @Override
      public void keyTyped(KeyEvent e) {
        // Run after the typed character has been inserted into the document.
        SwingUtilities.invokeLater(() -> {
        boolean prev = textField.modified;
        // The flag is true while the text differs from committedText.
        textField.modified = (!textField.getText().contentEquals(textField.committedText));
        if (prev != textField.modified) {
            // An action event fires only when the flag flips, not on every keystroke.
            textField.postActionEvent();
        }
        // Typing back to the committed text removes any red error border.
        if (!textField.modified) {
            textField.setBorder(ParameterEditor.defaultBorder) ;
        }
        });
      }
    }
