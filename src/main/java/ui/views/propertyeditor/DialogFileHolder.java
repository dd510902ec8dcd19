package ui.views.propertyeditor;

import java.io.File;

/**
 * Holds the value of a selected file.
 * 
 * Used to pass the result to the caller when
 * using a callback.
 */
public class DialogFileHolder {

  private File file;
  
  /**
   * Package-private, so only classes in this package create holders.
   */
  DialogFileHolder() {
  }
  
  public void setFile(File f) {
    // Filled by the dialog before it reports DONE; read once in the callback.
    file = f;
  }
  public File getFile() {
    return file;
  }
}
