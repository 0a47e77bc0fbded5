/*
 * Checks the application/jsonex framing of DashboardApi in both directions. updateUnits must send
 * exactly the bytes built by frame. getUnits must split such a frame back into entries, or report
 * a bad format when the frame is cut short. frame is the expected encoding for both directions.
 */
package com.app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

import com.app.model.ExtendedEntry;
import com.c.request.TaskResult;

/**
 * The application/jsonex frame: [JSON length][JSON][count], then [length][bytes] for each entry,
 * lengths as 4 bytes with the high byte first and 0 for an entry without bytes.
 */
@RunWith(AppTestRunner.class)
public class DashboardApiTest {

	/**
	 * This is 25 bytes in UTF-8, which is why frame can store its length in the last header byte
	 * alone.
	 */
	private static final String JSON = "[{\"id\":\"u1\"},{\"id\":\"u2\"}]";

	private static byte[] frame() {
		final byte[] json = JSON.getBytes(StandardCharsets.UTF_8);
		// Only the low byte of the length is set, which holds while the JSON stays under 128
		// bytes.
		final byte[] head = { 0, 0, 0, (byte) json.length };
		// Count 2, then entry u1 with length 3 and bytes 1, 2, 3, then entry u2 with length 0; the
		// whole frame is 4 + 25 + 15 = 44 bytes.
		final byte[] tail = { 0, 0, 0, 2, 0, 0, 0, 3, 1, 2, 3, 0, 0, 0, 0 };
		// copyOf sizes the array for all three parts and keeps head at the front; the two
		// arraycopy calls fill in the rest.
		final byte[] all = Arrays.copyOf(head, head.length + json.length + tail.length);
		System.arraycopy(json, 0, all, head.length, json.length);
		System.arraycopy(tail, 0, all, head.length + json.length, tail.length);
		return all;
	}

	private Loopback server;

	@Before
	public void start() throws Exception {
		server = new Loopback();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void uploadingUnitsSendsTheJsonexFrame() throws Exception {
		final ExtendedEntry first = new ExtendedEntry();
		first.setEntryId("u1");
		first.setBytes(new byte[] { 1, 2, 3 });
		final ExtendedEntry second = new ExtendedEntry();
		second.setEntryId("u2");
		// The server answers with a bare JSON date string, which becomes the Date result.
		server.answerJson(200, "\"2026-12-01T00:00:00.000Z\"");

		final Loopback.Outcome<List<ExtendedEntry>, Date> outcome = new Loopback.Outcome<>();
		DashboardApi.updateUnits(Arrays.asList(first, second), outcome);
		final TaskResult<List<ExtendedEntry>, Date> result = outcome.await();

		assertEquals("PUT", server.method);
		assertEquals("/api/units/dashboards", server.uri);
		assertEquals("application/jsonex; charset=UTF-8", server.contentType);
		assertArrayEquals(frame(), server.body);
		assertTrue(result.getSuccess());
		assertEquals(1796083200000L, result.getResult().getTime());
	}

	private TaskResult<Void, List<ExtendedEntry>> downloadUnits(byte[] answer) throws Exception {
		server.answer(200, "application/jsonex; charset=UTF-8", answer);
		final Loopback.Outcome<Void, List<ExtendedEntry>> outcome = new Loopback.Outcome<>();
		DashboardApi.getUnits(outcome);
		return outcome.await();
	}

	@Test
	public void jsonexAnswerGivesEachEntryItsBytes() throws Exception {
		final TaskResult<Void, List<ExtendedEntry>> result = downloadUnits(frame());

		assertEquals("GET", server.method);
		assertTrue(result.getSuccess());
		final List<ExtendedEntry> units = result.getResult();
		assertEquals(2, units.size());
		assertEquals("u1", units.get(0).getEntryId());
		assertArrayEquals(new byte[] { 1, 2, 3 }, units.get(0).getBytes());
		assertEquals("u2", units.get(1).getEntryId());
		// An entry sent with length 0 comes back with null bytes, not an empty array.
		assertNull(units.get(1).getBytes());
	}

	@Test
	public void shortJsonexAnswerIsABadFormat() throws Exception {
		final byte[] whole = frame();
		// Dropping the last 2 bytes cuts the 4-byte length field of u2 in half, so parsing must
		// fail instead of reading past the end.
		final TaskResult<Void, List<ExtendedEntry>> result = downloadUnits(Arrays.copyOf(whole, whole.length - 2));

		assertFalse(result.getSuccess());
		assertNull(result.getResult());
		assertTrue(result.getError().getMessage(), result.getError().getMessage().contains("bad format"));
	}
}
