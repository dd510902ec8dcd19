package ui.data.me.protobuf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

/** The math-engine data the views read: kernels, routes and packed lists survive the wire format. */
class MEDataTest {

    @Test
    void kernelCoresAndRoutesRoundTrip() throws Exception {
        ME$MEStreamSwitchPort port = ME$MEStreamSwitchPort.newBuilder().setType(EndpointType.EAST).setColumn(2).build();
        ME$MEData data = ME$MEData.newBuilder()
                .addKernelCptrs(7).addKernelCptrs(9).addViewableArea(-3).setReturnRouteData(true)
                .addKernelCore(ME$MEKernelCore.newBuilder().setSchedule(3)
                        .setKernel(ME$MEKernel.newBuilder().setCptr(5).setHandle("k0").build()).build())
                .addRoute(ME$MERoute.newBuilder().setName("r1")
                        .addConnection(ME$MEConnection.newBuilder().setSrc(port).setDst(port).build()).build())
                .build();

        ME$MEData parsed = ME$MEData.parseFrom(new ByteArrayInputStream(data.toByteArray()));

        assertEquals(java.util.Arrays.asList(7L, 9L), parsed.getKernelCptrsList());
        assertEquals(-3, ((Integer) parsed.getViewableAreaList().get(0)).intValue());
        assertEquals("k0", parsed.getKernelCore(0).getKernel().getHandle());
        assertEquals(3, parsed.getKernelCore(0).getSchedule());
        ME$MEStreamSwitchPort src = ((ME$MEConnection) parsed.getRoute(0).getConnection(0)).getSrc();
        assertEquals(EndpointType.EAST, src.getType());
        assertEquals(-1, src.getRow());
        assertFalse(src.hasRow());
        assertEquals(data.toString(), parsed.toString());
    }
}
