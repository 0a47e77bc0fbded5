/*
 * Tests AuthApi.authenticate against a Loopback server, with a fresh server for each test. The
 * logIn helper builds the credentials, starts the request with a Loopback.Outcome and blocks until
 * the callback fires. Each test then checks what the server received, or how the TaskResult
 * reports success, an HTTP error answer or a connection failure.
 */
package com.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

import com.app.model.Credentials;
import com.app.model.Manifest;
import com.c.request.TaskResult;

@RunWith(AppTestRunner.class)
public class AuthApiTest {

	private Loopback server;

	@Before
	public void start() throws Exception {
		server = new Loopback();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Returns the result handed to the callback; await throws an AssertionError if nothing arrives
	 * within 20 seconds.
	 */
	private TaskResult<Credentials, Manifest> logIn(String name, String password) throws Exception {
		final Credentials credentials = new Credentials();
		credentials.setName(name);
		credentials.setRawPassword(password);
		final Loopback.Outcome<Credentials, Manifest> outcome = new Loopback.Outcome<>();
		AuthApi.authenticate(credentials, outcome);
		final TaskResult<Credentials, Manifest> result = outcome.await();
		// the request runs off the caller's thread, which in the app is the main looper's
		assertNotSame(Thread.currentThread(), outcome.thread);
		return result;
	}

	@Test
	public void logInPutsCredentialsAndParsesTheManifest() throws Exception {
		// The answer uses the short wire keys: "i" carries the info and "v" the versions list.
		server.answerJson(200, "{\"i\":{\"n\":\"Li Wei\",\"b\":\"1990-05-01T08:30:00.000+08:00\"},\"v\":[]}");

		final TaskResult<Credentials, Manifest> result = logIn("liwei", "secret");

		assertEquals("PUT", server.method);
		assertEquals("/api/auth", server.uri);
		assertTrue(server.contentType, server.contentType.startsWith("application/json"));
		// the password travels as the MD5 of its UTF-8 text, never as typed
		assertEquals("{\"n\":\"liwei\",\"p\":\"5ebe2294ecd0e0f08eab7690d2a6ee69\"}", server.bodyText());
		assertTrue(server.userAgent, server.userAgent.startsWith("rocket.vehiclemgr.android.obd2/1.0 (Android "));

		assertTrue(result.getSuccess());
		assertEquals("Li Wei", result.getResult().getInfo().getTitle());
		// The expected milliseconds apply the answer's +08:00 offset, so a parser that dropped the
		// offset would be eight hours off.
		assertEquals(641521800000L, result.getResult().getInfo().getBirthDate().getTime());
		assertEquals(0, result.getResult().getVersions().size());
	}

	@Test
	public void errorAnswerBecomesJsonErrorInfo() throws Exception {
		// A 401 with a message body must come back as error info, not as a thrown error.
		server.answerJson(401, "{\"message\":\"登录名或密码错误\"}");

		final TaskResult<Credentials, Manifest> result = logIn("liwei", "wrong");

		assertFalse(result.getSuccess());
		assertEquals(401, result.getStatusLine().getStatusCode());
		assertTrue(result.getErrorInfo().toString(), result.getErrorInfo().toString().contains("登录名或密码错误"));
		assertNull(result.getResult());
		assertNull(result.getError());
	}

	@Test
	public void unreachableServerEndsAsFailureWithError() throws Exception {
		// Stopping the server first makes the connection fail, so there is no status line and
		// getError carries the failure instead.
		server.stop();

		final TaskResult<Credentials, Manifest> result = logIn("liwei", "secret");

		assertFalse(result.getSuccess());
		assertNull(result.getStatusLine());
		assertTrue(result.getError().getMessage(), result.getError().getMessage().contains("execute"));
	}
}
