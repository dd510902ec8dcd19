/*
 * A floating editor for the launch arguments. show() splits the text field's content on single
 * spaces into one argument per line in a text area, and hide() joins the lines back with spaces
 * and writes them into the field. The popup is built once per instance in init() and anchored at
 * the given screen point over the field. The Close button calls hide() through PopupCloseListener.
 */
package ui.profiler.env;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton;

class ArgumentsPopup  {

  private final JTextField textField;
  private final Point location;
  private Popup popup;

  private JTextArea textArea;

  public ArgumentsPopup(JTextField field, Point location) {
    textField = field;
    this.location = location;
    init();
  }

  private void init() {
    JPanel panel = new JPanel(new BorderLayout());

    ResourceButton button = new ResourceButton("Close", (HResource) null);
    button.addActionListener(new PopupCloseListener(this));

    textArea = new JTextArea();
    Dimension size = new Dimension(350, 100);
    textArea.setPreferredSize(size);
    textArea.setLineWrap(true);

    panel.add(new JScrollPane(textArea), BorderLayout.CENTER);
    panel.add(button, BorderLayout.SOUTH);

    // The point passed in is in screen coordinates, which is what PopupFactory expects for its x
    // and y.
    popup =  PopupFactory.getSharedInstance().getPopup(textField, panel, location.x, location.y);
  }

  public void show() {
    if (popup != null) {
      final String text = textField.getText();
      // When Strings.isValid rejects the text, the area keeps its content, which is empty for a
      // fresh popup.
      if (Strings.isValid(text)) {

        StringBuilder builder = new StringBuilder();
        // For example "-m 5" becomes "-m\n5\n". Each part ends with a newline, so hide() later
        // turns the last one into a trailing space.
        for (String part : text.split(" ")) {
          builder.append(String.format("%s\n", part.trim()));
        }
        textArea.setText(builder.toString());
      }
      popup.show();
    }
  }

  public void hide() {
    if (popup != null) {
      // Newlines become spaces, so each line becomes one space-separated argument in the field.
      textField.setText(textArea.getText().replace("\n", " "));
      popup.hide();
    }
  }
}
