/*
 * Checks that SpsApi.listProclamations turns its arguments into the path and query of a GET, and
 * reads the answer into an ItemBatch of Media.
 */
package com.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

import com.app.model.Media;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;

@RunWith(AppTestRunner.class)
public class SpsApiTest {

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
	 * Returns the URL-decoded value of one query parameter of the last request, and fails the test
	 * if that parameter is absent.
	 */
	private String query(String key) {
		for(String pair : server.uri.substring(server.uri.indexOf('?') + 1).split("&"))
			if(pair.startsWith(key + "="))
				return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
		throw new AssertionError(key + " missing from " + server.uri);
	}

	@Test
	public void proclamationsAskForAPageInATimeSpanAndReadTheBatch() throws Exception {
		server.answerJson(200, "{\"c\":42,\"i\":[{\"t\":\"Notice\",\"ts\":\"2026-12-01T08:00:00.000+08:00\"}]}");
		final Date start = new Date(1796083200000L);
		// This is one day plus 123 ms after start, so the end bound also checks that milliseconds
		// survive the round trip.
		final Date end = new Date(1796169600123L);

		final Loopback.Outcome<Void, ItemBatch<Media>> outcome = new Loopback.Outcome<>();
		// 7 goes into the path, and 20 and 10 become offset and limit.
		SpsApi.listProclamations(7, 20, 10, start, end, outcome);
		final TaskResult<Void, ItemBatch<Media>> result = outcome.await();

		assertEquals("GET", server.method);
		assertTrue(server.uri, server.uri.startsWith("/api/sps/7/proclamations?offset=20&limit=10&start="));
		// Times are compared as instants, so any offset the client writes is accepted.
		assertEquals(start.getTime(), OffsetDateTime.parse(query("start")).toInstant().toEpochMilli());
		assertEquals(end.getTime(), OffsetDateTime.parse(query("end")).toInstant().toEpochMilli());

		assertTrue(result.getSuccess());
		// "c" is the total count on the server, separate from the single item in this page.
		assertEquals(42, result.getResult().getCount());
		assertEquals(1, result.getResult().getItems().size());
		assertEquals("Notice", result.getResult().getItems().get(0).getTitle());
		assertEquals(1796083200000L, result.getResult().getItems().get(0).getTimestamp().getTime());
	}
}
