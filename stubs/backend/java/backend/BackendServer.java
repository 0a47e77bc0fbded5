/*
 * Stand-in for the app's backend, a server that can't be had here: a small HTTP server on loopback
 * for the account and vehicle jobs. Accounts live in memory. It answers
 *   PUT    {api}/auth                     log in: Credentials in, Manifest out (owner, session,
 *                                         the account's vehicles)
 *   POST   {api}/owner                    register: Route in, Session out
 *   PUT    {api}/owner                    the profile (Account), Session out
 *   PUT    {api}/owner/password           old and new password (EncodedLabels), no body out
 *   PUT    {api}/owner/avatar             the portrait (multipart), Session with its id out
 *   POST   {api}/vehicles                 a new vehicle (Bundle2), Session out
 *   PUT    {api}/vehicles/fundamental     a vehicle's base data (MediaItem, naming the vehicle)
 *   PUT    {api}/vehicles/{id}/maintenance, /dynamic, /device   that part of the vehicle
 *   DELETE {api}/vehicles/{id}            the vehicle, the server's time out
 *   GET    {api}/sps/{id}                 the providers serving the vehicle (Items; none until a
 *                                         test enrols one with addProvider)
 *   POST, GET {api}/vehicles/{id}/rescues/requests/{sp}, /repairs/appointments/{sp},
 *          /maintenances/appointments/{sp}  a request to the vehicle's provider; a page of them
 *   {api}/units/..., {api}/skins/...       units online: the units users share, and the skins (none
 *                                         until a test adds one with addSkin); see unitsOnline
 *   POST   {forms}?r=password/find        a verification code for a known login (sent to its
 *                                         phone: here kept in an outbox) and the key of the reset
 *   POST   {forms}?r=password/modify      the new password, for the key and code handed out
 * in the formats the app parses. Logging in or registering hands out a session cookie, which the
 * app's HTTP client sends back; the owner and vehicle services answer for that session's account
 * (401 without one, 404 for a vehicle it does not have). Passwords are kept as the MD5 text the
 * app sends.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

	private static final String WRONG_LOGIN = "登录名或密码错误";
	private static final String LOGIN_EXISTS = "登录名已存在";

	/**
	 * One account: the MD5 text of its password, what the owner told about himself, his portraits
	 * by id and his vehicles by id, in the order they were added.
	 */
	private static final class Account {
		String passwordHash;
		JSONObject owner;
		final Map<String, byte[]> avatars = new HashMap<>();
		final Map<String, JSONObject> vehicles = new LinkedHashMap<>();
	}

	/** The parts of a vehicle that its own services replace, by the service's name. */
	private static final Map<String, String> VEHICLE_PARTS = Map.of("maintenance", "m", "dynamic", "d", "device", "b");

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
	/** Logins by session cookie. */
	private final Map<String, String> sessions = new HashMap<>();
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

	private static byte[] bytes(HttpExchange exchange) throws IOException {
		try (InputStream stream = exchange.getRequestBody()) {
			return stream.readAllBytes();
		}
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(bytes(exchange), StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange exchange, int status, Object json) throws IOException {
		final byte[] data = (json instanceof String ? JSONObject.quote((String) json) : json.toString())
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("message", message);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date());
	}

	/** A fresh session: the owner's level, score and the server's time. */
	private static JSONObject session() throws JSONException {
		return new JSONObject().put("l", 1).put("p", 0).put("u", false).put("st", now());
	}

	private String newKey() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	/** The login's new session, handed to the app as a cookie. */
	private void signIn(HttpExchange exchange, String login) {
		final String key = newKey();
		sessions.put(key, login);
		exchange.getResponseHeaders().add("Set-Cookie", "sid=" + key + "; Path=/");
	}

	/** The account of the session the request's cookie names, or null. */
	private Account signedIn(HttpExchange exchange) {
		final String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookies != null)
			for (String cookie : cookies.split(";\\s*"))
				if (cookie.startsWith("sid=") && sessions.containsKey(cookie.substring(4)))
					return accounts.get(sessions.get(cookie.substring(4)));
		return null;
	}

	private synchronized void api(HttpExchange exchange) throws IOException {
		try {
			final String path = exchange.getRequestURI().getPath();
			final String method = exchange.getRequestMethod();
			final Account account = signedIn(exchange);
			if (path.equals("/api/auth") && method.equals("PUT"))
				logIn(exchange, new JSONObject(body(exchange)));
			else if (path.equals("/api/owner") && method.equals("POST"))
				register(exchange, new JSONObject(body(exchange)));
			else if (path.startsWith("/api/sps/") && method.equals("GET"))
				providers(exchange, account, path.substring("/api/sps/".length()));
			else if (path.startsWith("/api/units/") || path.startsWith("/api/skins/"))
				unitsOnline(exchange, account, method, path.substring("/api/".length()).split("/"));
			else if (!path.startsWith("/api/owner") && !path.startsWith("/api/vehicles"))
				answer(exchange, 404, error("No such service"));
			else if (account == null)
				answer(exchange, 401, error("Not logged in"));
			else if (path.startsWith("/api/owner"))
				owner(exchange, account, method + " " + path.substring("/api/owner".length()));
			else
				vehicles(exchange, account, method, path.substring("/api/vehicles".length()).split("/"));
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
		signIn(exchange, credentials.optString("n"));
		answer(exchange, 200, new JSONObject().put("i", account.owner).put("s", session())
				.put("v", new JSONArray(account.vehicles.values())));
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
		signIn(exchange, login);
		answer(exchange, 200, session());
	}

	/** The owner's profile, password and portrait. */
	private void owner(HttpExchange exchange, Account account, String route) throws IOException, JSONException {
		switch (route) {
		case "PUT ":
			account.owner = new JSONObject(body(exchange));
			answer(exchange, 200, session());
			break;
		case "PUT /password":
			final JSONObject labels = new JSONObject(body(exchange));
			if (!account.passwordHash.equals(labels.optString("o")) || labels.optString("n").isEmpty()) {
				answer(exchange, 403, error("The old password is wrong"));
				break;
			}
			account.passwordHash = labels.getString("n");
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
			break;
		case "PUT /avatar":
			final String id = newKey();
			account.avatars.put(id, bytes(exchange));
			account.owner.put("a", id);
			answer(exchange, 200, session().put("d", id));
			break;
		default:
			answer(exchange, 404, error("No such service"));
		}
	}

	/** The account's vehicles: segments after {api}/vehicles, the first one empty. */
	private void vehicles(HttpExchange exchange, Account account, String method, String[] segments)
			throws IOException, JSONException {
		final String route = method + " " + segments.length;
		final JSONObject vehicle = segments.length > 1 ? account.vehicles.get(segments[1]) : null;
		if (route.equals("POST 1")) {
			final JSONObject added = new JSONObject(body(exchange));
			account.vehicles.put(added.getJSONObject("f").getString("id"), added);
			answer(exchange, 200, session());
		} else if (route.equals("PUT 2") && segments[1].equals("fundamental")) {
			final JSONObject base = new JSONObject(body(exchange));
			final JSONObject named = account.vehicles.get(base.optString("id"));
			if (named == null)
				answer(exchange, 404, error("No such vehicle"));
			else {
				named.put("f", base);
				answer(exchange, 200, session());
			}
		} else if (vehicle == null)
			answer(exchange, 404, error("No such vehicle"));
		else if (route.equals("DELETE 2")) {
			account.vehicles.remove(segments[1]);
			answer(exchange, 200, now());
		} else if (segments.length == 5 && SERVICES.contains(segments[2] + "/" + segments[3])) {
			serviceRequests(exchange, method, segments);
		} else if (route.equals("PUT 3") && VEHICLE_PARTS.containsKey(segments[2])) {
			vehicle.put(VEHICLE_PARTS.get(segments[2]), new JSONObject(body(exchange)));
			answer(exchange, 200, session());
		} else
			answer(exchange, 404, error("No such service"));
	}

	// ---- service providers: a vehicle's provider and the requests sent to it ----

	/** The services a provider takes requests for: roadside help, repairs and maintenance. */
	private static final Set<String> SERVICES = Set.of("rescues/requests", "repairs/appointments",
			"maintenances/appointments");
	private static final String DATE = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	/** The provider serving each vehicle, by vehicle id (an Item), and the requests each took. */
	private final Map<String, JSONObject> providers = new HashMap<>();
	private final Map<String, List<Request>> requests = new HashMap<>();
	private int lastProvider;

	/** A request a user sent, as sent, and the second it came in. */
	private static final class Request {
		final JSONObject record;
		final long second = System.currentTimeMillis() / 1000;

		Request(JSONObject record) {
			this.record = record;
		}
	}

	/**
	 * The service enrols a vehicle with a provider (a 4S shop for maintenance, repairs and roadside
	 * help): its name, address, a hotline (title, phone) and a team member (name, phone, brief).
	 * Answers the provider's id.
	 */
	public synchronized int addProvider(String vehicleId, String name, String address, String[] hotline,
			String[] member) throws JSONException {
		providers.put(vehicleId, new JSONObject().put("i", ++lastProvider).put("t", 101).put("s", 1 | 2 | 8)
				.put("n", name).put("a", address)
				.put("o", new JSONArray().put(new JSONObject().put("n", hotline[0]).put("p", hotline[1])))
				.put("w", new JSONArray().put(new JSONObject().put("n", member[0]).put("p", member[1])
						.put("d", member[2]))));
		return lastProvider;
	}

	/** The providers serving one of the account's vehicles: a list, empty when none does. */
	private void providers(HttpExchange exchange, Account account, String vehicleId) throws IOException, JSONException {
		if (account == null)
			answer(exchange, 401, error("Not logged in"));
		else if (!account.vehicles.containsKey(vehicleId))
			answer(exchange, 404, error("No such vehicle"));
		else
			answer(exchange, 200, providers.containsKey(vehicleId) ? new JSONArray().put(providers.get(vehicleId))
					: new JSONArray());
	}

	private static long second(String date) throws JSONException {
		final Date parsed = date == null ? null : new SimpleDateFormat(DATE, Locale.US).parse(date, new ParsePosition(0));
		if (parsed == null)
			throw new JSONException("Not a date: " + date);
		return parsed.getTime() / 1000;
	}

	/**
	 * {api}/vehicles/{id}/{service}/{provider}: POST keeps a request for the vehicle's provider
	 * (unconfirmed), GET answers a page (offset, limit) of those that came in from start to end.
	 */
	private void serviceRequests(HttpExchange exchange, String method, String[] segments)
			throws IOException, JSONException {
		final JSONObject provider = providers.get(segments[1]);
		if (provider == null || !segments[4].equals(provider.optString("i"))) {
			answer(exchange, 404, error("No such provider"));
			return;
		}
		final List<Request> kept = requests.computeIfAbsent(String.join("/", segments), key -> new ArrayList<>());
		if (method.equals("POST")) {
			kept.add(new Request(new JSONObject(body(exchange)).put("c", false)));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		} else if (method.equals("GET")) {
			final Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			final long start = second(query.get("start")), end = second(query.get("end"));
			final List<JSONObject> within = new ArrayList<>();
			for (Request request : kept)
				if (request.second >= start && request.second <= end)
					within.add(request.record);
			final int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
			final int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
			answer(exchange, 200, new JSONObject().put("c", within.size()).put("i",
					new JSONArray(within.subList(Math.min(offset, within.size()), Math.min(offset + limit, within.size())))));
		} else
			answer(exchange, 404, error("No such service"));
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
		final String key = newKey();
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

	// ---- units online: the dashboards, checks and plans users upload, and the skins. For a kind
	// {k} (units/dashboards, units/inspections, units/warnings; skins/dashboards, read only):
	//   PUT {api}/{k}                  the user's units (indexes as JSON, then each one's data), the
	//                                  server's time out; they replace the ones he sent before
	//   PUT {api}/{k}/{id}/image       a unit's picture (multipart), its id out
	//   GET {api}/{k}/{bytime|bydownloads|byrecommends}?offset&limit   a page of the shared units
	//   GET {api}/{k}/image/{id}       a picture;   GET {api}/{k}/{id}/data   a unit's data, counted
	// The service starts with no skin: addSkin adds one. ----

	/** The sorts a search names: newest first, most downloaded first, and the server's picks. */
	private static final List<String> SORTS = List.of("bytime", "bydownloads", "byrecommends");

	/**
	 * A unit uploaded: its owner's login, the index the app sent (with its attribute, "s"), its data,
	 * how often it was downloaded, and when it was first shared (0: not yet).
	 */
	private static final class Unit {
		final String owner;
		JSONObject entry;
		byte[] data;
		int downloads;
		long shared;

		Unit(String owner) {
			this.owner = owner;
		}

		/** A unit its owner shares (attribute 2 or 5); a skin has none, and every one is offered. */
		boolean isShared() {
			final int attr = entry.optInt("s", 2);
			return attr == 2 || attr == 5;
		}
	}

	/** The units by kind ("units/dashboards", "units/inspections", "units/warnings", "skins/dashboards"), by id. */
	private final Map<String, Map<String, Unit>> units = new HashMap<>();
	private final Map<String, byte[]> pictures = new HashMap<>();
	private long sharings;

	/** Adds a dashboard skin, which only the service itself would have, with its picture and data; its id. */
	public synchronized String addSkin(String title, String description, byte[] picture, byte[] data)
			throws JSONException {
		final String id = UUID.randomUUID().toString();
		final String pictureId = newKey();
		pictures.put(pictureId, picture);
		final Unit skin = new Unit("");
		skin.entry = new JSONObject().put("id", id).put("t", title).put("d", description).put("vt", 0).put("vn", 1)
				.put("pvn", 0).put("i", pictureId);
		skin.data = data;
		skin.shared = ++sharings;
		units.computeIfAbsent("skins/dashboards", kind -> new HashMap<>()).put(id, skin);
		return id;
	}

	/**
	 * The segments after {api}: the kind's two, then a sort, "image" and a picture's id, or a unit's
	 * id and "data" or "image".
	 */
	private void unitsOnline(HttpExchange exchange, Account account, String method, String[] segments)
			throws IOException, JSONException {
		final Map<String, Unit> kind = units.computeIfAbsent(segments[0] + "/" + segments[1], k -> new HashMap<>());
		final String route = method + " " + segments.length;
		final Unit unit = segments.length == 4 ? kind.get(segments[2]) : null;
		String login = null;
		for (Map.Entry<String, Account> named : accounts.entrySet())
			if (named.getValue() == account)
				login = named.getKey();
		if (route.equals("GET 3") && SORTS.contains(segments[2]))
			answer(exchange, 200, search(kind, segments[2], form(exchange.getRequestURI().getRawQuery())));
		else if (route.equals("GET 4") && segments[2].equals("image") && pictures.containsKey(segments[3]))
			raw(exchange, pictures.get(segments[3]));
		else if (route.equals("GET 4") && unit != null && segments[3].equals("data")) {
			unit.downloads++;
			raw(exchange, unit.data);
		} else if (!method.equals("PUT") || segments[0].equals("skins"))
			answer(exchange, 404, error("No such service"));
		else if (login == null)
			answer(exchange, 401, error("Not logged in"));
		else if (segments.length == 2) {
			upload(kind, login, bytes(exchange));
			answer(exchange, 200, now());
		} else if (unit != null && unit.owner.equals(login) && segments[3].equals("image")) {
			final String id = newKey();
			pictures.put(id, part(exchange));
			unit.entry.put("i", id);
			answer(exchange, 200, id);
		} else
			answer(exchange, 404, error("No such unit"));
	}

	/** A page of the shared units in the sort asked for; the server picks the most downloaded. */
	private static JSONObject search(Map<String, Unit> kind, String sort, Map<String, String> query) throws JSONException {
		final List<Unit> found = new ArrayList<>();
		for (Unit unit : kind.values())
			if (unit.isShared())
				found.add(unit);
		found.sort(Comparator.comparingLong((Unit unit) -> -unit.shared));
		if (!sort.equals("bytime"))
			found.sort(Comparator.comparingInt((Unit unit) -> -unit.downloads));
		final int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
		final int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
		final JSONArray page = new JSONArray();
		for (int i = offset; i < Math.min(found.size(), offset + limit); i++)
			page.put(new JSONObject(found.get(i).entry.toString()).put("on", found.get(i).owner)
					.put("ds", found.get(i).downloads));
		return new JSONObject().put("c", found.size()).put("i", page);
	}

	/**
	 * The user's units of a kind, as the app sends them: the JSON of their indexes, then each one's
	 * data, each part after its length (four bytes, high first). They replace the ones he sent before.
	 */
	private void upload(Map<String, Unit> kind, String login, byte[] body) throws JSONException {
		final ByteBuffer in = ByteBuffer.wrap(body);
		final byte[] json = new byte[in.getInt()];
		in.get(json);
		final JSONArray entries = new JSONArray(new String(json, StandardCharsets.UTF_8));
		final List<String> sent = new ArrayList<>();
		for (int i = 0, count = in.getInt(); i < count; i++) {
			final JSONObject entry = entries.getJSONObject(i);
			final byte[] data = new byte[in.getInt()];
			in.get(data);
			final String id = entry.getString("id");
			final Unit unit = kind.containsKey(id) && kind.get(id).owner.equals(login) ? kind.get(id) : new Unit(login);
			if (unit.entry != null && unit.entry.has("i") && !entry.has("i"))
				entry.put("i", unit.entry.get("i"));
			unit.entry = entry;
			unit.data = data;
			if (unit.shared == 0 && unit.isShared())
				unit.shared = ++sharings;
			kind.put(id, unit);
			sent.add(id);
		}
		kind.entrySet().removeIf(unit -> unit.getValue().owner.equals(login) && !sent.contains(unit.getKey()));
	}

	/** The file of a multipart body's one part. */
	private static byte[] part(HttpExchange exchange) throws IOException {
		final String type = exchange.getRequestHeaders().getFirst("Content-Type");
		final String body = new String(bytes(exchange), StandardCharsets.ISO_8859_1);
		final String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0];
		final int start = body.indexOf("\r\n\r\n") + 4;
		return body.substring(start, body.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
	}

	private static void raw(HttpExchange exchange, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}
