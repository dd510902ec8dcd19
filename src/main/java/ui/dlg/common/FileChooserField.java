package ui.dlg.common;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.FileSelectionUtils;
import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.utils.jide.FileCompletionHints;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.BrowseButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * The file chooser is composed of a text field and an associated button that opens
 * the file open dialog, to enable the user to either type a file name into the text
 * field directly or select a file from the dialog.
 */
public class FileChooserField extends JPanel implements ActionListener {

    /**
     * Created by createTextField during layout, so it is null until the constructor's
     * layoutComponents call has run.
     */
    ResourceTextField textField;

    /**
     * True only for the folder constructor; it switches the browse button to the folder dialog and
     * reverses the file/directory check in getValidatedFileName.
     */
    private boolean directoryMode = false;
    private Component parentComponent;
    String m_title;
    private String filterDescription;
    private boolean saveMode;
    private boolean multiMode;
    private HResource m_resource;
    String[] extensions;
    /**
     * Used by the single-file browse dialog only when extensions is null.
     */
    private Collection choices;

    /**
     * Listens for changes to the field value and fires the callback listener
     * if the value changes because of user input.
     */
    SelectionListener changeListener;

    /**
     * Created after the text field in layoutComponents; setEnabled and setEditable assume it
     * exists.
     */
    private ResourceButton browseButton;

    /**
     * Tracks whether the user edits the field or not.
     */
    boolean userEdited;

    /**
     * If the field value is empty, this string will be used as the
     * initial directory when the user opens the chooser dialog.
     */
    private String initialDirectory;

    // Completion popup --------------------------------------------------

    public FileCompletionHints completionPopup;

    /**
     * Assigned when the completion hints initialize, so it stays null until that runs after the
     * constructor returns.
     */
    public JList popupList;

    /**
     * Found as the ancestor popup of popupList, so it is null until the hints initialize.
     */
    public JidePopup popupWindow;

	// Constructors ------------------------------------------------------

    public FileChooserField(Component parentComponent, String m_title, String filterDescription,
    		boolean saveMode, HResource m_resource, String[] extensions) {
		// Passes a null initial text, so the field starts empty.
		this(parentComponent, m_title, null, filterDescription, saveMode, m_resource, extensions);
    }

    public FileChooserField(final Component parentComponent, final String m_title,
			final String initialText, final String filterDescription, final boolean saveMode,
			final HResource m_resource, final String[] extensions) {
		// Delegates with multiMode false, so this overload always makes a single-selection field.
		this(parentComponent, m_title, initialText, filterDescription, false, saveMode, m_resource, extensions);
	}

	public FileChooserField(Component parentComponent, String m_title,
			String initialText, String filterDescription, boolean multiMode, boolean saveMode,
			HResource m_resource, String[] extensions) {
		this.parentComponent = parentComponent;
		this.m_title = m_title;
		this.filterDescription = filterDescription;
		this.saveMode = saveMode;
		this.multiMode = multiMode;
		this.m_resource = m_resource;
		this.extensions = extensions;
		// The initial text is normalized before layout; setText then runs with directoryMode and
		// extensions already set.
		layoutComponents(normalizePath(initialText, saveMode), true, m_resource);
	}

    public FileChooserField(Component parentComponent, String m_title,
			String initialText, String filterDescription, boolean saveMode,
			HResource m_resource, Collection choices) {
		this.parentComponent = parentComponent;
		this.m_title = m_title;
		this.filterDescription = filterDescription;
		this.saveMode = saveMode;
		this.m_resource = m_resource;
		this.choices = choices;
		// With no extensions, browsing falls back to the choice list for single selection.
		layoutComponents(normalizePath(initialText, saveMode), true, m_resource);
	}

