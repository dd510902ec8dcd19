/*
 * Read accessors for an optional name, checked with hasName, and a repeated connection list read
 * by index, as a whole list, or as or-builder views.
 */
package ui.data.me.protobuf;

public interface MEOrBuilder extends
		com.google.protobuf.MessageOrBuilder {

	boolean hasName();

	java.lang.String getName();

	java.util.List<ME$MEConnection> getConnectionList();

	ME$MEConnection getConnection(int index);

	int getConnectionCount();

	java.util.List<? extends StreamSwitchConnectionOrBuilder> getConnectionOrBuilderList();

	StreamSwitchConnectionOrBuilder getConnectionOrBuilder(int index);
}
