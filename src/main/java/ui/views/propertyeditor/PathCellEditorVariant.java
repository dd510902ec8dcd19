package ui.views.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HResourceButton;
import ui.utils.swing.text.HResourceTextField;

/**
 * An editor for a file system path whose browse button
 * launches the checkpoint dialog.
 */
public class PathCellEditorVariant extends CellEditorBase {

  /** Path text field. */
  HResourceTextField pathField;

  /** Context passed on to checkpoint dialog. */
  Object context;
  
  /**
   * Default constructor.
   * @param context the context (for checkpoint)
   */
  public PathCellEditorVariant(Object context) {
    super();
    
    this.context = context;
    
    // The 2 pixel horizontal gap separates the text field from the browse button.
    JPanel editor = new JPanel(new BorderLayout(2, 0));
    
    pathField = new HResourceTextField((HResource)null);
    editor.add(pathField, BorderLayout.CENTER);
    
    HResourceButton browseButton = new HResourceButton((HResource)null);
    browseButton.addActionListener(new PathBrowseListenerVariant(this, browseButton));
    // The browse button is square, as wide as the field is tall, to fit the row height.
    int h = pathField.getPreferredSize().height;
    browseButton.setPreferredSize(new Dimension(h, h));
    editor.add(browseButton, BorderLayout.EAST);

    // allow typing of path when done browsing
    pathField.setEditable(true);
    // Enter in the text field ends editing so typed text reaches the table.
    pathField.addKeyListener(new PathEnterKeyListenerVariant(this));

    // required
    this.delegate = new PathEditorDelegateVariant(this);
    
    // The panel with field and button is what the table shows while editing.
    this.editorComponent = editor;
  }
}
