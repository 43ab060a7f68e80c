package com.fennetix.qijia;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Random;

/**
 * Before the tests of a test JVM run, points the app's server address (qijia.server.url, which
 * ServerConfig and the server stand-in read) at a free port of this machine, so that test JVMs
 * running side by side don't collide.
 */
public class FreePortListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        // A server address that is already set, e.g. with -D, is kept as given.
        if (System.getProperty("qijia.server.url") == null) {
            // Below the system's ephemeral range (32768 and up), so that no outgoing connection
            // takes the port before the stand-in binds it.
            while (true) {
                // The range is 20000 + 0..11999, so 20000 to 31999, which stays below 32768.
                int port = 20000 + new Random().nextInt(12000);
                try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
                    System.setProperty("qijia.server.url", "http://127.0.0.1:" + port);
                    return;
                } catch (IOException taken) {
                    // another port
                }
            }
        }
    }
}
