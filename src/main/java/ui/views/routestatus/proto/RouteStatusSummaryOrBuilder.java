/*
 * Read access to a route status summary message: a version and a description, each with its raw
 * byte form, and four net counts, each paired with a has-method that reports whether the field is
 * set.
 */
package ui.views.routestatus.proto;

public interface RouteStatusSummaryOrBuilder extends
		com.google.protobuf.MessageOrBuilder {

	boolean hasVersion();

	java.lang.String getVersion();

	com.google.protobuf.ByteString getVersionBytes();

	boolean hasDescription();

	java.lang.String getDescription();

	com.google.protobuf.ByteString getDescriptionBytes();

	boolean hasConflictNets();

	int getConflictNets();

	boolean hasPartiallyRoutedNets();

	int getPartiallyRoutedNets();

	boolean hasFullyRoutedNets();

	int getFullyRoutedNets();

	boolean hasUnroutedNets();

	int getUnroutedNets();
}
