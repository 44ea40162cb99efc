// Stand-in for the cross-promotion registration server: an HTTP server on 127.0.0.1 that takes
// POST /gamealert/api/registration, keeps and prints each JSON body and answers 200.
package com.zenlenix.cm.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RegistrationServer {
	private static final String PATH = "/gamealert/api/registration";

	private final List<String> mBodies = new ArrayList<String>();
	private HttpServer mServer;

	public void start() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext(PATH, this::handle);
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	public String getUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + PATH;
	}

	// The bodies received so far, oldest first.
	public synchronized List<String> getBodies() {
		return new ArrayList<String>(mBodies);
	}

	private void handle(HttpExchange exchange) throws IOException {
		boolean post = "POST".equals(exchange.getRequestMethod());
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(post ? 200 : 405, -1);
		exchange.close();
		// Kept once answered, so a caller that sees it can stop the server.
		if (post) {
			System.out.println("registration: " + body);
			synchronized (this) {
				mBodies.add(body);
			}
		}
	}
}
