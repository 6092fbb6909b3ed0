/*
 * Runs HttpDownloadHelpers against a local HTTP server that serves a two-line UTF-8 body. download
 * returns the lines joined with their line breaks dropped, and getInputStreamFromUrl hands back
 * the bytes as sent. Once the server has stopped, download returns an empty string.
 */
package com.dravitro.HomeFragment.utils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpDownloadHelpersTest {
	private static final String BODY = "第一行\nsecond line\n";
	private HttpServer server;
	private String url;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/news", exchange -> {
			// The length header counts UTF-8 bytes, not characters, because the first line is not
			// ASCII.
			byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/news";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void downloadJoinsTheLinesAndStreamIsRaw() throws Exception {
		HttpDownloadHelpers helpers = new HttpDownloadHelpers();
		assertEquals("第一行second line", helpers.download(url));
		try (InputStream in = helpers.getInputStreamFromUrl(url)) {
			assertEquals(BODY, new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void downloadGivesWhatWasReadWhenNothingAnswers() {
		server.stop(0);
		assertEquals("", new HttpDownloadHelpers().download(url));
	}
}
