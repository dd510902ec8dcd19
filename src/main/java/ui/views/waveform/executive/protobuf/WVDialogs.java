package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class WVDialogs {
    private WVDialogs() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        WVDialogs.registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static final Descriptor internal_static_WVRealSettings_descriptor;
    static final FieldAccessorTable internal_static_WVRealSettings_fieldAccessorTable;
    static final Descriptor internal_static_WVAnalogSettings_descriptor;
    static final FieldAccessorTable internal_static_WVAnalogSettings_fieldAccessorTable;

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\u000fWVDialogs.proto\"\u00ef\u0002\n\u000eWVRealSettings\u0012*\n\b" +
                        "realType\u0018\u0001 \u0002(\u000e2\u0018.WVRealSettings.RealType\u0012" +
                        "\u0010\n\bisSigned\u0018\u0002 \u0002(\b\u0012\u0013\n\u000bbinaryPoint\u0018\u0003 " +
                        "\u0001(\r\u0012\u0016\n\u000eminBinaryPoint\u0018\u0004 \u0002(\r\u0012\u0016\n\u000e" +
                        "maxBinaryPoint\u0018\u0005 \u0002(\r\u0012\u0015\n\rexponentWidth" +
                        "\u0018\u0006 \u0001(\r\u0012\u0015\n\rfractionWidth\u0018\u0007 \u0001(\r\u0012\u0018\n\u0010" +
                        "minExponentWidth\u0018\b \u0002(\r\u0012\u0018\n\u0010maxExponentWidth" +
                        "\u0018\t \u0002(\r\u0012\u0018\n\u0010minFractionWidth\u0018\n \u0002(\r\u0012" +
                        "\u0018\n\u0010maxFractionWidth\u0018\u000b \u0002(\r\u0012\u0015\n\r" +
                        "maxTotalWidth\u0018\f \u0002(\r\"-\n\bRealType\u0012\u000e\n\nFixedPoin" +
                        "t\u0010\u0001\u0012\u0011\n\rFloatingPoint\u0010\u0002\"\u00d0\u0003\n\u0010WVAnalogSett" +
                        "ings\u0012\u0011\n\trowHeight\u0018\u0001 \u0002(\r\u0012\u0014\n\fminRowHeig" +
                        "ht\u0018\u0002 \u0002(\r\u0012\u0014\n\fmaxRowHeight\u0018\u0003 \u0002(\r\u0012\u0014\n\f" +
                        "isAutoYRange\u0018\u0004 \u0002(\b\u0012\u0011\n\tyRangeLow\u0018\u0005 \u0001(\u0001\u0012" +
                        "\u0012\n\nyRangeHigh\u0018\u0006 \u0001(\u0001\u0012@\n\u0012interpolationStyl" +
                        "e\u0018\u0007 \u0002(\u000e2$.WVAnalogSettings.InterpolationStyle\u00126" +
                        "\n\roffScaleStyle\u0018\b \u0002(\u000e2\u001f.WVAnalogSettings.OffScaleS" +
                        "tyle\u0012\u0019\n\u0011hasHorizontalLine\u0018\t \u0002(\b\u0012\u001b\n\u0013horizontalLin" +
                        "eValue\u0018\n \u0001(\u0001\"D\n\u0012InterpolationStyle\u0012\u0017\n\u0013Linea" +
                        "rInterpolation\u0010\u0001\u0012\u0015\n\u0011HoldInterpolation\u0010\u0002\"H\n\r" +
                        "OffScaleStyle\u0012\u0010\n\fHideOffScale\u0010\u0001\u0012\u0010\n\fClipOffSc" +
                        "ale\u0010\u0002\u0012\u0013\n\u000fOverlapOffScale\u0010\u0003B(\n$ui.views.waveform" +
                        ".executive.protobufH\u0001"
        };

        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };

        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new FileDescriptor[]{
                }, assigner);
        internal_static_WVRealSettings_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_WVRealSettings_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_WVRealSettings_descriptor,
                new String[]{"RealType", "IsSigned", "BinaryPoint", "MinBinaryPoint",
                        "MaxBinaryPoint", "ExponentWidth", "FractionWidth",
                        "MinExponentWidth", "MaxExponentWidth", "MinFractionWidth",
                        "MaxFractionWidth", "MaxTotalWidth",});
        internal_static_WVAnalogSettings_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_WVAnalogSettings_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_WVAnalogSettings_descriptor,
                new String[]{"RowHeight", "MinRowHeight", "MaxRowHeight",
                        "IsAutoYRange", "YRangeLow", "YRangeHigh", "InterpolationStyle",
                        "OffScaleStyle", "HasHorizontalLine", "HorizontalLineValue",});

    }
}
