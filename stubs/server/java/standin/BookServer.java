package standin;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import evbevik.crypto.AesCrypto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend server (POST /BFb/api, upload POST /BFb/uf and GET of the stored
 * files under /BFb/files/), for the douban ISBN lookup (GET /v2/book/isbn/<isbn>, covers drawn under
 * /v2/book/cover/) and for the Baidu OCR service (POST /apistore/idlocr/ocr, read by Debian's tesseract).
 * All state is in memory; topics, booklists, version and config come from standin/seed.json and the ISBN
 * catalogue from standin/isbn.json. Also the chat service (POST /im/login|send|fetch), which sends the notices and
 * pushes. Start: java standin.BookServer [port] (default 8080, 0 = any free port).
 */
public class BookServer {

	static final int READING = 256, RECOMMEND = 4096, EXCHANGE = 0x100000, LENT = 0x10000000;
	static final double NEAR_KM = 30;
	static final String[] PROFILE = {"a", "n", "iu", "bu", "d", "c", "ci", "ut"};
	static final String[] GEO = {"a", "la", "lo", "pi", "pn", "fc", "sa"};
	static final String[] BOOK = {"t", "a", "p", "pd", "pr", "i10", "i13", "is", "il", "im", "sm", "ca", "di"};
	static final String[] LISTING = {"t", "c", "iu", "pt", "lrt", "st", "s", "ts", "et", "ed", "ei", "bi"};
	static final String[] PLACE = {"n", "a", "f", "la", "lo", "l", "bl", "ms", "c"};
	static final Map<Integer, String> ORDER_STATUS = Map.of(0, "请求借阅", 1, "同意借阅", 2, "拒绝借阅", 3, "已收到", 4, "已归还",
			255, "取消借阅");

	static class User {
		int id, bar;
		String un, up, st, su;
		boolean vfp = true, vrbp = true;
		JSONObject p = new JSONObject(), loc;
		Set<Integer> follows = new LinkedHashSet<>();
		Map<Integer, TreeSet<Integer>> days = new HashMap<>();
		Map<Integer, Long> lud = new HashMap<>();
	}

	static class Copy {
		int id, user, book, f, ct, pr;
		long it, ut;
	}

	static class Bar {
		int id, cr;
		JSONObject p;
	}

	static class Posting {
		int id, a;
		JSONObject l;
		List<Reply> rr = new ArrayList<>();
		List<Like> rp = new ArrayList<>();
	}

	static class Reply {
		int id, pi, a, t, pr, tp;
		String c;
		long rt;
	}

	static class Like {
		int id, p, a;
		long rt;
	}

	static class Order {
		int id, br, or, b, s;
		long st, lut;
		List<Msg> r = new ArrayList<>();
	}

	static class Msg {
		int id, bi, s, ui;
		String m;
		long mt;
	}

	/** A refused call: answered as {ret, msg}. */
	static class Fail extends RuntimeException {
		final int ret;

		Fail(int ret, String msg) {
			super(msg);
			this.ret = ret;
		}

		Fail(String msg) {
			this(-1, msg);
		}
	}

	interface Handler {
		void handle(HttpExchange x) throws Exception;
	}

	final HttpServer http;
	final ExecutorService pool = Executors.newCachedThreadPool();
	final String base;
	final JSONObject seed;
	final Map<String, JSONObject> isbns = new HashMap<>();
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<Integer, JSONObject> books = new LinkedHashMap<>();
	final Map<Integer, Copy> copies = new LinkedHashMap<>();
	final Map<Integer, Set<Integer>> favs = new HashMap<>();
	final Map<Integer, Bar> bars = new LinkedHashMap<>();
	final Map<Integer, Posting> posts = new LinkedHashMap<>();
	final Map<Integer, Order> orders = new LinkedHashMap<>();
	final Map<Integer, JSONObject> shelves = new HashMap<>();
	final List<JSONObject> checkins = new ArrayList<>();
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	final Map<Integer, List<JSONObject>> mailboxes = new HashMap<>();
	int seq;

	public static void main(String[] args) throws Exception {
		BookServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server on " + s.base);
	}

	/** Starts a server with fresh state on 127.0.0.1:port (0 = a free port). */
	public static BookServer start(int port) throws Exception {
		return new BookServer(port);
	}

	BookServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		seed = new JSONObject(resource("seed.json"));
		JSONArray list = new JSONArray(resource("isbn.json"));
		for (int i = 0; i < list.length(); i++) {
			JSONObject b = list.getJSONObject(i);
			String cover = base + "/v2/book/cover/" + b.getString("isbn13") + ".png";
			b.put("images", o("large", cover, "medium", cover, "small", cover));
			isbns.put(b.getString("isbn10"), b);
			isbns.put(b.getString("isbn13"), b);
		}
		list = seed.getJSONArray("booklists");
		for (int i = 0; i < list.length(); i++) {
			JSONObject l = list.getJSONObject(i);
			JSONArray ids = l.getJSONArray("isbns");
			List<String> bis = new ArrayList<>();
			for (int k = 0; k < ids.length(); k++)
				bis.add("" + addBook(fromDouban(isbns.get(ids.getString(k)))));
			l.remove("isbns");
			shelves.put(l.getInt("id"), l.put("bis", String.join(",", bis)));
		}
		route("/BFb/api", this::api);
		route("/BFb/uf", this::upload);
		route("/BFb/files/", x -> {
			byte[] f = files.get(x.getRequestURI().getPath().substring(11));
			send(x, f == null ? HTTP_NOT_FOUND : HTTP_OK, URLConnection.guessContentTypeFromName(x.getRequestURI().getPath()),
					f == null ? new byte[0] : f);
		});
		route("/v2/book/", this::douban);
		route("/apistore/idlocr/ocr", this::ocr);
		route("/im/", this::chat);
		http.setExecutor(pool);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	String resource(String name) throws IOException {
		try (InputStream in = BookServer.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
		}
	}

	// ---- HTTP plumbing

	void route(String path, Handler h) {
		http.createContext(path, x -> {
			try {
				h.handle(x);
			} catch (Exception e) {
				e.printStackTrace();
				send(x, HTTP_INTERNAL_ERROR, "text/plain", new byte[0]);
			} finally {
				x.close();
			}
		});
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		if (type != null)
			x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			x.getResponseBody().write(body);
	}

	static void sendText(HttpExchange x, int code, String text) throws IOException {
		send(x, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	static String body(HttpExchange x) throws IOException {
		String s = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		return s.regionMatches(true, 0, "%7B", 0, 3) ? URLDecoder.decode(s, StandardCharsets.UTF_8) : s;
	}

	static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null)
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	// ---- the API endpoint

	/** The device key; derived from the device id so that a restarted stand-in still reads known devices. */
	static String sik(String di) throws Exception {
		byte[] h = MessageDigest.getInstance("SHA-256").digest(("bookface-standin:" + di).getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 16; i++)
			sb.append(String.format("%02x", h[i]));
		return sb.toString();
	}

	void api(HttpExchange x) throws Exception {
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		String body = body(x);
		if ("x".equals(q.get("_ns"))) {
			JSONObject r = new JSONObject(body);
			sendText(x, HTTP_OK, ("sik".equals(r.optString("_m")) && !r.isNull("_di")
					? o("ret", 0, "result", sik(r.getString("_di"))) : o("ret", -1, "msg", "encrypted call expected")).toString());
			return;
		}
		String di = q.get("_di"), key = sik(di);
		JSONObject reply;
		String m = null;
		try {
			String plain = AesCrypto.decryptString(body, key);
			if (plain == null)
				throw new Fail("cannot decrypt");
			JSONObject r = new JSONObject(plain);
			m = r.optString("_m");
			if (!Objects.equals(di, s(r, "_di")))
				throw new Fail("device id mismatch");
			synchronized (this) {
				Integer uid = tokens.get(s(r, "_ut"));
				User me = uid == null || r.has("_ui") && r.optInt("_ui") != uid ? null : users.get(uid);
				reply = o("ret", 0, "result", call(m, r, me));
			}
		} catch (RuntimeException | JSONException e) {
			reply = o("ret", e instanceof Fail ? ((Fail) e).ret : -1, "msg", String.valueOf(e.getMessage()));
			System.err.println("stand-in " + m + ": " + e.getMessage());
		}
		sendText(x, HTTP_OK, AesCrypto.encryptString(reply.toString(), key));
	}

	static User need(User me) {
		if (me == null)
			throw new Fail(-2, "login required");
		return me;
	}

	Object call(String m, JSONObject q, User me) throws Exception {
		long now = System.currentTimeMillis();
		switch (m) {
		// account and session
		case "ct": {
			Integer id = tokens.get(s(q, "t"));
			return id == null ? o("r", 1) : session(users.get(id), 0, s(q, "t"));
		}
		case "alba": {
			String un = s(q, "un"), up = s(q, "up");
			if (empty(un) || empty(up))
				throw new Fail("account and password required");
			User u = first(users.values().stream().filter(x -> un.equals(x.un)));
			if (u != null) {
				// a wrong password answers a failed envelope (ret != 0)
				if (!up.equals(u.up))
					throw new Fail("wrong password");
				return session(u, 0, login(u));
			}
			u = newUser();
			u.un = un;
			u.up = up;
			u.p.put("a", un).put("n", un);
			return session(u, 1, login(u));
		}
		case "ulrbs": {
			String st = s(q, "st"), su = s(q, "su");
			if (empty(st) || empty(su))
				throw new Fail("platform and platform user required");
			User u = first(users.values().stream().filter(x -> st.equals(x.st) && su.equals(x.su)));
			if (u != null)
				return session(u, 0, login(u));
			u = newUser();
			u.st = st;
			u.su = su;
			copy(q.optJSONObject("ui"), u.p, PROFILE);
			if (empty(s(u.p, "a")))
				u.p.put("a", s(u.p, "n"));
			return session(u, 1, login(u));
		}
		case "abu": {
			User u = need(me);
			String un = s(q, "un"), up = s(q, "up");
			if (empty(un) || empty(up) || users.values().stream().anyMatch(x -> x != u && un.equals(x.un)))
				throw new Fail("account taken or empty");
			u.un = un;
			u.up = up;
			return 0;
		}
		case "ulo":
			tokens.remove(s(q, "_ut"));
			return 0;
		case "agvi":
			return seed.get("version");

		// profile, settings, location, social
		case "uium":
			copy(q.optJSONObject("ui"), need(me).p, "a", "n", "iu", "bu", "d", "c", "ci");
			return 0L;
		case "uiuus": {
			User u = need(me);
			JSONObject us = q.optJSONObject("us");
			if (us == null)
				throw new Fail("settings missing");
			int bi = us.optInt("bi");
			if (bi > 0 && !bars.containsKey(bi))
				throw new Fail("no such bar");
			u.vfp = us.optBoolean("vfp");
			u.vrbp = us.optBoolean("vrbp");
			u.bar = Math.max(bi, 0);
			return 0;
		}
		case "uumba": {
			User u = need(me);
			JSONObject g = q.optJSONObject("ubai");
			if (g == null)
				throw new Fail("location missing");
			u.loc = copy(g, new JSONObject(), GEO);
			if (empty(s(u.p, "c")))
				u.p.putOpt("c", s(g, "fc"));
			return 0;
		}
		case "uga": {
			User u = users.get(q.optInt("uii"));
			return u == null ? null : geo(u);
		}
		case "uaf": {
			User u = need(me);
			int id = q.optInt("ui");
			if (id == u.id || !users.containsKey(id))
				throw new Fail("no such user");
			if (u.follows.add(id))
				notice(id, "sys_userfollow_notifier", s(u.p, "a") + " 关注了你", o("f", us(u.id), "t", now));
			return 0;
		}
		case "urf":
			need(me).follows.remove(q.optInt("ui"));
			return 0;
		case "ulf":
			return arr(need(me).follows.stream().map(this::us));
		case "uq": {
			need(me);
			int bi = q.optInt("bi");
			String k = lower(s(q, "k"));
			return page(users.values().stream().filter(u -> (bi <= 0 || u.bar == bi)
					&& (has(u.p, "a", k) || has(u.p, "n", k))).map(u -> us(u.id)), q);
		}
		case "ngnus":
			return arr(nearby(need(me), q).stream().limit(50).map(u -> {
				JSONObject g = geo(u);
				return o("id", u.id, "ub", g, "ubs", group(u.id), "ui", u.id, "ubi", g);
			}));
		case "ngnu": {
			List<User> near = nearby(need(me), q);
			return near.isEmpty() ? null : geo(near.get(0));
		}

		// catalogue and library
		case "bab": {
			need(me);
			JSONObject b = q.optJSONObject("bi");
			if (b == null || empty(s(b, "t")))
				throw new Fail("book missing");
			return addBook(b);
		}
		case "bg":
			return existing(book(q.optInt("bi")), "no such book");
		case "bgd": {
			int bi = q.optInt("bi");
			existing(books.get(bi), "no such book");
			long lct = Stream.concat(copies.values().stream().filter(c -> c.book == bi).map(c -> c.ut),
					posts.values().stream().filter(p -> p.l.optInt("s") == bi && p.l.optInt("st") > 0)
							.map(p -> p.l.optLong("pt"))).max(Long::compare).orElse(0L);
			// [?] counts: c = discussions (st=1), f = favourites, q = owners, n = notes (st=2)
			return o("id", bi, "c", postings(1, bi).count(), "f", favs.getOrDefault(bi, Set.of()).size(),
					"q", owners(bi).size(), "n", postings(2, bi).count(), "lct", lct);
		}
		case "batm": {
			User u = need(me);
			int bi = q.optInt("bii");
			existing(books.get(bi), "no such book");
			Copy c = copyOf(u.id, bi);
			if (c == null) {
				c = new Copy();
				c.id = ++seq;
				c.user = u.id;
				c.book = bi;
				c.it = now;
				copies.put(c.id, c);
				JSONObject b = books.get(bi);
				push(u, "action_new_user_book_published", o("bi", bi, "ua", s(u.p, "iu"), "ui", u.id, "bt", s(b, "t"),
						"biu", s(b, "im"), "pt", now));
			}
			c.f = q.optInt("f");
			c.ut = now;
			return c.id;
		}
		case "brfm": {
			Copy c = copyOf(need(me).id, q.optInt("bii"));
			if (c == null)
				return -9;
			copies.remove(c.id);
			return 0;
		}
		case "bsc": {
			Copy c = existing(copyOf(need(me).id, q.optInt("bii")), "not in your library");
			if (q.optInt("f", -1) != -1)
				c.f = q.optInt("f");
			if (q.optInt("ct", -1) != -1)
				c.ct = q.optInt("ct");
			if (q.optInt("pr", -1) != -1)
				c.pr = q.optInt("pr");
			c.ut = now;
			return 0;
		}
		case "baf": {
			need(me);
			int bi = q.optInt("bii");
			existing(books.get(bi), "no such book");
			Set<Integer> f = favs.computeIfAbsent(bi, k -> new LinkedHashSet<>());
			int owner = q.optInt("u");
			String title = s(books.get(bi), "t");
			if (f.add(me.id) && owner != me.id && users.containsKey(owner))
				notice(owner, "sys_useraddfavoritebook_notifier", s(me.p, "a") + " 收藏了《" + title + "》",
						o("bu", s(users.get(owner).p, "a"), "bt", title, "s", us(me.id), "mt", now));
			return f.size();
		}
		case "blbu": {
			need(me);
			int uid = q.optInt("ui");
			String k = lower(s(q, "k"));
			return page(newest(copies.values().stream().filter(c -> c.user == uid && bookHas(c.book, k)), true)
					.map(this::conv), q);
		}
		case "bgubd": {
			need(me);
			int uid = q.optInt("uii");
			List<Copy> mine = copies.values().stream().filter(c -> c.user == uid).collect(Collectors.toList());
			return o("ubs", arr(newest(mine.stream(), true).limit(12).map(this::conv)),
					"rcbs", arr(newest(mine.stream().filter(c -> (c.f & RECOMMEND) != 0), false).limit(4).map(this::conv)),
					"rbs", arr(newest(mine.stream().filter(c -> (c.f & READING) != 0), false).limit(4).map(this::conv)),
					"fbs", arr(newest(mine.stream().filter(c -> (c.f & EXCHANGE) != 0), false).limit(4).map(this::conv)));
		}
		case "blbrb": {
			Set<Integer> mates = mates(need(me));
			Map<Integer, Long> last = new HashMap<>();
			copies.values().stream().filter(c -> mates.contains(c.user)).forEach(c -> last.merge(c.user, c.it, Math::max));
			return page(last.keySet().stream().sorted(Comparator.comparing((Integer u) -> last.get(u)).reversed())
					.map(this::group), q);
		}
		case "bgrb": {
			Set<Integer> mates = mates(need(me));
			return arr(newest(copies.values().stream().filter(c -> mates.contains(c.user)), true).limit(200).map(c -> {
				JSONObject b = book(c.book);
				return put(put(b, "ct", c.ct), "lit", c.it);
			}));
		}
		case "bq": {
			need(me);
			int cat = q.optInt("c", -1);
			String k = lower(s(q, "k"));
			return page(books.keySet().stream().sorted(Comparator.reverseOrder()).filter(id -> bookHas(id, k)
					&& (cat == -1 || copies.values().stream().anyMatch(c -> c.book == id && c.ct == cat))).map(this::book), q);
		}
		case "blfb": {
			User u = need(me);
			String city = city(u), k = lower(s(q, "k"));
			return page(newest(copies.values().stream().filter(c -> c.user != u.id && (c.f & EXCHANGE) != 0
					&& (empty(city) || city.equals(city(users.get(c.user)))) && bookHas(c.book, k)), false).map(this::conv), q);
		}
		case "bqo": {
			User u = need(me);
			List<User> owners = owners(bookOf(q)).stream().filter(x -> x != u).collect(Collectors.toList());
			List<User> near = nearby(u, q);
			near.retainAll(owners);
			List<User> friends = owners.stream().filter(x -> u.follows.contains(x.id)).collect(Collectors.toList());
			near.removeAll(friends);
			owners.removeAll(friends);
			owners.removeAll(near);
			return o("f", arr(friends.stream().map(x -> us(x.id))), "n", arr(near.stream().map(this::geo)),
					"o", arr(owners.stream().map(x -> us(x.id))));
		}
		case "nqbo": {
			// "go" is not needed: only owners with a location can be answered
			List<User> near = nearby(need(me), q);
			near.retainAll(owners(bookOf(q)));
			return arr(near.stream().map(this::geo));
		}
		case "blg": {
			JSONObject l = existing(shelves.get(q.optInt("bi")), "no such booklist");
			return put(new JSONObject(l.toString()), "bl",
					arr(Stream.of(l.getString("bis").split(",")).map(id -> book(Integer.parseInt(id)))));
		}
		case "tl2": {
			JSONArray all = seed.getJSONArray("topics");
			List<JSONObject> list = new ArrayList<>();
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).optInt("type") == q.optInt("t"))
					list.add(all.getJSONObject(i));
			return page(list.stream().sorted(Comparator.comparing((JSONObject t) -> t.optLong("d")).reversed()), q);
		}

		// reading log
		case "rasrl": {
			User u = need(me);
			Calendar cal = Calendar.getInstance();
			int key = cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1;
			u.days.computeIfAbsent(key, k -> new TreeSet<>()).add(cal.get(Calendar.DAY_OF_MONTH));
			u.lud.put(key, now);
			checkins.add(o("id", ++seq, "ui", u.id, "bki", q.optInt("bki"), "tx", s(q, "tx"), "t", now));
			return seq;
		}
		case "rgsrl": {
			User u = need(me);
			int key = q.optInt("y") * 100 + q.optInt("m");
			return o("id", u.id, "ui", us(u.id), "y", q.optInt("y"), "m", q.optInt("m"), "sds",
					u.days.getOrDefault(key, new TreeSet<>()).stream().map(String::valueOf).collect(Collectors.joining(",")),
					"lud", u.lud.get(key));
		}

		// bars
		case "b2l": {
			User u = need(me);
			String k = lower(s(q, "b"));
			double[] at = position(u, q);
			List<Bar> all = new ArrayList<>(bars.values());
			all.sort(Comparator.comparingDouble((Bar b) -> at == null ? -b.id : km(at, b.p)));
			if (!k.isEmpty())
				return arr(all.stream().filter(b -> has(b.p, "n", k) || has(b.p, "a", k)).map(this::place));
			List<JSONObject> near = all.stream().filter(b -> at == null || km(at, b.p) <= NEAR_KM).map(this::place)
					.collect(Collectors.toList());
			if (near.isEmpty() && !all.isEmpty())
				near.add(put(place(all.get(0)), "t", 1));
			return new JSONArray(near);
		}
		case "b22": {
			User u = need(me);
			JSONObject b = q.optJSONObject("b");
			if (b == null || empty(s(b, "n")))
				throw new Fail("bar name missing");
			if (bars.values().stream().anyMatch(x -> x.cr == u.id))
				return -2;
			Bar bar = new Bar();
			bar.id = ++seq;
			bar.cr = u.id;
			bar.p = copy(b, new JSONObject(), PLACE).put("c", now);
			bars.put(bar.id, bar);
			return bar.id;
		}
		case "b23": {
			Bar bar = existing(bars.get(q.optInt("bi")), "no such bar");
			if (bar.cr != need(me).id)
				throw new Fail("only the creator may edit the bar");
			bar.p.putOpt("n", s(q, "n")).putOpt("l", s(q, "lu")).putOpt("bl", s(q, "bu")).putOpt("ms", s(q, "m"));
			return 0;
		}

		// postings, notes, replies, likes
		case "pa": {
			User u = need(me);
			JSONObject l = q.optJSONObject("p");
			if (l == null)
				throw new Fail("posting missing");
			Posting p = new Posting();
			p.id = ++seq;
			p.a = u.id;
			p.l = copy(l, new JSONObject(), LISTING).put("pt", now).put("lrt", now);
			posts.put(p.id, p);
			push(u, "action_new_posting_published", o("pt", now, "bi", p.l.optInt("st") > 0 ? p.l.optInt("s") : p.l.optInt("bi"),
					"a", us(u.id)));
			return p.id;
		}
		case "pl": {
			need(me);
			int st = q.optInt("st"), src = q.optInt("s"), a = q.optInt("a");
			String k = lower(s(q, "k"));
			return page(posts.values().stream().filter(p -> p.l.optInt("st") == st && (src <= 0 || p.l.optInt("s") == src)
					&& (a <= 0 || p.a == a) && (has(p.l, "t", k) || has(p.l, "c", k)))
					.sorted(Comparator.comparing((Posting p) -> p.l.optLong("pt")).thenComparing(p -> p.id).reversed())
					.map(this::listing), q);
		}
		case "pg":
			return listing(existing(posts.get(q.optInt("pi")), "no such posting"));
		case "nte": {
			Posting p = mine(posts.get(q.optInt("ni")), need(me));
			p.l.putOpt("c", s(q, "c"));
			if (q.optInt("p") > 0)
				p.l.put("ei", q.optInt("p"));
			if (!empty(s(q, "pu")))
				p.l.put("iu", new JSONArray().put(s(q, "pu")));
			return 0;
		}
		case "pd":
			posts.remove(mine(posts.get(q.optInt("pi")), need(me)).id);
			return 0;
		case "llr":
			return page(existing(posts.get(q.optInt("pi")), "no such posting").rr.stream().map(this::post), q);
		case "par": {
			User u = need(me);
			JSONObject rp = q.optJSONObject("rp");
			Posting p = existing(rp == null ? null : posts.get(rp.optInt("pi")), "no such posting");
			Reply r = new Reply();
			r.id = ++seq;
			r.pi = p.id;
			r.a = u.id;
			r.t = rp.optJSONObject("t") == null ? 0 : rp.optJSONObject("t").optInt("id");
			r.c = s(rp, "c");
			r.rt = now;
			r.pr = rp.optInt("pr");
			r.tp = rp.optInt("tp");
			p.rr.add(r);
			p.l.put("lrt", now);
			JSONArray iu = p.l.optJSONArray("iu");
			if (p.a != u.id)
				notice(p.a, "sys_posting_reply_notifier", r.c, o("si", iu == null ? null : iu.optString(0, null), "st",
						empty(s(p.l, "t")) ? s(p.l, "c") : s(p.l, "t"), "sid", p.id, "t", p.l.optInt("st"), "c", r.c, "ti", now,
						"a", us(u.id)));
			return post(r);
		}
		case "pdr": {
			User u = need(me);
			int ri = q.optInt("ri");
			for (Posting p : posts.values())
				for (Reply r : p.rr)
					if (r.id == ri) {
						if (r.a != u.id && p.a != u.id)
							throw new Fail("not your reply");
						p.rr.remove(r);
						return 0;
					}
			throw new Fail("no such reply");
		}
		case "pap": {
			User u = need(me);
			JSONObject rp = q.optJSONObject("rp");
			Posting p = existing(rp == null ? null : posts.get(rp.optInt("p")), "no such posting");
			Like l = first(p.rp.stream().filter(x -> x.a == u.id));
			if (l == null) {
				l = new Like();
				l.id = ++seq;
				l.p = p.id;
				l.a = u.id;
				l.rt = now;
				p.rp.add(l);
			}
			return like(l);
		}

		// borrowing
		case "brc": {
			User u = need(me);
			int bi = q.optInt("bi"), oi = q.optInt("oi");
			if (oi == u.id || copyOf(oi, bi) == null)
				throw new Fail("the owner has no such book");
			Order o = new Order();
			o.id = ++seq;
			o.br = u.id;
			o.or = oi;
			o.b = bi;
			o.st = o.lut = now;
			orders.put(o.id, o);
			msg(o, u.id, s(q, "m"));
			borrowNotice(o, u, o.or, s(q, "m"));
			return o.id;
		}
		case "brg":
			return order(existing(orders.get(q.optInt("bi")), "no such order"));
		case "bru": {
			User u = need(me);
			Order o = existing(orders.get(q.optInt("bi")), "no such order");
			int ns = q.optInt("ns");
			boolean owner = u.id == o.or, buyer = u.id == o.br;
			boolean ok = ns == 255 ? (owner || buyer) && o.s != 2 && o.s != 4 && o.s != 255
					: owner && o.s == 0 && (ns == 1 || ns == 2) || buyer && o.s == 1 && ns == 3 || owner && o.s == 3 && ns == 4;
			if (!ok)
				throw new Fail("status change not allowed");
			o.s = ns;
			o.lut = now;
			msg(o, u.id, s(q, "m"));
			borrowNotice(o, u, owner ? o.br : o.or, s(q, "m"));
			Copy c = copyOf(o.or, o.b);
			if (c != null)
				c.f = ns == 1 || ns == 3 ? c.f | LENT : ns == 4 || ns == 255 ? c.f & ~LENT : c.f;
			return 0;
		}
		case "brar": {
			User u = need(me);
			Order o = existing(orders.get(q.optInt("bi")), "no such order");
			if (u.id != o.br && u.id != o.or)
				throw new Fail("not your order");
			return msg(o, u.id, s(q.optJSONObject("r"), "m")).id;
		}
		case "brl": {
			// [?] caller absent: bi = the user (me), oi = 0 borrowed / 1 lent, sf = "0,3," status filter
			User u = need(me);
			int who = q.optInt("bi") > 0 ? q.optInt("bi") : u.id, mode = q.optInt("oi");
			Set<String> sf = Stream.of(String.valueOf(s(q, "sf")).split(",")).map(String::trim)
					.filter(x -> x.matches("\\d+")).collect(Collectors.toSet());
			return page(orders.values().stream().filter(o -> (mode == 1 ? o.or : o.br) == who
					&& (sf.isEmpty() || sf.contains("" + o.s)))
					.sorted(Comparator.comparing((Order o) -> o.lut).thenComparing(o -> o.id).reversed()).map(this::order), q);
		}
		default:
			throw new Fail("unknown method " + m);
		}
	}

	// ---- state helpers

	User newUser() {
		User u = new User();
		u.id = ++seq;
		put(u.p, "ut", 0);
		users.put(u.id, u);
		return u;
	}

	String login(User u) {
		String t = java.util.UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u.id);
		return t;
	}

	/** The login result (ApiResponse). The IM account is hu = "bf_<user id>", hp = "pw_<user id>". */
	JSONObject session(User u, int r, String token) {
		JSONObject us = o("id", u.id, "bui", us(u.id), "mp", u.un, "n", u.un, "t", token,
				"hu", "bf_" + u.id, "hp", "pw_" + u.id);
		if (u.su != null)
			put(us, "sns_weibo".equals(u.st) ? "sw" : "sns_weixin".equals(u.st) ? "w" : "q", u.su);
		return o("r", r, "us", us, "vi", seed.opt("version"), "us2", settings(u), "a", geo(u), "ac", seed.opt("config"));
	}

	int addBook(JSONObject b) {
		int id = b.optInt("id");
		if (id > 0 && books.containsKey(id))
			return id;
		for (Map.Entry<Integer, JSONObject> e : books.entrySet())
			if (same(b, e.getValue(), "i13") || same(b, e.getValue(), "i10"))
				return e.getKey();
		books.put(++seq, copy(b, new JSONObject(), BOOK));
		return seq;
	}

	/** The douban ISBN answer as a Book, the mapping IsbnBookLookup makes. */
	static JSONObject fromDouban(JSONObject d) {
		JSONArray a = d.optJSONArray("author");
		List<String> names = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++)
			names.add(a.optString(i));
		JSONObject im = d.optJSONObject("images");
		return o("t", s(d, "title"), "sm", s(d, "summary"), "ca", s(d, "catalog"), "di", d.optInt("id"),
				"pr", s(d, "price"), "a", String.join(",", names), "il", s(im, "large"), "im", s(im, "medium"),
				"is", s(im, "small"), "i10", s(d, "isbn10"), "i13", s(d, "isbn13"), "pd", s(d, "pubdate"),
				"p", s(d, "publisher"));
	}

	/** The book asked by id (bi > 0 wins) or by ISBN (i10/i13 may carry either form). */
	int bookOf(JSONObject q) {
		if (q.optInt("bi") > 0)
			return q.optInt("bi");
		Set<String> isbn = Stream.of(s(q, "i10"), s(q, "i13")).filter(x -> !empty(x)).collect(Collectors.toSet());
		return books.entrySet().stream().filter(e -> isbn.contains(s(e.getValue(), "i10")) || isbn.contains(s(e.getValue(), "i13")))
				.map(Map.Entry::getKey).findFirst().orElse(0);
	}

	boolean bookHas(int id, String k) {
		JSONObject b = books.get(id);
		return b != null && (has(b, "t", k) || has(b, "a", k));
	}

	Copy copyOf(int user, int book) {
		return first(copies.values().stream().filter(c -> c.user == user && c.book == book));
	}

	List<User> owners(int book) {
		return copies.values().stream().filter(c -> c.book == book).map(c -> users.get(c.user)).distinct()
				.collect(Collectors.toList());
	}

	Stream<JSONObject> postings(int st, int book) {
		return posts.values().stream().filter(p -> p.l.optInt("st") == st && p.l.optInt("s") == book).map(p -> p.l);
	}

	/** People I follow plus the members of my bar, without me. */
	Set<Integer> mates(User me) {
		Set<Integer> s = new LinkedHashSet<>(me.follows);
		users.values().stream().filter(u -> me.bar > 0 && u.bar == me.bar).forEach(u -> s.add(u.id));
		s.remove(me.id);
		return s;
	}

	static Stream<Copy> newest(Stream<Copy> s, boolean byInsert) {
		return s.sorted(Comparator.comparing((Copy c) -> byInsert ? c.it : c.ut).thenComparing(c -> c.id).reversed());
	}

	Msg msg(Order o, int user, String text) {
		Msg c = new Msg();
		c.id = ++seq;
		c.bi = o.id;
		c.s = o.s;
		c.ui = user;
		c.m = text;
		c.mt = System.currentTimeMillis();
		o.r.add(c);
		return c;
	}

	/** The users who follow u or share u's bar. */
	List<Integer> audience(User u) {
		return users.values().stream().filter(x -> x != u && (x.follows.contains(u.id) || u.bar > 0 && x.bar == u.bar))
				.map(x -> x.id).collect(Collectors.toList());
	}

	void borrowNotice(Order o, User from, int to, String m) {
		notice(to, "sys_borrow_notifier", ORDER_STATUS.get(o.s), o("bu", s(users.get(o.or).p, "a"), "bt", s(books.get(o.b), "t"),
				"m", m, "if", ORDER_STATUS.get(o.s), "s", us(from.id), "bi", o.id, "mt", o.lut));
	}

	static <T> T existing(T t, String msg) {
		if (t == null)
			throw new Fail(msg);
		return t;
	}

	static Posting mine(Posting p, User me) {
		if (existing(p, "no such posting").a != me.id)
			throw new Fail("not your posting");
		return p;
	}

	String city(User u) {
		String fc = u.loc == null ? null : s(u.loc, "fc");
		return empty(fc) ? s(u.p, "c") : fc;
	}

	/** The asked position (la, lo), else my stored one, else null. */
	static double[] position(User me, JSONObject q) {
		if (q.optDouble("la", 0) != 0 || q.optDouble("lo", 0) != 0)
			return new double[] {q.optDouble("la", 0), q.optDouble("lo", 0)};
		return me.loc == null ? null : new double[] {me.loc.optDouble("la", 0), me.loc.optDouble("lo", 0)};
	}

	/** Other users with a location, nearest first (newest first when no position is known). */
	List<User> nearby(User me, JSONObject q) {
		double[] at = position(me, q);
		return users.values().stream().filter(u -> u != me && u.loc != null)
				.sorted(Comparator.comparingDouble((User u) -> at == null ? -u.id : km(at, u.loc)))
				.collect(Collectors.toList());
	}

	/** Great-circle distance in km. */
	static double km(double[] at, JSONObject p) {
		double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(p.optDouble("la", 0));
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2)
				* Math.pow(Math.sin(Math.toRadians(p.optDouble("lo", 0) - at[1]) / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	// ---- model JSON (api.md §6)

	JSONObject us(int id) {
		User u = users.get(id);
		return u == null ? o("id", id) : copy(u.p, o("id", id), PROFILE);
	}

	JSONObject geo(User u) {
		return u.loc == null ? null : copy(u.loc, o("id", u.id, "ui", us(u.id)), GEO);
	}

	JSONObject settings(User u) {
		Bar b = bars.get(u.bar);
		return o("id", u.id, "vfp", u.vfp, "vrbp", u.vrbp, "bi", u.bar, "b", b == null ? null : place(b));
	}

	JSONObject place(Bar b) {
		return copy(b.p, o("id", b.id, "cr", us(b.cr), "m", users.values().stream().filter(u -> u.bar == b.id).count(),
				"t", 0, "b", 0), PLACE);
	}

	JSONObject book(int id) {
		JSONObject b = books.get(id);
		return b == null ? null : copy(b, o("id", id, "ct", owners(id).size(),
				"q", copies.values().stream().filter(c -> c.book == id).count()), BOOK);
	}

	JSONObject conv(Copy c) {
		return o("id", c.id, "bi", book(c.book), "ui", us(c.user), "it", c.it, "ut", c.ut, "f", c.f, "ct", c.ct, "pr", c.pr);
	}

	JSONObject group(int uid) {
		JSONObject g = o("id", uid, "ui", us(uid));
		int n = 0;
		for (Copy c : newest(copies.values().stream().filter(c -> c.user == uid), true).limit(6).collect(Collectors.toList()))
			put(g, "bi" + ++n, conv(c));
		return g;
	}

	JSONObject listing(Posting p) {
		return copy(p.l, o("id", p.id, "a", us(p.a), "rc", p.rr.size(), "pc", p.rp.size(), "at", 0, "ro", 0,
				"rr", arr(p.rr.stream().skip(Math.max(0, p.rr.size() - 3)).map(this::post)),
				"rp", arr(p.rp.stream().sorted(Comparator.comparing((Like l) -> l.id).reversed()).map(this::like))), LISTING);
	}

	JSONObject post(Reply r) {
		return o("id", r.id, "pi", r.pi, "c", r.c, "rt", r.rt, "a", us(r.a), "t", r.t > 0 ? us(r.t) : null, "pr", r.pr, "tp", r.tp);
	}

	JSONObject like(Like l) {
		return o("id", l.id, "p", l.p, "a", us(l.a), "rt", l.rt);
	}

	JSONObject order(Order o) {
		return o("id", o.id, "st", o.st, "lut", o.lut, "br", us(o.br), "or", us(o.or), "b", book(o.b), "s", o.s,
				"r", arr(o.r.stream().map(c -> o("id", c.id, "bi", c.bi, "s", c.s, "m", c.m, "mt", c.mt, "ui", us(c.ui)))));
	}

	// ---- JSON helpers

	static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2)
			put(j, (String) kv[i], kv[i + 1]);
		return j;
	}

	static JSONObject put(JSONObject j, String k, Object v) {
		try {
			return j.putOpt(k, v);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Copies the given keys that are present in from (JSON null included as a removal). */
	static JSONObject copy(JSONObject from, JSONObject to, String... keys) {
		for (String k : keys)
			if (from != null && from.has(k))
				if (from.isNull(k))
					to.remove(k);
				else
					put(to, k, from.opt(k));
		return to;
	}

	static JSONArray arr(Stream<?> s) {
		return new JSONArray(s.collect(Collectors.toList()));
	}

	/** One page. [?] p is read as the 0-based page index (the blbu loop sends 0,1,2), ps the page size (0 = all). */
	static JSONArray page(Stream<?> s, JSONObject q) {
		int p = Math.max(0, q.optInt("p")), ps = q.optInt("ps");
		return arr(ps > 0 ? s.skip((long) p * ps).limit(ps) : s);
	}

	static <T> T first(Stream<T> s) {
		return s.findFirst().orElse(null);
	}

	static String s(JSONObject j, String k) {
		return j == null || j.isNull(k) ? null : String.valueOf(j.opt(k));
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String lower(String s) {
		return s == null ? "" : s.trim().toLowerCase();
	}

	static boolean has(JSONObject j, String k, String lowerNeedle) {
		return lowerNeedle.isEmpty() || lower(s(j, k)).contains(lowerNeedle);
	}

	static boolean same(JSONObject a, JSONObject b, String k) {
		return !empty(s(a, k)) && s(a, k).equals(s(b, k));
	}

	// ---- chat service: IM accounts hu = "bf_<user id>", hp = "pw_<user id>"; a mailbox per user

	/**
	 * POST /im/login, /im/send, /im/fetch, each {u, p}. A message is {id, from, to, type TXT|CMD, body (text or
	 * action), attrs {name: text}, time}. send takes {m: {id, to, type, body, attrs}} and stamps from, time and the
	 * sender's UserSummary (attribute user), answering {time}; fetch empties the mailbox into {m: [...]}.
	 * A wrong account answers 403, an unknown addressee 404.
	 */
	void chat(HttpExchange x) throws Exception {
		JSONObject q = new JSONObject(body(x)), reply = new JSONObject();
		String path = x.getRequestURI().getPath();
		int code = HTTP_OK;
		synchronized (this) {
			User u = imUser(s(q, "u"));
			if (u == null || !("pw_" + u.id).equals(s(q, "p")))
				code = HTTP_FORBIDDEN;
			else if (path.equals("/im/send")) {
				JSONObject m = q.getJSONObject("m"), attrs = m.optJSONObject("attrs");
				User to = imUser(s(m, "to"));
				if (to == null)
					code = HTTP_NOT_FOUND;
				else {
					long now = System.currentTimeMillis();
					deliver(to.id, m.put("from", "bf_" + u.id).put("time", now)
							.put("attrs", (attrs == null ? new JSONObject() : attrs).put("user", us(u.id).toString())));
					reply.put("time", now);
				}
			} else if (path.equals("/im/fetch")) {
				List<JSONObject> box = mailboxes.remove(u.id);
				reply.put("m", new JSONArray(box == null ? List.of() : box));
			} else if (!path.equals("/im/login"))
				code = HTTP_NOT_FOUND;
		}
		send(x, code, "application/json; charset=utf-8", code == HTTP_OK ? reply.toString().getBytes(StandardCharsets.UTF_8) : new byte[0]);
	}

	User imUser(String name) {
		return name != null && name.matches("bf_\\d{1,9}") ? users.get(Integer.parseInt(name.substring(3))) : null;
	}

	void deliver(int to, JSONObject m) {
		mailboxes.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
	}

	JSONObject imMessage(String from, int to, String type, String body, JSONObject data) {
		return o("id", java.util.UUID.randomUUID().toString(), "from", from, "to", "bf_" + to, "type", type,
				"body", body == null ? "" : body, "attrs", o("data", data.toString()), "time", System.currentTimeMillis());
	}

	/** A notice from a system user: a TXT message whose attribute data is the notifier model (api.md §9). */
	void notice(int to, String from, String text, JSONObject data) {
		deliver(to, imMessage(from, to, "TXT", text, data));
	}

	/** A CMD message from u to u's followers and bar mates; its action is the broadcast the app raises, data its cmd_data. */
	void push(User u, String action, JSONObject data) {
		for (int to : audience(u))
			deliver(to, imMessage("bf_" + u.id, to, "CMD", action, data));
	}

	// ---- upload endpoint (§7)

	void upload(HttpExchange x) throws Exception {
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		String b64 = new String(x.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII).trim();
		if (b64.contains("%"))
			b64 = URLDecoder.decode(b64, StandardCharsets.US_ASCII);
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
		} catch (IllegalArgumentException e) {
			sendText(x, HTTP_BAD_REQUEST, "bad base64");
			return;
		}
		String ext = String.valueOf(q.get("fileType")).toLowerCase();
		String name;
		synchronized (this) {
			name = "f" + ++seq + "." + (ext.matches("[a-z0-9]{1,8}") ? ext : "dat");
		}
		files.put(name, data);
		// a "WxH" spec stays on the URL: the client sizes a lone posting picture from its &whSpec=
		String wh = q.get("whSpec");
		sendText(x, HTTP_OK, base + "/BFb/files/" + name + (empty(wh) ? "" : "?u=" + q.get("userId") + "&whSpec=" + wh));
	}

	// ---- douban ISBN lookup (§9) and drawn covers

	void douban(HttpExchange x) throws Exception {
		String path = x.getRequestURI().getPath();
		// Covers are drawn here as a 90×120 block in one colour taken from the path's hash, with a
		// darker 8-pixel spine. Douban links real cover images instead.
		if (path.startsWith("/v2/book/cover/")) {
			BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
			Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.4f, 0.8f);
			for (int y = 0; y < 120; y++)
				for (int i = 0; i < 90; i++)
					img.setRGB(i, y, i < 8 ? c.darker().getRGB() : c.getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(x, HTTP_OK, "image/png", out.toByteArray());
			return;
		}
		// Only the ISBNs listed in isbn.json are known here. Douban answers for its whole
		// catalogue.
		JSONObject b = path.startsWith("/v2/book/isbn/") ? isbns.get(path.substring(14)) : null;
		if (b == null)
			send(x, HTTP_NOT_FOUND, "application/json; charset=utf-8", o("msg", "book_not_found", "code", 6000, "request",
					"GET " + path).toString().getBytes(StandardCharsets.UTF_8));
		else
			send(x, HTTP_OK, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---- OCR (§9): the image goes to tesseract; one retData entry per recognised line

	void ocr(HttpExchange x) throws Exception {
		Map<String, String> f = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		File img = File.createTempFile("ocr", ".img");
		try {
			Files.write(img.toPath(), Base64.getMimeDecoder().decode(String.valueOf(f.get("image")).replace(' ', '+')));
			String lang = "ENG".equals(f.get("languagetype")) ? "eng" : "chi_sim+eng";
			Process p = new ProcessBuilder("tesseract", img.getPath(), "stdout", "-l", lang, "tsv")
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			String tsv = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0)
				throw new IOException("tesseract failed");
			Map<String, JSONObject> lines = new LinkedHashMap<>();
			for (String row : tsv.split("\n")) {
				String[] c = row.split("\t", -1);
				if (c.length < 12 || !c[0].matches("[45]"))
					continue;
				String key = c[2] + "." + c[3] + "." + c[4];
				if (c[0].equals("4"))
					lines.put(key, o("rect", o("left", Integer.parseInt(c[6]), "top", Integer.parseInt(c[7]),
							"width", Integer.parseInt(c[8]), "height", Integer.parseInt(c[9])), "word", ""));
				else if (!c[11].isBlank() && lines.containsKey(key)) {
					JSONObject l = lines.get(key);
					String w = l.getString("word");
					l.put("word", (w.isEmpty() ? "" : w + " ") + c[11].trim());
				}
			}
			JSONArray ret = new JSONArray();
			for (JSONObject l : lines.values())
				if (!l.getString("word").isEmpty())
					ret.put(l.put("word", l.getString("word").replaceAll("(?<=\\p{IsHan}) (?=\\p{IsHan})", "")));
			sendText(x, HTTP_OK, o("errNum", "0", "errMsg", "success", "retData", ret).toString());
		} catch (IOException | IllegalArgumentException e) {
			sendText(x, HTTP_OK, o("errNum", "-1", "errMsg", String.valueOf(e.getMessage())).toString());
		} finally {
			img.delete();
		}
	}
}
