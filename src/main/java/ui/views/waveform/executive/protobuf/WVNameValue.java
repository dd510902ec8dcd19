/*
 * Holds the protobuf file descriptor for a group of waveform view message types and the reflection
 * tables that go with them, all built once when the class is first initialized. The static block
 * builds a FileDescriptor from embedded serialized data, and a callback stores it in the
 * descriptor field. Each message type is then looked up by its position in that descriptor and
 * paired with a FieldAccessorTable that names its fields. Message classes in this package read
 * these package-private fields, so the descriptor must be assigned before any lookup runs.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Only a holder of static state; the private constructor below stops it from being instantiated.
 */
public final class WVNameValue {

    private WVNameValue() {
    }

    /**
     * There are no extensions to register, so this does nothing with the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast sends the call to the lite overload, so both overloads behave the same and register
     * nothing.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Returns the root assigned by the callback in the static initializer, which finishes before
     * any outside caller reaches this method.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the anonymous callback rather than directly in the
     * initializer.
     */
    static Descriptors.FileDescriptor descriptor;
    /**
     * The fields below come in pairs, a descriptor and an accessor table for each message type,
     * set in the same order the types appear in the file descriptor.
     */
    static final Descriptors.Descriptor internal_static_WVNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WVNameNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVNameNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WVValueNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVValueNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WVTriggerNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVTriggerNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WVNameTreeMessage_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVNameTreeMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WVValueTreeMessage_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVValueTreeMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WVTrigger_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_WVTrigger_fieldAccessorTable;

    static {
        // The serialized descriptor is split into two literals, which the builder joins before
        // parsing.
        String[] descriptorData = {
                "\n\021WVNameValue.proto\"y\n\006WVNode\022\021\n\trowHeig"
                        + "ht\030\001 \002(\r\022\024\n\fwaveObjectID\030\002 \002(\r\022\017\n\007layerI"
                        + "d\030\003 \001(\r\022\017\n\007bgColor\030\004 \001(\r\022\022\n\nisSelected\030"
                        + "\005 \002(\b\022\020\n\010hasFocus\030\006 \002(\b\"\230\001\n\nWVNameNode\022\025"
                        + "\n\004node\030\001 \002(\0132\007.WVNode\022\f\n\004name\030\002 \002(\t\022\024\n\fi"
                        + "sExpandable\030\003 \002(\b\022\022\n\nisExpanded\030\004 \002(\b\022\f\n"
                        + "\004icon\030\005 \001(\t\022\021\n\trowNumber\030\006 \002(\r\022\032\n\005nodes\030"
                        + "\007 \003(\0132\013.WVNameNode\"3\n\013WVValueNode\022\025\n\004node"
                        + "\030\001 \002(\0132\007.WVNode\022\r\n\005value\030\002 \002(\t\"%\n\rWVTrig"
                        + "gerNode\022\024\n\fwaveObjectID\030\001 \002(\r\"N\n\021WVNameT",
                "reeMessage\022\r\n\005count\030\001 \002(\r\022\017\n\007yOffset\030\002 \002("
                        + "\r\022\031\n\004node\030\003 \002(\0132\013.WVNameNode\"B\n\022WVValueTr"
                        + "eeMessage\022\017\n\007yOffset\030\001 \002(\r\022\033\n\005nodes\030\002 \003("
                        + "\0132\014.WVValueNode\":\n\tWVTrigger\022\017\n\007yOffset\030"
                        + "\001 \002(\r\022\034\n\004node\030\002 \003(\0132\016.WVTriggerNodeB(\n$ui"
                        + ".views.waveform.executive.protobufH\001"
        };

        // The builder passes the parsed root to this callback; storing it is what lets
        // getDescriptor() serve the lookups below, and returning null means there is no extension
        // registry to apply.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };

        // The empty array means this descriptor imports no other file. This call must come before
        // the index lookups, since they read the stored root.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                },
                assigner);

        // Index 0 relies on the order of message types in the serialized data, so reordering them
        // would attach the wrong fields. The names are capitalized field names, matched to the
        // type's fields in order: six here.
        internal_static_WVNode_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_WVNode_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVNode_descriptor,
                        new String[]{"RowHeight", "WaveObjectID", "LayerId", "BgColor", "IsSelected", "HasFocus",});

        // Position 1, with seven accessor names including the nested node lists.
        internal_static_WVNameNode_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_WVNameNode_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVNameNode_descriptor,
                        new String[]{"Node", "Name", "IsExpandable", "IsExpanded", "Icon", "RowNumber", "Nodes",});

        // Position 2 has only two fields, a node and a value.
        internal_static_WVValueNode_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_WVValueNode_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVValueNode_descriptor,
                        new String[]{"Node", "Value",});

        // Position 3 carries a single field.
        internal_static_WVTriggerNode_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_WVTriggerNode_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVTriggerNode_descriptor,
                        new String[]{"WaveObjectID",});

        // Position 4 names count, offset and root node.
        internal_static_WVNameTreeMessage_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_WVNameTreeMessage_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVNameTreeMessage_descriptor,
                        new String[]{"Count", "YOffset", "Node",});

        // Position 5 pairs an offset with a node list.
        internal_static_WVValueTreeMessage_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_WVValueTreeMessage_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVValueTreeMessage_descriptor,
                        new String[]{"YOffset", "Nodes",});

        // Position 6 is the last type; its accessor table completes class initialization.
        internal_static_WVTrigger_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_WVTrigger_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_WVTrigger_descriptor,
                        new String[]{"YOffset", "Node",});
    }
}
