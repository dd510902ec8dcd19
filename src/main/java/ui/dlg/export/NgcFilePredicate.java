/*
 * A Guava predicate that tells whether an item is an NGC or NGO netlist. It judges source files by
 * their container type, File objects by name and anything else by its text.
 */
package ui.dlg.export;

import com.google.common.base.Predicate;

import java.io.File;

import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;

class NgcFilePredicate implements Predicate {

	@Override
	public boolean apply(Object value) {
		// Any exception, such as a null value reaching toString, yields false.
		try {
			if (value instanceof SourceFile) {
				SrcFileType type = ((SourceFile)value).getContainerInfo();
				return type.isNgc() || type.isNgo();
			}
			String string;
			if (value instanceof File) {
				string = ((File)value).getName();
			} else {
				string = value.toString();
			}
			// Lowercased so that "TOP.NGC" also matches; a File is judged by its name only.
			string = string.toLowerCase();
			return string.endsWith(".ngc") || string.endsWith(".ngo");
		} catch (Exception ex) {
			return false;
		}
	}
	
}
