package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder, so callers can read coloredObjects from
 * either without building.
 */
public interface WVPrefs$WVColorPrefsOrBuilder extends
	  MessageOrBuilder {

	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	java.util.List<WVPrefs$WVColoredObject>
	getColoredObjectsList();
	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	WVPrefs$WVColoredObject getColoredObjects(int index);
	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	int getColoredObjectsCount();
	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	java.util.List<? extends WVPrefs$WVColoredObjectOrBuilder>
	getColoredObjectsOrBuilderList();
	/**
	 * <code>repeated .WVColoredObject coloredObjects = 1;</code>
	 */
	WVPrefs$WVColoredObjectOrBuilder getColoredObjectsOrBuilder(
			int index);
}
