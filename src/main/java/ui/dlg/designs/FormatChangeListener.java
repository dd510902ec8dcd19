package ui.dlg.designs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.HFileView;
import ui.utils.Strings;

/**
 * Class implements ActionListener for the output format combo box on the
 * compare block designs dialog.
 *
 * @see CompareBlockDesignsDialog
 */
class FormatChangeListener implements ActionListener
{
    final CompareBlockDesignsDialog dialog;
    /**
     * Constructor sets the dialog.
     *
     */
    FormatChangeListener(CompareBlockDesignsDialog d)
    {
	dialog = d;
    }

    /**
     * Method sets the output file extension .html or .txt depending
     * on the selection of output format i.e. HTML or Text.
     *
     * @param e <code>ActionEvent</code> object
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
       String currFileName = dialog.outputFileChooser.getPathText(false);
       if (Strings.isValid(currFileName)) {
          int dotPos = currFileName.lastIndexOf('.');
          // Only names with a dot after the first character are rewritten, e.g. "diff.html"
          // becomes "diff.txt". A name with no extension, or a leading-dot name, is left as is.
          if (dotPos > 0) {
            String newFileName = currFileName.substring(0,dotPos);
            newFileName += (dialog.formatBox.getSelectedIndex() == 0)? ".html" : ".txt";
            dialog.outputFileChooser.getTextComponent().setText(newFileName);
            if (dialog.formatBox.getSelectedIndex() == 0) {
               dialog.outputFileChooser.setExtensions(HFileView.getHtmlExtensions());
            } else {
               dialog.outputFileChooser.setExtensions(HFileView.getTextExtensions());
            }
          }
        }    
    }

}
