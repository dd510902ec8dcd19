package ui.views.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HResourceButton;
import ui.utils.swing.text.HResourceTextField;

/**
 * An editor for a file system path.
 * Has a text field and a browse button.
 */
public class PathCellEditor extends CellEditorBase {

  /** Path text field. */
  HResourceTextField pathField;

  /** Context passed on to checkpoint dialog. */
  Object context;
  
  /**
   * Default constructor.
   * @param context the context (for checkpoint)
   */
  public PathCellEditor(Object context) {
    super();
    
    this.context = context;
    
    // The 2 pixel horizontal gap separates the text field from the browse button.
    JPanel editor = new JPanel(new BorderLayout(2, 0));
    
    pathField = new HResourceTextField((HResource)null);
    editor.add(pathField, BorderLayout.CENTER);
    
    HResourceButton browseButton = new HResourceButton((HResource)null);
    browseButton.addActionListener(new PathBrowseListener(this, browseButton));
    // The browse button is sized square, as wide as the text field is tall, so it fits the row
    // height.
    int h = pathField.getPreferredSize().height;
    browseButton.setPreferredSize(new Dimension(h, h));
    editor.add(browseButton, BorderLayout.EAST);

    // allow typing of path when done browsing
    pathField.setEditable(true);
    // Enter in the text field ends editing so typed text reaches the table.
    pathField.addKeyListener(new PathEnterKeyListener(this));

    // required
    this.delegate = new PathEditorDelegate(this);
    
    // The panel with field and button is what the table shows while editing.
    this.editorComponent = editor;
  }
}
