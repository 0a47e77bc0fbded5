/*
 * Runs a JDK HttpServer on the loopback address that records the method, raw path and query,
 * User-Agent, Content-Type and body of the latest request. It replies with whatever status, type
 * and bytes the test set last. The constructor also points ApiClient at the server, so it has to
 * run before any API call, and stop frees the port. Outcome is the callback the tests block on
 * until a request completes.
 */
package com.app.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import com.c.app.AppInfo;
import com.c.request.TaskResult;
import com.c.request.TransferCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * An HTTP server on loopback for the client tests: it keeps the last request and gives the answer
 * the test set. Starting it points ApiClient at it the way the app starts the client.
 */
public final class Loopback {

	private final HttpServer server;
	public String method;
	public String uri;
	String userAgent;
	String contentType;
	byte[] body;

	/**
	 * Until answer or answerJson is called, the server gives an empty 200 JSON answer.
	 */
	private int status = 200;
	private String answerType = "application/json; charset=UTF-8";
	private byte[] answer = new byte[0];

	public Loopback() throws IOException {
		// Port 0 lets the system pick a free port, which is read back below for the base URL;
		// backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		// The base URL is set before ApiClient.initialize runs.
		ApiClient.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/api";
		AppInfo.initialize(RuntimeEnvironment.getApplication());
		ApiClient.initialize(AppInfo.getUserAgent());
	}

	public void answer(int status, String type, byte[] data) {
		this.status = status;
		this.answerType = type;
		this.answer = data;
	}

	public void answerJson(int status, String json) {
		answer(status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	public String bodyText() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		method = exchange.getRequestMethod();
		// The query is kept raw, so tests see it still percent-encoded and must decode it
		// themselves.
		uri = exchange.getRequestURI().getRawPath() + (exchange.getRequestURI().getRawQuery() != null
				? "?" + exchange.getRequestURI().getRawQuery() : "");
		userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
		contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		final ByteArrayOutputStream in = new ByteArrayOutputStream();
		try (InputStream stream = exchange.getRequestBody()) {
			stream.transferTo(in);
		}
		body = in.toByteArray();

		exchange.getResponseHeaders().set("Content-Type", answerType);
		// A length of -1 tells HttpServer there is no response body; 0 would mean a chunked body.
		exchange.sendResponseHeaders(status, answer.length > 0 ? answer.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	/**
	 * A callback that lets the test wait for the request's outcome.
	 */
	static final class Outcome<TIn, TOut> implements TransferCallback<TIn, TOut> {

		private final CountDownLatch done = new CountDownLatch(1);
		private volatile TaskResult<TIn, TOut> result;
		volatile Thread thread;

		TaskResult<TIn, TOut> await() throws InterruptedException {
			// Fails the test after 20 seconds rather than hanging when no callback comes.
			if(!done.await(20, TimeUnit.SECONDS))
				throw new AssertionError("no answer in time");
			return result;
		}

		@Override
		public boolean canCallUploadProgressed() {
			return false;
		}

		@Override
		public boolean canCallDownloadProgressed() {
			return false;
		}

		@Override
		public void onPreExecute() {
		}

		@Override
		public void completed(TaskResult<TIn, TOut> r) {
			result = r;
			// Records the callback thread so a test can check that the request did not run on the
			// caller's thread.
			thread = Thread.currentThread();
			done.countDown();
		}

		@Override
		public void cancelled(TaskResult<TIn, TOut> r) {
			// A cancelled request also releases await and hands over its result.
			completed(r);
		}

		@Override
		public void uploadProgressed(long doneBytes, long allBytes) {
		}

		@Override
		public void downloadProgressed(long doneBytes, long allBytes) {
		}
	}
}