	public FileChooserField(final Component parentComponent, final String m_title,
			final String initialText, final boolean saveMode, final HResource m_resource,
			final boolean editable) {
    	super();
		this.directoryMode = true;
		this.saveMode = saveMode;
		this.parentComponent = parentComponent;
		this.m_title = m_title;
		this.m_resource = m_resource;
		// Only this constructor can make the field read-only; the others always pass editable as
		// true.
		layoutComponents(normalizePath(initialText, saveMode), editable, m_resource);
	}

	public void setTitle(String title) {
		this.m_title = title;
	}

	public void setExtensions(String[] extensions) {
		this.extensions = extensions;
	}

	public void setChoices(Collection choices) {
		this.choices = choices;
	}

	public void setFilterDescription(String filterDescription) {
		this.filterDescription = filterDescription;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Overrides the panel's state only on the children; the panel's own enabled flag is left
		// alone.
		textField.setEnabled(enabled);
		browseButton.setEnabled(enabled);
	}

	public void setFieldEditable(boolean enabled) {
		textField.setEditable(enabled);
	}

	public void setFieldEnabled(boolean enabled) {
		textField.setEnabled(enabled);
	}

	/**
	 * Despite the name, this only toggles the browse button; use setFieldEditable for the text
	 * field.
	 */
	public void setEditable(boolean enabled) {
		browseButton.setEnabled(enabled);
	}

	public void setChangeListener(SelectionListener changeListener) {
		this.changeListener = changeListener;
	}

	public ResourceButton getBrowseButton() {
		return browseButton;
	}

    protected ResourceTextField createTextField(HResource resource) {
		ResourceTextField r;
		// The field keeps a back reference to this chooser so ENTER and the label can reach its
		// state.
		r = new PathTextField(this, resource);
		r.setToolTipEnabled(false);
		return r;
	}

	protected void layoutComponents(final String initialText, final boolean editable,
			final HResource resource) {
		setLayout(new BorderLayout(2, 0));
		textField = createTextField(resource);
		// Deferred because FolderCompletion's initializeHints reads completionPopup, which is only
		// assigned when its constructor returns.
		SwingUtilities.invokeLater(() -> createCompletionPopup());
		if (multiMode) {
			// Multi mode also allows the double quote, which getFiles uses to group paths that
			// contain spaces.
			textField.setMaskWithRefresh(Strings.FILEPATH_MASK + '\"', true);
		} else {
			textField.setMaskWithRefresh(Strings.FILEPATH_MASK, true);
		}
		textField.setMaxLength(1024);
		textField.setMinimumSize(new Dimension(80, (int)textField.getMinimumSize().getHeight()));
		textField.setMaximumSize(new Dimension(300, (int)textField.getMaximumSize().getHeight()));
		textField.addFocusListener(new FocusLostHandler(this));
		textField.addKeyListener(new PathKeyListener(this));

		// setText skips null and blank text anyway; this check only avoids the call.
		if (initialText != null) {
			setText(initialText);
		}

		this.add(textField, BorderLayout.CENTER);
		// Created after the text field is added so its size can be taken from the text field's
		// preferred height.
		browseButton = new BrowseButton(m_resource);
		browseButton.setMnemonic('.');
		browseButton.setActionCommand("open");
		browseButton.addActionListener(this);
		int height = (int)textField.getPreferredSize().getHeight();
		// A square button as tall as the field, for example 24 by 24 when the field is 24 pixels
		// high.
		browseButton.setPreferredSize(new Dimension(height, height));
		this.add(browseButton, BorderLayout.EAST);
		textField.setEditable(editable);
		// Read-only fields get no change notifications, so callers are told only about dialog
		// selections.
		if (editable) {

            // Set notifier on text field changes:
            textField.addKeyListener(new KeyReleaseNotifier(this));
            textField.getDocument().addDocumentListener(new DocumentChangeListener(this));
		}
	}

