/*
 * Reacts to Enter in the file name field. Text with "*" applies a wildcard filter and "~" puts the
 * home directory in the field. Empty text does nothing, and so does a multi-selection list
 * containing a quote followed by a space. Other text is canonicalized, and if that throws, an
 * illegal-name message is shown with the chooser's filters.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

/**
 * Handles the action on the path text field
 * 
 */
class PathFieldAction implements ActionListener {

	public void actionPerformed(ActionEvent ev) {
		String tp = ChooserComponents.getText();
		if (tp.contains("*")) {
			ChooserComponents.applyWildcardFilter();
			return;
		}
		if (tp.equals("~")) {
			ChooserHelpers.setFieldPath(ChooserComponents.fileNameField, HSystem.getHomeDir());
			return;
		}
		if (tp.isEmpty()) {
			return;
		}
		if (FileChooserDialogs.fileChooser.isMultiSelectionEnabled() && tp.contains("\" ")) {
			return;
		}
		try {
			tp = HFileUtils.getCanonicalPath(tp);
		} catch (Exception e) {
			File fld = new File(tp);
			ChooserComponents.showIllegalName(fld, FileChooserDialogs.fileChooser.getChoosableFileFilters(),
					FileChooserDialogs.fileChooser.getFileFilter());
			return;
		}

	}
}
