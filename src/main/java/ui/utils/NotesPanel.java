package ui.utils;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only notes shown beside a report table, wrapped at word boundaries and scrollable.
 */
public class NotesPanel extends JPanel {

    private final JTextArea textArea;

    public NotesPanel(String notes) {
        super(new BorderLayout());
        textArea = new JTextArea(notes);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setCaretPosition(0);
        add(new JScrollPane(textArea), BorderLayout.CENTER);
    }

    public String getNotes() {
        return textArea.getText();
    }
}
