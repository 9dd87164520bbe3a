// Stand-in for the CC SDK's local decryption server (com.bokecc.sdk.mobile.drm.DRMServer): a plain
// stand-in. start() binds a loopback ServerSocket so getPort() is a real port; connections are
// accepted and closed, nothing is decrypted.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class DRMServer {

    private int requestRetryCount;
    private ServerSocket serverSocket;

    public void setRequestRetryCount(int count) {
        requestRetryCount = count;
    }

    public synchronized void start() throws IOException {
        if (serverSocket != null && !serverSocket.isClosed()) {
            return;
        }
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        serverSocket = socket;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        client.shutdownOutput();
                    } catch (IOException e) {
                        // closed by stop(), or a client went away
                    }
                }
            }
        }, "DRMServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized int getPort() {
        return serverSocket == null ? 0 : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }
}
