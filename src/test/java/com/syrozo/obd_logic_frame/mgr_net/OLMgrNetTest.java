/*
 * Drives OLMgrNet requests against a Loopback server, with the vehicle SDK started for each test,
 * and catches what would go back to the engine. The Finished shadow replaces three AdapterNet
 * callbacks and pushes their arguments into a queue, and finished waits on that queue. The tests
 * check the request the server saw, the return code and converted data in the callback, and the
 * byte counters the controller keeps for each request kind.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.app.api.Loopback;
import com.syrozo.SDKStartTest;
import com.syrozo.SDKVehicleMgr;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBDownloadUnitPic;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBSearchUnit;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserLogin;
import rocket.vehiclemgr.android.obd2.AppTestRunner;

/**
 * Engine requests as MyMsgHandler hands them on, against a server on loopback; what the engine is
 * told comes back through the AdapterNet _OnFinished calls, caught here.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = OLMgrNetTest.Finished.class)
public class OLMgrNetTest {

	/**
	 * A fixed UUID text, so the test can compare it after conversion to the engine's UUID form and
	 * back.
	 */
	private static final String UNIT = "0a0b0c0d-0102-0304-0506-0708090a0b0c";

	@Implements(AdapterNet.class)
	public static class Finished {
		/**
		 * The queue is static because Robolectric creates the shadow instances itself. It is
		 * cleared before each test so that a late call from an earlier test does not leak in.
		 */
		static final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

		@Implementation
		protected void OBDLogicNetUserLogin_OnFinished(long ctx, int ret, OLNUserSecondaryInfo info,
				OLNVehicleInfo[] vehicles, OLNUserEncourageStatusInfo encourage, int startTime) {
			// Each array holds the callback's arguments in order, so call[0] is the context and
			// call[1] the return code.
			calls.add(new Object[] { ctx, ret, info, vehicles, encourage, startTime });
		}

		@Implementation
		protected void OBDLogicNetMBSearchUnit_OnFinished(long ctx, int ret, int total, int startIdx,
				OLNUnitIdx[] units) {
			calls.add(new Object[] { ctx, ret, total, startIdx, units });
		}

		@Implementation
		protected void OBDLogicNetMBDownloadUnitPic_OnFinished(long ctx, int ret) {
			calls.add(new Object[] { ctx, ret });
		}
	}

	private Loopback server;
	private OLMgrNet net;
	private final Date since = new Date();

	@Before
	public void start() throws Exception {
		// The queue is cleared first, and the server is created before the SDK starts, so
		// ApiClient already points at it.
		Finished.calls.clear();
		server = new Loopback();
		SDKStartTest.startVehicleSdk();
		net = OLMgrCtrl.GetCtrl().mMgrNet;
	}

	@After
	public void stop() {
		server.stop();
		SDKVehicleMgr.uninit();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object[] finished() throws InterruptedException {
		// Waits up to 20 seconds for the next callback, since requests finish on another thread.
		final Object[] call = Finished.calls.poll(20, TimeUnit.SECONDS);
		assertNotNull("the engine was not told", call);
		return call;
	}

	private long sent(int reqKind) {
		// Counts the bytes sent for one request kind between the test's creation time and one
		// second from now, which covers every request of this test.
		return OLMgrCtrl.GetCtrl().getWebNetFuncSendByteSize(reqKind - 1, since, new Date(System.currentTimeMillis() + 1000));
	}

	private long received(int reqKind) {
		return OLMgrCtrl.GetCtrl().getWebNetFuncRecvByteSize(reqKind - 1, since, new Date(System.currentTimeMillis() + 1000));
	}

	private void logIn(String password) {
		final OLNReqFuncParamUserLogin param = new OLNReqFuncParamUserLogin();
		param.ctx = 11;
		param.userEssInfo = new OLNUserEssentialInfo();
		param.userEssInfo.account = "liwei";
		param.userEssInfo.password = password;
		net.UserLogin(param);
	}

	@Test
	public void loginGivesTheEngineTheAccountAndCountsTheBytes() throws Exception {
		final String answer = "{\"i\":{\"n\":\"Li Wei\",\"e\":\"li@example.com\"},"
				+ "\"s\":{\"l\":2,\"p\":120,\"u\":false,\"m\":3000,\"t\":7200,\"st\":\"2026-12-01T00:00:00.000Z\"},\"v\":[]}";
		server.answerJson(200, answer);

		logIn("5ebe2294ecd0e0f08eab7690d2a6ee69");
		final Object[] call = finished();

		assertEquals("/api/auth", server.uri);
		assertEquals("{\"n\":\"liwei\",\"p\":\"5ebe2294ecd0e0f08eab7690d2a6ee69\"}", server.bodyText());
		assertEquals(11L, call[0]);
		assertEquals(0, call[1]);
		assertEquals("Li Wei", ((OLNUserSecondaryInfo) call[2]).nikeName);
		assertEquals(0, ((OLNVehicleInfo[]) call[3]).length);
		final OLNUserEncourageStatusInfo encourage = (OLNUserEncourageStatusInfo) call[4];
		assertEquals(2, encourage.level);
		assertEquals(120, encourage.score);
		assertEquals(3000, encourage.driveDistance);
		assertEquals(7200, encourage.driveTime);
		// The start time arrives in seconds: the epoch milliseconds of the "st" instant divided by
		// 1000.
		assertEquals(1796083200, call[5]);

		// function id = request kind - 1; login is kind 2
		assertEquals(server.bodyText().length(), sent(2));
		// Answer and body are plain ASCII, so their character counts equal the byte counts the
		// controller records.
		assertEquals(answer.length(), received(2));
		// Nothing is counted under kind 1, so the login bytes were not booked to a neighbouring
		// kind.
		assertEquals(0, sent(1));
	}

	@Test
	public void wrongPasswordIsMinus24() throws Exception {
		server.answerJson(401, "{\"message\":\"登录名或密码错误\"}");

		logIn("00000000000000000000000000000000");
		final Object[] call = finished();

		// A 401 answer becomes return code -24, and no user info is passed.
		assertEquals(-24, call[1]);
		assertEquals(null, call[2]);
	}

	@Test
	public void unitSearchGivesAPageOfUnitIndices() throws Exception {
		server.answerJson(200, "{\"c\":5,\"i\":[{\"id\":\"" + UNIT + "\",\"t\":\"Unit A\",\"vn\":3,\"pvn\":1,\"ds\":42,\"on\":\"Li\"}]}");
		final OLNReqFuncParamMBSearchUnit param = new OLNReqFuncParamMBSearchUnit();
		param.ctx = 12;
		// Sort kind 2 selects the by-downloads listing, and startIdx and getCnt become offset and
		// limit, as the expected path shows.
		param.sortKind = 2;
		param.startIdx = 10;
		param.getCnt = 10;

		net.MBSearchUnit(param);
		final Object[] call = finished();

		assertEquals("/api/units/dashboards/bydownloads?offset=10&limit=10", server.uri);
		assertEquals(0, call[1]);
		// call[2] is the server's total count "c", which is 5, while this page returns only one
		// index.
		assertEquals(5, call[2]);
		final OLNUnitIdx[] units = (OLNUnitIdx[]) call[4];
		assertEquals(1, units.length);
		assertEquals(UNIT, OLMgrCtrl.GetCtrl().GetUuidToString(units[0].uuid));
		assertEquals("Unit A", units[0].title);
		assertEquals(3, units[0].version);
		assertEquals(42, units[0].downloadCnt);
		assertEquals("Li", units[0].ownerName);
	}

	@Test
	public void unitSearchOfAnUnknownOrderFailsAtOnce() throws Exception {
		final OLNReqFuncParamMBSearchUnit param = new OLNReqFuncParamMBSearchUnit();
		param.ctx = 13;
		// An unrecognized sort kind gets -1 without contacting the server, which is why server.uri
		// stays null.
		param.sortKind = 9;

		net.MBSearchUnit(param);
		final Object[] call = finished();

		assertEquals(13L, call[0]);
		assertEquals(-1, call[1]);
		assertEquals(null, server.uri);
	}

	@Test
	public void unitPictureIsWrittenToItsFile() throws Exception {
		final byte[] picture = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9 };
		server.answer(200, "image/jpeg", picture);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "units/pic7.jpg");
		final OLNReqFuncParamMBDownloadUnitPic param = new OLNReqFuncParamMBDownloadUnitPic();
		param.ctx = 14;
		param.picID = "pic7";
		// The picture ID becomes the last path segment, and the answer bytes must land unchanged
		// in this file.
		param.filePath = file.getPath();

		net.MBDownloadUnitPic(param);
		final Object[] call = finished();

		assertEquals("/api/units/dashboards/image/pic7", server.uri);
		assertEquals(0, call[1]);
		assertTrue(file.exists());
		assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
		// Picture downloads are counted as kind 24, so the 8 received bytes are booked under
		// function id 23.
		assertEquals(picture.length, received(24));
	}
}
