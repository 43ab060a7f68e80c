package com.fennetix.qijia;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Before the tests of a test JVM run, points the app's server address (qijia.server.url, which
 * ServerConfig and the server stand-in read) at a free port of this machine, so that test JVMs
 * running side by side don't collide.
 */
public class FreePortListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("qijia.server.url") == null) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                System.setProperty("qijia.server.url", "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
    }
}
