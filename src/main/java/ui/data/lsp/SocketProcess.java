/*
 * Connects to a language server that already listens on a localhost port instead of launching one,
 * and exposes the socket channel as the input and output streams the launcher reads and writes.
 * terminate closes the channel that both streams are built on. The error stream is not overridden
 * and still goes through process, which this class never sets.
 */
package ui.data.lsp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.channels.AsynchronousSocketChannel;
import java.nio.channels.Channels;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Wrap a network-socket connected language server.
 */
public class SocketProcess extends ServerProcess {
    // region private
    private AsynchronousSocketChannel socketChannel;
    private int port;
    private OutputStream outputStream;
    private InputStream inputStream;
    // endregion

    public SocketProcess(int port) {
        this.port = port;
    }

    // region ServerProcess
    @Override
    public void start() {
        try {
            // connect blocks until the connection is made or refused; on failure the error is
            // printed and both streams stay null.
            socketChannel = connect(port);
            inputStream = Channels.newInputStream(socketChannel);
            outputStream = Channels.newOutputStream(socketChannel);
        } catch (IOException | InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void terminate() {
        try {
            if (socketChannel != null) {
                socketChannel.close();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public InputStream getInputStream() {
        // Overridden because process is never set for a socket connection.
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }
    // endregion

    // region private
    private AsynchronousSocketChannel connect(int port) throws IOException, InterruptedException, ExecutionException {
        AsynchronousSocketChannel channel = AsynchronousSocketChannel.open();
        // The host is always localhost; only the port varies.
        Future<Void> future = channel.connect(new InetSocketAddress("localhost", port));
        // Waiting on the future turns the asynchronous connect into a blocking one and rethrows a
        // failed connect as ExecutionException.
        future.get();
        return channel;
    }
    // endregion
}
