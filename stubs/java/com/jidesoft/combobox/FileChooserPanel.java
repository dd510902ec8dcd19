/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFileChooser;

/** A popup panel with a file chooser; approving a file makes it the selected object. */
public class FileChooserPanel extends PopupPanel {
    protected JFileChooser _fileChooser;

    public FileChooserPanel() {
        this(null);
    }

    public FileChooserPanel(String currentDirectoryPath) {
        super(new BorderLayout());
        _fileChooser = createFileChooser();
        if (currentDirectoryPath != null) {
            _fileChooser.setCurrentDirectory(new File(currentDirectoryPath));
        }
        _fileChooser.addActionListener(e -> {
            if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
                File file = _fileChooser.getSelectedFile();
                setSelectedObject(file == null ? null : file.getAbsolutePath());
            }
        });
        add(_fileChooser, BorderLayout.CENTER);
    }

    protected JFileChooser createFileChooser() {
        return new JFileChooser();
    }

    public JFileChooser getFileChooser() {
        return _fileChooser;
    }
}