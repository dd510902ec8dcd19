package ui.dlg.common;

import com.jidesoft.popup.JidePopup;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

import ui.dlg.common.chooser.completion.ExtensionFilter;
import ui.utils.jide.FileCompletionHints;
import ui.utils.swing.ComponentFinder;

/**
 * The completion popup for the chooser; it shows folders, plus matching files when extensions are
 * set.
 */
class FolderCompletion extends FileCompletionHints {

    final FileChooserField owner;

    FolderCompletion(final FileChooserField owner, final JTextComponent textField) {
        super(textField);
    	this.owner = owner;
    }

    /**
     * Configures the completion popup and installs its listeners.
     */
    @Override
    public void initializeHints(){
        //Show folders only
        owner.completionPopup.setFolderOnly(true);

        //Do not show the full path in the list
        owner.completionPopup.setShowFullPath(false);

        //Sets the popup to follow the caret position
        owner.completionPopup.setFollowCaret(true);

        //Initializes a variable for future usage
        owner.popupList = (JList) owner.completionPopup.getDelegateComponent();
        // Shows up to 15 rows before the list scrolls.
        owner.popupList.setVisibleRowCount(15);

        //To get the window where list is located
        owner.popupWindow = (JidePopup)ComponentFinder.findAncestorOfClass(owner.popupList, JidePopup.class);

        //Sets the filter if extensions are passed
        if (owner.extensions != null && owner.extensions.length > 0) {
            owner.completionPopup.setFolderOnly(false);
            owner.completionPopup.setFilter(new ExtensionFilter(owner.extensions));
        }

        // Add listener to select first item as the default.
        owner.popupList.addPropertyChangeListener(new SelectFirstItemListener(this));

        //Add an event handler on the List to be fired when
        //ever the 'path' has to be retrieved
        owner.popupList.addMouseListener(new HintListMouseListener(this));

        //Also when the user presses the ENTER, the path has to be retrieved
        owner.textField.addKeyListener(new HintKeyListener(this));
    }
}
