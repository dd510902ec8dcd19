/*
 * Read accessors for a port's type, master flag, column, row and channel, each paired with a has
 * check for presence.
 */
package ui.data.me.protobuf;

public interface StreamSwitchPortOrBuilder extends
		com.google.protobuf.MessageOrBuilder {

	boolean hasType();

	EndpointType getType();

	boolean hasIsMaster();

	boolean getIsMaster();

	boolean hasColumn();

	int getColumn();

	boolean hasRow();

	int getRow();

	boolean hasChannel();

	int getChannel();
}
