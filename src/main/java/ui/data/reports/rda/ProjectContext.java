/*
 * Read-only view over a string list read by index as String or ByteString, plus repeated Cell and
 * Name groups, each read as a raw List or by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ProjectContext extends MessageOrBuilder {

	List listText6();

	int number8();

	String get(int index);

	ByteString bytes8(int index);

	List list7();

	Cell projectName(int index);

	int number10();

	List getComponentsList();

	Name components(int index);
}
