/*
 * Stand-in for the app's backend, a server that can't be had here: a small HTTP server on loopback
 * for the account jobs. Accounts live in memory. It answers
 *   PUT  {api}/auth                      log in: Credentials in, Manifest out
 *   POST {api}/owner                     register: Route in, Session out
 *   POST {forms}?r=password/find         a verification code for a known login (sent to its
 *                                        phone: here kept in an outbox) and the key of the reset
 *   POST {forms}?r=password/modify       the new password, for the key and code handed out
 * in the formats the app parses. Passwords are kept as the MD5 text the app sends.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

	private static final String WRONG_LOGIN = "登录名或密码错误";
	private static final String LOGIN_EXISTS = "登录名已存在";

	/** One account: the MD5 text of its password and what the owner told about himself. */
	private static final class Account {
		String passwordHash;
		JSONObject owner;
	}

	/** A password reset handed out: for which login, with which code. */
	private static final class Reset {
		final String login;
		final int code;

		Reset(String login, int code) {
			this.login = login;
			this.code = code;
		}
	}

	private final HttpServer server;
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Reset> resets = new HashMap<>();
	private final Map<String, Integer> outbox = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	public BackendServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/", this::api);
		server.createContext("/forms/", this::forms);
		server.start();
	}

	private String address() {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	/** The root of the JSON API, for ApiClient.baseUrl. */
	public String apiBase() {
		return address() + "/api";
	}

	/** The address of the password forms. */
	public String formsAddress() {
		return address() + "/forms/index.php";
	}

	/** The last verification code sent to a login's phone, or null. */
	public synchronized Integer codeSentTo(String login) {
		return outbox.get(login);
	}

	public void stop() {
		server.stop(0);
	}

	private static String body(HttpExchange exchange) throws IOException {
		final ByteArrayOutputStream in = new ByteArrayOutputStream();
		try (InputStream stream = exchange.getRequestBody()) {
			stream.transferTo(in);
		}
		return in.toString(StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange exchange, int status, JSONObject json) throws IOException {
		final byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("message", message);
	}

	/** A fresh session: the owner's level, score and the server's time. */
	private static JSONObject session() throws JSONException {
		return new JSONObject().put("l", 1).put("p", 0).put("u", false)
				.put("st", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date()));
	}

	private synchronized void api(HttpExchange exchange) throws IOException {
		try {
			final String path = exchange.getRequestURI().getPath();
			final String method = exchange.getRequestMethod();
			if (path.equals("/api/auth") && method.equals("PUT"))
				logIn(exchange, new JSONObject(body(exchange)));
			else if (path.equals("/api/owner") && method.equals("POST"))
				register(exchange, new JSONObject(body(exchange)));
			else
				answer(exchange, 404, error("No such service"));
		} catch (JSONException e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		}
	}

	private void logIn(HttpExchange exchange, JSONObject credentials) throws IOException, JSONException {
		final Account account = accounts.get(credentials.optString("n"));
		if (account == null || !account.passwordHash.equals(credentials.optString("p"))) {
			answer(exchange, 401, error(WRONG_LOGIN));
			return;
		}
		answer(exchange, 200, new JSONObject().put("i", account.owner).put("s", session()).put("v", new JSONArray()));
	}

	private void register(HttpExchange exchange, JSONObject route) throws IOException, JSONException {
		final JSONObject credentials = route.getJSONObject("l");
		final String login = credentials.getString("n");
		if (accounts.containsKey(login)) {
			answer(exchange, 409, error(LOGIN_EXISTS));
			return;
		}
		final Account account = new Account();
		account.passwordHash = credentials.getString("p");
		account.owner = route.optJSONObject("i") != null ? route.getJSONObject("i") : new JSONObject();
		accounts.put(login, account);
		answer(exchange, 200, session());
	}

	private static Map<String, String> form(String text) {
		final Map<String, String> values = new HashMap<>();
		if (text != null)
			for (String pair : text.split("&")) {
				final int at = pair.indexOf('=');
				if (at > 0)
					values.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
			}
		return values;
	}

	private static JSONObject refused(String message) throws JSONException {
		return new JSONObject().put("returncode", "100001").put("information", new JSONArray().put(message));
	}

	private synchronized void forms(HttpExchange exchange) throws IOException {
		try {
			final String route = form(exchange.getRequestURI().getRawQuery()).get("r");
			final Map<String, String> values = form(body(exchange));
			if ("password/find".equals(route))
				answer(exchange, 200, find(values));
			else if ("password/modify".equals(route))
				answer(exchange, 200, modify(values));
			else
				answer(exchange, 404, refused("No such service"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private JSONObject find(Map<String, String> values) throws JSONException {
		final String login = values.get("lgname");
		if (login == null || !accounts.containsKey(login))
			return refused("This account does not exist");
		final int code = 100000 + random.nextInt(900000);
		final String key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		resets.put(key, new Reset(login, code));
		outbox.put(login, code);
		return new JSONObject().put("returncode", "000000").put("information", new JSONObject()
				.put("num", code).put("time", (int) (System.currentTimeMillis() / 1000)).put("key", key));
	}

	private JSONObject modify(Map<String, String> values) throws JSONException {
		final Reset reset = resets.get(values.get("pwdkey"));
		final String password = values.get("password");
		if (reset == null || !String.valueOf(reset.code).equals(values.get("num")))
			return refused("The verification code is wrong or has expired");
		if (password == null || password.isEmpty())
			return refused("The new password is empty");
		resets.remove(values.get("pwdkey"));
		accounts.get(reset.login).passwordHash = password;
		return new JSONObject().put("returncode", "000000").put("information", new JSONArray());
	}
}