	/**
	 * Runs on ENTER and on focus loss, so it can run twice for one edit.
	 */
	final void acceptInput() {

        // Normalize the text value:
        String text = textField.getText().trim();
		// A lone "~" becomes the home directory; "~/x" is expanded by PreviewSetup.
		if (text.equals("~")) {
			text = HSystem.getHomeDir();
		} else if (text.startsWith("~")) {
			text = PreviewSetup.expandTilde(text);
		}
        // An empty field is left unchanged, because setText would ignore it anyway.
        if (!text.isEmpty()) {
            setText(text);
        }

        // Validate the path:
        if (!text.isEmpty() && userEdited) {
        	final File file = new File(text);
            SwingUtilities.invokeLater(() -> {
	        	FileSelectionUtils.validatePath(file, true);
            });
        }
	}

	/**
	 * Sets the initial directory when the selector field is empty.
	 *
	 * @param s The initial directory name.
	 */
	public void setInitialDirectory(String s) {
		this.initialDirectory = s;
	}

	public void setPathFromText(String text) {
		text = normalizePath(text, saveMode);
		setPath(text);
	}

	/**
	 * Rebuilds the path from an accessible directory plus the typed file name. A blank input
	 * clears the field.
	 */
	public void setPath(String text) {
		if (text == null || text.trim().isEmpty()) {
			textField.clear();
		} else {

	    	text = text.trim();
			String defaultDirectory = null;
	    	File file = new File(text);

			// Determine which part is the file and which part is the directory:
	    	File dirFile;
	    	String fileText = null;
			if (file.isDirectory()) {
				dirFile = file;
			} else {
				dirFile = file.getParentFile();
				// A bare name such as "a.txt" has no parent, so the dialogs' default directory is
				// used.
				if (dirFile == null) {
					defaultDirectory = FileChooserDialogs.getDirectoryPath(saveMode);
					dirFile = new File(defaultDirectory);
				}
				fileText = file.getName();
			}

			// Determine if the directory is accessible:
			String dirText;
	    	// Falls back one level to the parent, then to the default directory, when the
	    	// directory cannot be used. Save mode needs write access; open mode needs read access.
	    	if (saveMode) {
				if (dirFile.canWrite()) {
					dirText = HFileUtils.getCanonicalPath(dirFile, false);
				} else {
					File parent = dirFile.getParentFile();
					if (parent == null || !parent.canWrite()) {
						if (defaultDirectory == null) {
							defaultDirectory = FileChooserDialogs.getDirectoryPath(saveMode);
						}
				    	dirText = defaultDirectory;
					} else {
						dirText = HFileUtils.getCanonicalPath(parent, false);
					}
				}
	    	} else {
				if (!dirFile.canRead()) {
					File parent = dirFile.getParentFile();
					if (parent == null || !parent.canRead()) {
						if (defaultDirectory == null) {
							defaultDirectory = FileChooserDialogs.getDirectoryPath(saveMode);
						}
				    	dirText = defaultDirectory;
					} else {
						dirText = HFileUtils.getCanonicalPath(parent, false);
					}
				} else {
					dirText = HFileUtils.getCanonicalPath(dirFile, false);
				}
	    	}

	    	// Reassemble the path:
			if (fileText != null) {
				// Only the directory part is replaced; the typed file name is always kept.
				dirText = HFileUtils.appendFileSeparator(dirText) + fileText;
			}
			dirText = HFileUtils.getOSIndependentPath(dirText);
			setText(dirText);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if ("open".equals(e.getActionCommand())) {

			// A subclass may call this before the button exists; the focus request makes a
			// focus-lost event fire acceptInput first.
			if (browseButton != null) {
				textField.requestFocus();
			}

			// Resolved before the dialog opens so the dialog starts at the canonical form of the
			// typed path.
			String text = getResolvedText();

			String[] texts = null;
	        File chosenFile = null;

        	if (directoryMode) {

        		Cursor cursor = getCursor();
	        	setCursor(SwingUtils.WAIT_CURSOR);
        		if (initialDirectory != null && !initialDirectory.isEmpty()) {
        			// The initial directory is used only when the field is empty; if it names a
        			// file, its parent folder is used.
        			if (text.isEmpty()) {
        				File f = new File(initialDirectory);
        				if (!f.isDirectory()) {
        					text = f.getParent();
        				} else {
        					text = HFileUtils.getAbsolutePath(f);
        				}
        			}
        		}
   				String directory = FileChooserDialogs.chooseFolder(parentComponent, m_title, text, saveMode);
        		// The cursor is restored before handling a cancelled dialog, which returns null.
        		setCursor(cursor);

				if (directory != null) {
					setText(directory);

		        	// Notify change listener of selection.
					if (changeListener != null) {
						changeListener.onAfterSelect(null);
					}
				}

			} else {

				Cursor cursor = getCursor();
	        	setCursor(SwingUtils.WAIT_CURSOR);
	        	if (initialDirectory != null && !initialDirectory.isEmpty()) {
	        		if (text.isEmpty()) {
	        			text = initialDirectory;
	        		}
	        	}
				if (extensions != null) {

					if (multiMode) {
						// Multi selection ignores the current text and starts from the dialogs'
						// own default.
						texts = FileChooserDialogs.chooseFilesByFilter(parentComponent, m_title, extensions, filterDescription, null);
					} else {
						text = FileChooserDialogs.chooseFile(parentComponent, m_title, extensions, filterDescription, text, saveMode);
					}

				} else {
					if (multiMode) {
						texts = FileChooserDialogs.chooseFilesByFilter(parentComponent, m_title, null, filterDescription, null);
					} else {
						text = FileChooserDialogs.chooseFile(parentComponent, m_title, choices, text, saveMode);
					}
				}
		    	setCursor(cursor);

	        	// Determine whether to use the chosen file name or not.
				if (multiMode && texts != null) {
					setText(texts);

		        	// Notify change listener of selection.
					if (changeListener != null) {
						changeListener.onAfterSelect(null);
					}
				} else if (!multiMode && text != null) {
					setText(text);

		        	// Notify change listener of selection.
					if (changeListener != null) {
						changeListener.onAfterSelect(null);
					}
				}
			}
		}
	}

	/**
	 * Paths starting with "~" or "$" are returned unresolved because they still need expansion. An
	 * empty field returns "".
	 */
	public String getResolvedText() {
		String text = textField.getText();
		if (!text.startsWith("~") && !text.startsWith("$") && !text.isEmpty()) {
			text = HFileUtils.getCanonicalPath(new File(text), false);
		}
		return text;
	}

	public String getTextWithExtension(boolean fromButton) {
		String text = getResolvedText();
		if (fromButton) {
			text = appendDefaultExtension(text);
		}
		return text;
	}

	/**
	 * Appends the first extension of this chooser field if the text
	 * has no extension.
	 *
	 * @return The text, with the default extension if one was appended.
	 */
	protected String appendDefaultExtension(String text) {
		if (extensions != null && extensions.length > 0
				&& text != null && text.length() != 0) {
			// Any dot counts as an extension, including a dot in a directory name, so
			// "dir.v2/file" gets nothing appended.
			if (text.lastIndexOf('.') < 0) {
				text += '.' + extensions[0];
			}
		}
		return text;
	}

	public JTextField getTextField() {
		return textField;
	}

    /**
     * Button callers get the validated name, which may show dialogs and return null. Other callers
     * get the raw resolved text.
     */
    public String getPathText(boolean fromButton) {
    	if (fromButton) {
    		return getFileName();
    	}
    	return getResolvedText();
    }

	/**
	 * Gets the file name. If the file name has not been specified,
     * a warning dialog appears.
	 *
	 * @return The file name otherwise null.
	 * If the file is not valid for some reason and the user
	 * selects "Cancel" then null is returned also.
	 */
	public String getFileName() {
		return getValidatedFileName();
	}

	/**
	 * Gets a <code>java.io.File</code> for the selected file.
	 *
	 * @return A <code>java.io.File</code>, or null if no
	 * file name has been specified by the user.
	 */
	public File getFile() {
		String name = getFileName();
		if (Strings.isValid(name)) {
			return new File(name);
		}
		return null;
	}

	/**
	 * Outside multi mode this goes through getFile, so it may show validation dialogs.
	 */
	public List getFiles() {
		List files = new ArrayList();
		if (!multiMode) {
			File f = getFile();
			if (f == null) {
				return files;
			}
			files.add(f);
			return files;
		}

		// Multiple selection in text field.
		String content = textField.getText();
		if (!Strings.isValid(content)) {
			return files;
		}
		// A quoted run may hold spaces, for example "\"a b\" c" gives "a b" and "c". An empty pair
		// of quotes gives an empty path.
		Pattern p = Pattern.compile("\"([^\"]*)\"|(\\S+)");
		Matcher m = p.matcher(content);
		while (m.find()) {
			if (m.group(1) != null) {
				// Add double-quoted string without the quotes.
				files.add(new File(m.group(1)));
			} else {
				// Add unquoted word.
				files.add(new File(m.group(2)));
			}
		}
		return files;
	}

	/**
	 * Checks path in text field. If the file name has not been specified,
	 * a warning dialog appears. If the user has specified an existing file
	 * name in a "save" dialog, then the user is prompted to overwrite.
	 *
	 * @return The path name otherwise null.
	 * If the file is not valid for some reason and the user
	 * selects "Cancel" then null is returned also.
	 */
	private String getValidatedFileName() {
		boolean valid = true;
		String path = getResolvedText();
		if (!Strings.isValid(path)) {
			MessageDialogs.showMessage(parentComponent,
				"Please specify a file name", "Invalid File Name", JOptionPane.ERROR_MESSAGE);
			valid = false;

		// If no extension was entered, use the default extension for
		// the chooser.
		} else if (saveMode && extensions != null && extensions.length > 0) {
			// In save mode the default extension is added before the existence check, so overwrite
			// is confirmed for the final name.
			if (path.lastIndexOf('.') < 0) {
				path += '.' + extensions[0];
			}
		}
		if (valid) {
			File file = new File(path);
			if (saveMode && file.exists()) {
				String message =
					"The file '" + path + "' already exists.\n" +
					"OK to overwrite?";
				valid = MessageDialogs.showConfirm(parentComponent,
					message, "Confirm Overwrite", JOptionPane.WARNING_MESSAGE) == 0;
			} else if (!saveMode && !file.exists()) {
				valid = false;
				String message =
					"The file '" + path + "' does not exist.\n" +
					"Please specify a valid file name.";
				MessageDialogs.showMessage(parentComponent,
					message, "Invalid File Name", JOptionPane.ERROR_MESSAGE);
			} else if (!directoryMode && file.isDirectory()) {
				valid = false;
				MessageDialogs.showMessage(parentComponent,
					"You must choose a file, not a directory", "Invalid File Name",
					JOptionPane.ERROR_MESSAGE);
			} else if (directoryMode && !file.isDirectory()) {
				valid = false;
				MessageDialogs.showMessage(parentComponent,
					"You must choose a directory, not a file", "Invalid Directory Name",
					JOptionPane.ERROR_MESSAGE);
			}

			// Check that we can write the file, by checking that
			// we can write files to the directory, and by checking
			// that the file is not read-only.
			if (valid && saveMode) {
				String s = file.getParent();
				if (Strings.isValid(s)) {
					// The result of this call is ignored; only checkWritable decides whether the
					// name is valid.
					FileChooserDialogs.validateNewDirectory(s, true, false, parentComponent);
				}
				valid = checkWritable(file);
			}
		}
		if (!valid) {
			path = null;
		}
		return path;
	}

	public boolean checkWritable(File f) {
		boolean b = true;
		if (!HFileUtils.isWritable(f)) {
			String message =
				"The file '" + HFileUtils.getPath(f) + "' is not writable.\n" +
				"Please specify another file name.";
			MessageDialogs.showMessage(parentComponent,
				message, "File Not Writable",JOptionPane.ERROR_MESSAGE);
			b = false;
		}
		return b;
	}

	/**
	 * Sets the initial directory name to begin browsing.
	 */
	public void setDirectoryName(String dirName) {
		setText(dirName);
	}

    /**
     * Blank input is ignored rather than clearing the field; use setText(String[]) with an empty
     * array to clear it.
     */
    protected void setText(String s) {
		if (!Strings.isValid(s)) {
			return;
		}
		// Tilde paths are stored as typed, because canonicalizing them would resolve against the
		// working directory.
		if (!s.startsWith("~")) {
			if (directoryMode) {
				// A trailing separator is re-added after canonicalizing, so "/tmp/" stays "/tmp/".
				Character lastChar = (s != null && s.length() > 0)
					? s.charAt(s.length() - 1) : null;
				s = HFileUtils.getCanonicalPath(new File(s), false)
					+ (HFileUtils.isSeparator(lastChar) ? lastChar : "");
			} else {
				s = appendDefaultExtension(s);
			}
		}
		// Setting unchanged text would fire document events and notify the change listener for
		// nothing.
		if (!textField.getText().equals(s)) {
        	textField.setText(s);
		}
	}

    public void setText(String[] s) {
    	if (!HCollectionUtils.isValid(s)) {
    		textField.clear();
    		return;
		}
    	// Joins the paths with spaces; the true flag presumably quotes them so getFiles can split
    	// them again.
    	textField.setTextFromStrings(s, " ", true);
	}

	public void refreshField() {
		textField.scrollToEnd();
	}

    /**
     * Gets the resolved path and, if requested, lets the chooser dialogs
     * check the directory.
     *
     * @return The path, or null if the check fails.
     */
	public String getCheckedPath(boolean create) {
		String path = getResolvedText();
		// Without create, no check runs and the path is returned as is, even when empty.
		if (create && !FileChooserDialogs.validateNewDirectory(path, false, false, parentComponent)) {
			path = null;
		}
		return path;
	}

	public String getCheckedPathWithFlags(boolean create, boolean allowExisting) {
		String path = getResolvedText();
		// With both flags false no check runs.
		if ((create || allowExisting) &&
				!FileChooserDialogs.validateNewDirectory(
					path, create, allowExisting, parentComponent)) {
			path = null;
		}
		return path;
	}

	public boolean isEmpty() {
		return !Strings.isValid(textField.getText());
	}

	public ResourceTextField getTextComponent() {
		return textField;
	}

	public void setColumns(int width) {
		getTextComponent().setColumns(width);
	}

	protected String normalizePath(String path, boolean saveMode) {
		// Null and blank input are returned as given, so callers still see null.
		if (path == null || path.trim().isEmpty()) {
			return path;
		}
		path = path.trim();
		File file = new File(path);
		// This branch is empty: directories and files are treated the same way.
		if (file.isDirectory()) {
		}
    	return HFileUtils.getOSIndependentPath(path);
	}


   	/**
   	 *  Is the hint popup visible.
   	 */
	public boolean isHintsPopupVisible() {
		return completionPopup != null && completionPopup.isHintsPopupVisible();
	}

    // Components --------------------------------------------------------

    private void createCompletionPopup() {
        completionPopup = new FolderCompletion(this, textField);
    }

	// Event handlers ----------------------------------------------------

	final void moveFocus(final boolean shiftKey) {
		// Tab order here comes from the parent's component list, not from the focus traversal
		// policy.
		List components = ComponentFinder.listAllComponents(this.getParent());
		int textFieldIndex = components.indexOf(textField);
		if (textFieldIndex == -1) {
			return;
		}

		if (shiftKey) {
			// Moving back from the first component wraps round to the last one.
			if (textFieldIndex == 0) {
				textFieldIndex = components.size();
			}
			textFieldIndex--;
			for (int i = textFieldIndex; i >= 0; --i) {
				Component c = (Component)components.get(i);
				if (c instanceof JTextComponent || c instanceof AbstractButton) {
					c.requestFocus();
					return;
				}
			}
		} else {
			// Moving forward from the last component wraps round to index 0.
			if (textFieldIndex == (components.size() - 1)) {
				textFieldIndex = -1;
			}
			textFieldIndex++;
			for (int i = textFieldIndex; i < components.size(); ++i) {
				Component c = (Component)components.get(i);
				if (c instanceof JTextComponent || c instanceof AbstractButton) {
					c.requestFocus();
					return;
				}
			}
		}
	}

	final void canonicalizeField() {
		String lastText = textField.getText().trim();
		File f = new File(lastText);
		if (f.isDirectory()) {
			// The true flag likely adds a trailing separator so completion can continue inside the
			// folder.
			lastText = HFileUtils.getCanonicalPath(new File(lastText), true);
		}
		textField.setText(lastText);
		textField.setCaretPosition(textField.getDocument().getLength());
        refreshField();
	}

	void applySelection(KeyEvent ev, JidePopup aPopup, JList aList) {

        // If the popup is visible, use the selected item
        // in the list as the path entry.
		String lastText = textField.getText().trim();
		
        // A hidden popup skips selection; the typed text is still resolved and posted.
        if (aPopup.isPopupVisible()) {

            // Consume the event, to prevent it from
            // going to the text field.
            if (ev != null) {
                ev.consume();
            }

            if (aList.getSelectedValue() != null) {

            	// If the file chooser component ends with a file separator
                // as the path entry, ex. C:\Apps\, then the
                // selected value is just added to that path as a whole.
                if (HFileUtils.doesEndWithFileSeparator(lastText)) {
                    lastText = textField.getText().trim()+ aList.getSelectedValue();
                } else {

                	// Otherwise the selected value is added to the parent
                    // directory, with a separator if the parent lacks one.
                    File fileChooserText = new File(textField.getText().trim());
                    // A bare name without a parent keeps the typed text, so the relative check
                    // below resolves it.
                    if (fileChooserText.getParentFile() != null) {
                        if (HFileUtils.doesEndWithFileSeparator(
                        		HFileUtils.getCanonicalPath(fileChooserText.getParentFile(), false))) {
							lastText = HFileUtils.getCanonicalPath(fileChooserText.getParentFile(), false)
								+ aList.getSelectedValue();
                        } else {
        					lastText = HFileUtils.getCanonicalPath(fileChooserText.getParentFile(), false)
        						+ HFileUtils.LINUX_FILE_SEPARATOR_STR + aList.getSelectedValue();
                        }
                    }
                }
            }
            aPopup.hidePopup();
        }

        // If this is a relative path, ex. "ProductName",
        // resolve it against the file chooser's current directory.
        if (HFileUtils.getPrefixLength(lastText) == 0) {
            if (HFileUtils.doesEndWithFileSeparator(HFileUtils.getCanonicalPath(
            		FileChooserDialogs.getFileChooser().getCurrentDirectory(), false))) {
				lastText = HFileUtils.getCanonicalPath(
					FileChooserDialogs.getFileChooser().getCurrentDirectory(), false) + lastText;
            } else {
				lastText = HFileUtils.getCanonicalPath(
					FileChooserDialogs.getFileChooser().getCurrentDirectory(), false)
						+ HFileUtils.LINUX_FILE_SEPARATOR_STR + lastText;
            }
        }
        if (new File(lastText).isDirectory()) {
            lastText = HFileUtils.getCanonicalPath(new File(lastText), false);
        }
        textField.setText(lastText);
		textField.setCaretPosition(textField.getDocument().getLength());
        refreshField();
        // Fires the field's action listeners as if ENTER had been pressed.
        textField.postActionEvent();
    }

}
