/*
 * Read access to a hierarchy node: a long ID, name, full name, icon, file name and line number.
 * The string fields can also be read as bytes, and each field has a has check.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RSDNodeOrBuilder extends MessageOrBuilder {

	ByteString getFullNameBytes();

	ByteString getIconBytes();

	ByteString getFileNameBytes();

	boolean hasID();

	long getID();

	String getName();

	boolean hasName();

	String getFullName();

	boolean hasFullName();

	String getIcon();

	boolean hasIcon();

	String getFileName();

	boolean hasFileName();

	int getLineNumber();

	boolean hasLineNumber();

	ByteString getNameBytes();
}
