package ui.dlg.export;

import com.google.common.collect.Iterables;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.BoardPart;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo2;
import ui.utils.swing.MessageDialogs;

/**
 * Checks for NGC files that the selected architecture does not support.
 */
public class ConfirmationDialogs {
	/**
	 * Takes a raw Iterable. Returns true if any element matches NgcFilePredicate.
	 */
	public static boolean containsNgcFile(Iterable files) {
		return Iterables.any(files, new NgcFilePredicate());
	}
	
	/**
	 * Checks for the occurance of an NGC file: if an NGC file was found and the architecture of the
	 * selection does not support it, this method displays an error dialog box and returns false; in any
	 * other case this method returns true.
	 * @param parent The parent {@link Component}.
	 * @param title The title of the error dialog.
	 * @param ngcFound Whether an NGC file was found.
	 * @param selected The selected architecture, device or board part.
	 * @return False if an NGC file was found and the architecture does not support it, true otherwise.
	 */
	public static boolean checkNgcFiles(Component parent, String title, boolean ngcFound, Object selected) {
		// Get Architecture
		Arch arch = null;
		if (selected instanceof Arch) {
			arch = (Arch)selected;
		} else if (selected instanceof DeviceInfo2) {
			arch = ((DeviceInfo2)selected).getArch();
		} else if (selected instanceof BoardPart) {
			arch = ((BoardPart)selected).getPart().getArch();
		}
		// Shown only when arch is non-null, so the text never reads "null".
		String archMessage = "NGC files were found and are not supported for " + arch +
				". Either remove the NGC files or change the part to pre-Ultrascale.";

		// Check
		if (arch != null && arch.is8orNewer() && ngcFound) {
			MessageDialogs.showTypedMessage(parent, archMessage, title, JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		
		return true;
	}

	/**
	 * 
	 * @param parent The parent {@link Component}.
	 * @param title The title of the error dialog.
	 * @param files An {@link Iterable} of files.
	 * @param selected The selected architecture, device or board part.
	 * @return True if no unsupported NGC file is detected.
	 */
	public static boolean checkNgcFiles(Component parent, String title, Iterable files, Object selected) {
		return checkNgcFiles(parent, title, containsNgcFile(files), selected);
	}
	
	/**
	 * Suppressed default constructor.
	 */
	private ConfirmationDialogs() {
	}
}
