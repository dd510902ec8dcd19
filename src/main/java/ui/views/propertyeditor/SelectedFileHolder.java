package ui.views.propertyeditor;

import java.io.File;

/**
 * Holds the value of a selected file.
 * 
 * Used to pass the result to the caller when
 * using a callback.
 */
public class SelectedFileHolder {

  /**
   * Filled by the dialog before it reports DONE; read once in the callback.
   */
  private File file;
  
  public void setFile(File f) {
    file = f;
  }
  public File getFile() {
    return file;
  }
}
