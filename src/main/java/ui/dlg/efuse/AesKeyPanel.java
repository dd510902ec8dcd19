/*
 * Lists the AES keys for a LabDevice as AesKeyField rows in a PropertyPanel grid, wrapped in an
 * OverlayPanel that covers the grid with a status message when there is nothing to show. Keys come
 * from a key file read through KeyFileUtils (loadKeys, setFile), from a list passed by the caller
 * (setKeys), or from two vectors passed to updateKeys. Each load that gets values first removes
 * the current rows, then creates one field per value, adds all of them to the grid and hides or
 * shows the overlay. Showing the overlay also removes the rows and clears fromKeyFile. In
 * read-only mode no file is read and the key is reported as unreadable.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.security.KeyFileUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;

public class AesKeyPanel extends HPanel {
   
   private static final Color backgroundColor = HColorUtils.getTaskBackgroundColor();
      
   private static final String NOT_AVAILABLE_MESSAGE    = "Not available";
   private static final String INVALID_NKY_MESSAGE      = "Invalid NKY file";
   private static final String NO_KEY_MESSAGE           = "No AES key specified";
   private static final String UNREADABLE_KEY_MESSAGE   = "AES key is not readable";
   
   private final int PREFERRED_WIDTH = 400;
   private final int PREFERRED_HEIGHT = 100;
   
   /**
    * Package-visible because AesKeyField adds and removes its components here.
    */
   GridPanel gridPanel;
   private LabDevice project;
   private String fileName;
   /**
    * AesKeyField entries in index order; each entry's index is also its grid row.
    */
   private ArrayList keyFields = new ArrayList();
   private OverlayPanel overlay;
   private PropertyPanel dialogPanel;
   /**
    * True when the shown keys came from the file's own key vector (getKeysFromFile, or k in
    * updateKeys) rather than from the alternative vector.
    */
   private boolean fromKeyFile = false;
   private boolean readOnly = false;
   /**
    * When false, updateKeys returns at once and leaves the panel as it is.
    */
   private boolean acceptingUpdates = true;
   
   public AesKeyPanel(LabDevice project) {
      this(project, false);
   }
   
   public AesKeyPanel(LabDevice project, boolean readOnly) {
      super(new BorderLayout());
      
      this.project = project;
      this.readOnly = readOnly;
      
      // A read-only panel never looks up a default key file, so loadKeys ends in the unreadable
      // message.
      if (this.readOnly == true)
         fileName = "";
      else 
         fileName = loadDefaultFileName();
      
      buildLayout();
      
      setPreferredWidth(SwingUtils.scaleSize((float) PREFERRED_WIDTH));
      setPreferredHeight(SwingUtils.scaleSize((float) PREFERRED_HEIGHT));
   }
   
   /**
    * This constructor keeps readOnly false and sets no preferred size.
    */
   public AesKeyPanel(LabDevice project, String fileName) {
      super(new BorderLayout());
      
      this.project = project;
      this.fileName = fileName;
      
      buildLayout();
   }
   
   public void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }
   
   public void setAcceptingUpdates(boolean value) {
      acceptingUpdates = value;
   }
   
   private void buildLayout() {
      dialogPanel = new PropertyPanel();
      gridPanel = dialogPanel.getGridPanel();
      
      // The overlay must exist before loadKeys, because loadKeys calls setOverlayMessage.
      createOverlay(dialogPanel);
      loadKeys();
      add(overlay, BorderLayout.CENTER);
   }
   
   public int getKeyCount() {
      return keyFields.size();
   }
   
   public ArrayList getKeyValues() {
      // Returns null, not an empty list, when there are no rows; a row without a valid key gives
      // "", so positions line up with rows.
      if (keyFields.size() > 0) {
         ArrayList keys = new ArrayList();
         Iterator it = keyFields.iterator();
         while (it.hasNext()) {
            AesKeyField keyField = (AesKeyField)it.next();
            keys.add(keyField.getKeyValue());
         }
         return keys;
      }
      
      return null;
   }
   
   private void loadKeys() {
      StringVector errors = new StringVector();
      // Because of the short-circuit, readKeyFile is called only when not read-only; errors
      // collects its messages for the failure branch.
      if (!readOnly && KeyFileUtils.readKeyFile(project, fileName, errors)) {
         removeKeys();

         StringVector values = KeyFileUtils.getKeys(project, fileName);
         StringVector fileValues = KeyFileUtils.getKeysFromFile(project, fileName);

         // A non-empty vector from the file replaces the values from getKeys.
         if (fileValues.isEmpty()) {
            fromKeyFile = false;
         } else {
            fromKeyFile = true;
            values = fileValues;
         }
         
         Iterator it = values.iterator();
         String value;
         while (it.hasNext()) {
            value = (String)it.next();
            // An invalid value still gets a row, built with "" so it shows the placeholder; row
            // numbers stay aligned with the values.
            if (Strings.isValid(value))
               keyFields.add(new AesKeyField(this, keyFields.size(), value));
            else 
               keyFields.add(new AesKeyField(this, keyFields.size(), ""));
         }
         
         // All fields are created first and then added to the grid in a second pass.
         it = keyFields.iterator();
         while (it.hasNext()) {
            AesKeyField keyField = (AesKeyField)it.next();
            keyField.add();
         }
            
         if (keyFields.size() > 0) {
            setOverlayMessage(false, "");
         } else {
            setOverlayMessage(true, NO_KEY_MESSAGE);
         }
      } else {
         removeKeys();
         if (readOnly) {
            setOverlayMessage(true, UNREADABLE_KEY_MESSAGE);
         } else {
            // With a file name, the failure is reported as an invalid NKY file; with none, as not
            // available.
            if (Strings.isValid(fileName))
               setOverlayMessage(true, INVALID_NKY_MESSAGE);
            else
               setOverlayMessage(true, NOT_AVAILABLE_MESSAGE);
         }
         // Errors are shown only when the file could not be read.
         if (errors.size() > 0) {
            KeyFileUtils.showErrors(this, errors);
         }
      }
   }
   
   public void setKeys(ArrayList keys) {
      // A null or empty list leaves the panel unchanged.
      if (keys != null && keys.size() > 0) {
         removeKeys();
         fileName = "";
         Iterator it = keys.iterator();
         while (it.hasNext()) {
            String key = (String)it.next();
            // Unlike loadKeys, invalid keys are skipped, so indexes close up: keys "A", "", "B"
            // produce rows 0 and 1.
            if (Strings.isValid(key))
               keyFields.add(new AesKeyField(this, keyFields.size(), key));
         }
         
         it = keyFields.iterator();
         while (it.hasNext()) {
            AesKeyField keyField = (AesKeyField)it.next();
            keyField.add();
         }
         
         // If every key was invalid, the overlay reports the key as unreadable.
         if (keyFields.size() > 0)
            setOverlayMessage(false, "");
         else 
            setOverlayMessage(true, UNREADABLE_KEY_MESSAGE);
      }
   }
   
   public void updateKeys(String fileName, StringVector n, StringVector k) {
      if (!acceptingUpdates) {
         return;
      }
      
      removeKeys();
      this.fileName = fileName;
  
      StringVector values = null;
      // In read-only mode both vectors are ignored; the empty vector leads to the unreadable
      // message below.
      if (readOnly == true) {
         fromKeyFile = false;
         values = new StringVector();
      } else {
         // k takes priority over n whenever k has entries.
         if (k != null && k.size() > 0) {
            fromKeyFile = true;
            values = k;
         } else {
            fromKeyFile = false;
            values = n;
         }
      }
      
      Iterator it = values.iterator();
      String value;
      while (it.hasNext()) {
         value = (String)it.next();
         if (Strings.isValid(value))
            keyFields.add(new AesKeyField(this, keyFields.size(), value));
         else 
            keyFields.add(new AesKeyField(this, keyFields.size(), ""));
      }
      
      it = keyFields.iterator();
      while (it.hasNext()) {
         AesKeyField keyField = (AesKeyField)it.next();
         keyField.add();
      }
         
      if (keyFields.size() > 0) {
         setOverlayMessage(false, "");
         // Only this path asks the grid to lay itself out again after rows are added.
         gridPanel.reLayout();
      } else {
         if (readOnly)
            setOverlayMessage(true, UNREADABLE_KEY_MESSAGE);
         else
            setOverlayMessage(true, NO_KEY_MESSAGE);
      }
      
   }
   
   public void setUnreadable() {
      fileName = "";
      setOverlayMessage(true, UNREADABLE_KEY_MESSAGE);
   }
   
   public void setFileName(String fileName) {
      // Always shows a message and, through setOverlayMessage, removes any rows; nothing is
      // loaded.
      this.fileName = fileName;
      if (readOnly)
         setOverlayMessage(true, UNREADABLE_KEY_MESSAGE);
      else {
         if (Strings.isValid(this.fileName))
            setOverlayMessage(true, INVALID_NKY_MESSAGE);
         else 
            setOverlayMessage(true, NOT_AVAILABLE_MESSAGE);
      }
   }
   
   private JComponent createOverlay(JComponent comp) {
      overlay = new OverlayPanel(comp);
      overlay.setOverlayText(NOT_AVAILABLE_MESSAGE, (HResource) null);
      return overlay;
   }
   
   private void setOverlayMessage(boolean visible, String message) {
      if (visible) {
         // Showing a message drops all rows and resets fromKeyFile; hiding the overlay leaves both
         // untouched.
         overlay.setOverlayText(message, (HResource) null);
         removeKeys();
         fromKeyFile = false;
      }
      overlay.setOverlayVisible(visible);
   }
   
   /**
    * Shows the status message over the key rows; an empty status hides the overlay.
    */
   public void showStatus(String status) {
      // A non-empty status therefore also removes all key rows.
      setOverlayMessage(Strings.isValid(status), status);
   }
   
   public void removeKeys() {
      Iterator it = keyFields.iterator();      
      while (it.hasNext()) {
         AesKeyField field = (AesKeyField)it.next();
         // Each field takes its own label and text field out of the grid before the list is
         // cleared.
         field.remove();
      }
         
      keyFields.clear();
   }
   
   public void setFile(String fileName) {
      this.fileName = fileName;
      
      // Keys are reloaded from the file only when not read-only and the name is valid; every other
      // case clears the rows and shows a message.
      if (readOnly == true) {
         removeKeys();
         setOverlayMessage(true, UNREADABLE_KEY_MESSAGE);
      } else if (Strings.isValid(fileName)) {
         loadKeys();
      } else {
         removeKeys();
         setOverlayMessage(true, NOT_AVAILABLE_MESSAGE);
      }
   }
   
   public void setHighlighted(boolean enabled) {
      final JScrollPane scrollPane = dialogPanel.getScrollPane();
      // Highlighted uses white throughout; otherwise the task background colour; the rows are
      // enabled or disabled to match.
      if (enabled) {
         setBackground(Color.white);
         dialogPanel.setBackground(Color.white);
         scrollPane.setBackground(Color.white);
         scrollPane.getViewport().setBackground(Color.white);
         gridPanel.setBackground(Color.white);
      } else {
         setBackground(backgroundColor);
         dialogPanel.setBackground(backgroundColor);
         scrollPane.setBackground(backgroundColor);
         scrollPane.getViewport().setBackground(backgroundColor);
         gridPanel.setBackground(backgroundColor);
      }
      
      setRowsBackground(enabled);
   }
   
   private void setRowsBackground(boolean enabled) {
      Iterator it = keyFields.iterator();
      while (it.hasNext()) {
         AesKeyField keyField = (AesKeyField)it.next();
         keyField.setBackground(enabled);
      }
   }
   
   private String loadDefaultFileName() {
      if (project == null) {
         return "";
      }
      
      StringVector fileName = new StringVector();
      // When findKeyFile succeeds it fills the vector, and the first entry is used.
      if (KeyFileUtils.findKeyFile(project, fileName)) {
         return fileName.firstOrEmpty();
      }
      
      return "";
   }
   
   public String getFileName() {
      return fileName;
   }
   
   public boolean isFromKeyFile() {
      return fromKeyFile;
   }
   
}
