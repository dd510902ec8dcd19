/*
 * Receives the file descriptor that protobuf builds and records it on ME. Then, for each of twelve
 * message types, it takes that type's descriptor by position and builds a FieldAccessorTable tying
 * the descriptor to the message class, its builder class and a list of field names. The root is
 * stored first, and every later step reads message types back through ME.getDescriptor(). The
 * message classes' getDescriptor and internalGetFieldAccessorTable return the static fields set
 * here, as ME$MERoute and ME$MEStreamSwitchPort show.
 */
package ui.data.me.protobuf;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Stores the file descriptor of ME and sets up the descriptor and field accessor table of each message type.
 */
class DescriptorAssigner implements InternalDescriptorAssigner
{

    /**
     * Each index passed to get() must equal the message's declaration position in the file, and
     * each name array must list fields in descriptor order, because the accessor table pairs the
     * i-th name with the i-th field and finds accessors by prefixing the name, e.g. "Name" becomes
     * getName and hasName.
     */
    public ExtensionRegistry assignDescriptors(
            FileDescriptor root)
    {
        ME.descriptor = root;
        // Kernel is message 0; the blocks below follow positions 0 to 11, one per message type.
        ME.kernelDescriptor = ME.getDescriptor().getMessageTypes().get(0);
        ME.kernelFieldAccessorTable =
                new FieldAccessorTable(
                        ME.kernelDescriptor,
                        new String[]{"Cptr", "Handle", "Function",},
                        ME$MEKernel.class, KernelBuilder.class);
        ME.bufferDescriptor = ME.getDescriptor().getMessageTypes().get(1);
        ME.bufferFieldAccessorTable =
                new FieldAccessorTable(
                        ME.bufferDescriptor,
                        new String[]{"Cptr", "Handle", "Name",},
                        ME$MEBuffer.class, MEBufferBuilder.class);
        ME.edgeDescriptor = ME.getDescriptor().getMessageTypes().get(2);
        ME.edgeFieldAccessorTable =
                new FieldAccessorTable(
                        ME.edgeDescriptor,
                        new String[]{"Cptr", "Handle", "Src", "Dst", "Route",},
                        ME$MEEdge.class, EdgeBuilder.class);
        ME.coreDescriptor = ME.getDescriptor().getMessageTypes().get(3);
        ME.coreFieldAccessorTable =
                new FieldAccessorTable(
                        ME.coreDescriptor,
                        new String[]{"Column", "Row",},
                        ME$MECore.class, MECoreBuilder.class);
        ME.bankDescriptor = ME.getDescriptor().getMessageTypes().get(4);
        ME.bankFieldAccessorTable =
                new FieldAccessorTable(
                        ME.bankDescriptor,
                        new String[]{"Column", "Row", "Id",},
                        ME$MEBank.class, BankBuilder.class);
        // Five names for five fields: "IsMaster" resolves to hasIsMaster and getIsMaster, matching
        // the accessors ME$MEStreamSwitchPort declares for field 20.
        ME.streamSwitchPortDescriptor = ME.getDescriptor().getMessageTypes().get(5);
        ME.streamSwitchPortFieldAccessorTable =
                new FieldAccessorTable(
                        ME.streamSwitchPortDescriptor,
                        new String[]{"Type", "IsMaster", "Column", "Row", "Channel",},
                        ME$MEStreamSwitchPort.class, StreamSwitchPortBuilder.class);
        ME.connectionDescriptor = ME.getDescriptor().getMessageTypes().get(6);
        ME.connectionFieldAccessorTable =
                new FieldAccessorTable(
                        ME.connectionDescriptor,
                        new String[]{"Src", "Dst",},
                        ME$MEConnection.class, MEConnectionBuilder.class);
        // "Connection" is a repeated field, so its accessors resolve to getConnectionList,
        // getConnectionCount and getConnection(int) rather than a has/get pair.
        ME.routeDescriptor = ME.getDescriptor().getMessageTypes().get(7);
        ME.routeFieldAccessorTable =
                new FieldAccessorTable(
                        ME.routeDescriptor,
                        new String[]{"Name", "Connection",},
                        ME$MERoute.class, RouteBuilder.class);
        ME.kernelCoreDescriptor = ME.getDescriptor().getMessageTypes().get(8);
        ME.kernelCoreFieldAccessorTable =
                new FieldAccessorTable(
                        ME.kernelCoreDescriptor,
                        new String[]{"Kernel", "Core", "Schedule",},
                        ME$MEKernelCore.class, KernelCoreBuilder.class);
        ME.bufferBankDescriptor = ME.getDescriptor().getMessageTypes().get(9);
        ME.bufferBankFieldAccessorTable =
                new FieldAccessorTable(
                        ME.bufferBankDescriptor,
                        new String[]{"Buffer", "Bank", "Offset", "Size",},
                        ME$MEBufferBank.class, MEBufferBankBuilder.class);
        ME.edgeRouteDescriptor = ME.getDescriptor().getMessageTypes().get(10);
        ME.edgeRouteFieldAccessorTable =
                new FieldAccessorTable(
                        ME.edgeRouteDescriptor,
                        new String[]{"Edge", "Route",},
                        ME$MEEdgeRoute.class, EdgeRouteBuilder.class);
        // Fourteen names; the data message's descriptor must list its fields in this same order
        // for each accessor to bind to the right field.
        ME.dataDescriptor = ME.getDescriptor().getMessageTypes().get(11);
        ME.dataFieldAccessorTable =
                new FieldAccessorTable(
                        ME.dataDescriptor,
                        new String[]{"KernelCptrs", "BufferCptrs", "EdgeCptrs", "ViewableArea", "ViewableAndDamagedArea", "ReturnKernelData", "ReturnBufferData", "ReturnEdgeData", "ReturnCoreData", "ReturnBankData", "ReturnRouteData", "KernelCore", "BufferBank", "Route",},
                        ME$MEData.class, DataBuilder.class);
        // A null result tells protobuf that no extension registry is needed to read the descriptor
        // again.
        return null;
    }
}
