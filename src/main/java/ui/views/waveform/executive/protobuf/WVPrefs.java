package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class WVPrefs {

	static com.google.protobuf.Descriptors.FileDescriptor descriptor;

	static {
		String[] descriptorData = { "\n\rWVPrefs.proto\"ú\u0002\n\u000eWVGeneralPrefs\u0012\u001a\n\u0012isWaveformShadowOn\u0018" +
				"\u0001 \u0002(\b\u0012%\n\u001disNumDisplayedElementsLimit" +
				"ed\u0018\u0002 \u0002(\b\u0012\u001f\n\u0017maxNumDisplayedEle" +
				"ments\u0018\u0003 \u0002(\r\u0012+\n\fdefaultRadix\u0018\u0004 \u0002(\u000e2\u0015" +
				".WVGeneralPrefs.Radix\u0012\u001f\n\u0011areTriggerMar" +
				"ksOn\u0018\u0005 \u0001(\b:\u0004true\u0012\u001c\n\u000eareGridLinesO" +
				"n\u0018\u0006 \u0001(\b:\u0004true\u0012\u001f\n\u0011areNameTooltip" +
				"sOn\u0018\u0007 \u0001(\b:\u0004true\"w\n\u0005Radix\u0012\n\n\u0006Bina" +
				"ry\u0010\u0001\u0012\u000f\n\u000bHexadecimal\u0010\u0002\u0012\u0013\n\u000fUnsignedD" +
				"ecimal\u0010\u0003\u0012\u0011\n\rSignedDecimal\u0010\u0004\u0012\t\n\u0005Octal" +
				"\u0010\u0005\u0012\t\n\u0005Ascii\u0010\u0006\u0012\u0013\n\u000fSignedMagnitude\u0010\u0007\"P\n\u000f" + "WVColoredObject\u0012\u0013\n\u000bdescription\u0018" +
				"\u0001 \u0002(\t\u0012\u000b\n\u0003red\u0018\u0002 \u0002(\r\u0012\r\n\u0005green\u0018\u0003" +
				" \u0002(\r\u0012\f\n\u0004blue\u0018\u0004 \u0002(\r\"8\n\fWVColorPre" +
				"fs\u0012(\n\u000ecoloredObjects\u0018\u0001 \u0003(\u000b2" +
				"\u0010.WVColoredObject\"Ð\u0002\n\u0010WVTimeValu" +
				"ePrefs\u0012\u0017\n\u000fisLinkToRulerOn\u0018\u0001 \u0002(\b\u0012" +
				"+\n\nrulerUnits\u0018\u0002 \u0002(\u000e2\u0017.WVTimeValu" +
				"ePrefs.Units\u0012,\n\u000bcursorUnits\u0018\u0003 \u0002" +
				"(\u000e2\u0017.WVTimeValuePrefs.Units\u0012\u0017\n\u000fcurs" +
				"orDecPlaces\u0018\u0004 \u0002(\u0005\u00123\n\u0012measureBubble" +
				"Units\u0018\u0005 \u0002(\u000e2\u0017.WVTimeValuePrefs." +
				"Units\u0012\u001e\n\u0016measureBubbleDecPlaces\u0018\u0006 \u0002(" +
				"\u0005\"Z\n\u0005Units\u0012\b\n\u0004Auto\u0010\u0001\u0012\u000b\n\u0007Default" +
				"\u0010\u0002\u0012\u0006\n\u0002Fs\u0010\u0003\u0012\u0006\n\u0002Ps\u0010\u0004\u0012\u0006\n\u0002Ns\u0010\u0005\u0012\u0006" +
				"\n\u0002Us\u0010\u0006\u0012\u0006\n\u0002Ms\u0010\u0007\u0012\u0005\n\u0001S\u0010\b\u0012\u000b\n\u0007Sam" +
				"ples\u0010\t\"\u0085\u0001\n\u000eWVPrefsMessage\u0012%\n\fgeneralPref" +
				"s\u0018\u0001 \u0002(\u000b2\u000f.WVGeneralPrefs\u0012!\n\ncolorPre" +
				"fs\u0018\u0002 \u0002(\u000b2\r.WVColorPrefs\u0012)\n\u000etimeValueP" +
				"refs\u0018\u0003 \u0002(\u000b2\u0011.WVTimeValuePrefsB(\n$ui.vie" +
				"ws.waveform.executive.protobufH\u0001" };
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

					@Override
					public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] {
		}, assigner);
	}

	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_WVGeneralPrefs_fieldAccessorTable;

	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_WVColoredObject_fieldAccessorTable;

	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_WVColorPrefs_fieldAccessorTable;

	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_WVTimeValuePrefs_fieldAccessorTable;

	static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_WVPrefsMessage_fieldAccessorTable;

	static final com.google.protobuf.Descriptors.Descriptor internal_static_WVPrefsMessage_descriptor;

	static final com.google.protobuf.Descriptors.Descriptor internal_static_WVTimeValuePrefs_descriptor;

	static final com.google.protobuf.Descriptors.Descriptor internal_static_WVColorPrefs_descriptor;

	static final com.google.protobuf.Descriptors.Descriptor internal_static_WVColoredObject_descriptor;

	static final com.google.protobuf.Descriptors.Descriptor internal_static_WVGeneralPrefs_descriptor;
	static {
		internal_static_WVGeneralPrefs_descriptor = getDescriptor().getMessageTypes().get(0);
		internal_static_WVGeneralPrefs_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_WVGeneralPrefs_descriptor,
				new String[] { "IsWaveformShadowOn", "IsNumDisplayedElementsLimited", "MaxNumDisplayedElements", "DefaultRadix", "AreTriggerMarksOn",
						"AreGridLinesOn", "AreNameTooltipsOn", });
		internal_static_WVColoredObject_descriptor = getDescriptor().getMessageTypes().get(1);
		internal_static_WVColoredObject_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_WVColoredObject_descriptor,
				new String[] { "Description", "Red", "Green", "Blue", });
		internal_static_WVColorPrefs_descriptor = getDescriptor().getMessageTypes().get(2);
		internal_static_WVColorPrefs_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_WVColorPrefs_descriptor,
				new String[] { "ColoredObjects", });
		internal_static_WVTimeValuePrefs_descriptor = getDescriptor().getMessageTypes().get(3);
		internal_static_WVTimeValuePrefs_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_WVTimeValuePrefs_descriptor,
				new String[] { "IsLinkToRulerOn", "RulerUnits", "CursorUnits", "CursorDecPlaces", "MeasureBubbleUnits", "MeasureBubbleDecPlaces", });
		internal_static_WVPrefsMessage_descriptor = getDescriptor().getMessageTypes().get(4);
		internal_static_WVPrefsMessage_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_WVPrefsMessage_descriptor,
				new String[] { "GeneralPrefs", "ColorPrefs", "TimeValuePrefs", });
	}

	private WVPrefs() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {

		return descriptor;
	}
}
