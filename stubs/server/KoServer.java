/*
 * Stand-in for the app's backend server (it can't be had here): a small working replacement
 * that keeps its state in memory. It routes on the path alone, so every placeholder host in the
 * app reaches it once the JVM's http(s).proxyHost/Port point at its proxy port, which forwards
 * plain requests to its HTTP server and answers CONNECT with a tunnel to its HTTPS server (the
 * certificate keytool makes during the build, target/standin.p12).
 * Start alone: mvn -q compile exec:java -Dexec.mainClass=server.KoServer
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class KoServer implements HttpHandler {
	static final String DATA_DIR = "stubs/server/";
	static final int CODE_INTERVAL_MS = 60000, CODE_LIFETIME_MS = 600000, START_POWER = 30, STAKE = 10, DUEL_WORDS = 15;
	static final String[] TYPES = { "名词", "形容词", "动词", "副词", "生活", "学科", "其他词性" };

	static class User {
		String id, mobile, password, name, portrait, bookId, partnerKey, token;
		int power = START_POWER, money, won, lost;
	}

	static class Code {
		String code;
		long sentAt;
		boolean used;
	}

	static class Challenge {
		int id, count, money = STAKE, pRight, pMs, tRight, tMs;
		User sponsor, taker;
		Date created, modified;
		String status = "open", winner;
		boolean read;
	}

	final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	final Map<String, String> books = new LinkedHashMap<String, String>();
	final Map<String, List<String[]>> words = new HashMap<String, List<String[]>>();
	final List<String[]> achievements = new ArrayList<String[]>();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> tokens = new HashMap<String, String>();
	final Map<String, Code> codes = new HashMap<String, Code>();
	final Map<String, Map<String, String[]>> records = new HashMap<String, Map<String, String[]>>();
	final Map<String, List<String>> held = new HashMap<String, List<String>>();
	final List<Challenge> challenges = new ArrayList<Challenge>();
	final Map<String, byte[]> portraits = new HashMap<String, byte[]>();
	/** Paths that a password or token reached over plain HTTP. */
	public final java.util.Set<String> clearCredentials = Collections.synchronizedSet(new java.util.TreeSet<String>());
	final SecureRandom random = new SecureRandom();
	HttpServer http;
	HttpsServer https;
	ServerSocket proxy;

	public KoServer() throws IOException {
		for (String line : Files.readAllLines(new File(DATA_DIR + "catalogue.txt").toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\\|");
			if (f[0].equals("book")) {
				books.put(f[1], f[2]);
				List<String[]> list = new ArrayList<String[]>();
				for (String w : Files.readAllLines(new File(DATA_DIR + "words_" + f[1] + ".txt").toPath(), StandardCharsets.UTF_8)) {
					list.add(w.split("\\|"));
				}
				words.put(f[1], list);
			} else if (f[0].equals("achievement")) {
				achievements.add(f);
			}
		}
	}

	/** Starts on free ports and points this JVM's proxy settings at the stand-in. */
	public static KoServer start() throws Exception {
		KoServer server = new KoServer();
		server.listen(0);
		server.useAsProxy();
		return server;
	}

	/**
	 * These are process-wide system properties that HttpURLConnection reads, so every later
	 * connection in this JVM, HttpUtils's included, goes through the proxy port.
	 */
	public void useAsProxy() {
		String port = String.valueOf(proxy.getLocalPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
	}

	/** Serves HTTP and HTTPS on free ports behind the proxy port (0: a free one too). */
	public void listen(int proxyPort) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", this);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
		proxy = new ServerSocket(proxyPort, 50, java.net.InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				while (!proxy.isClosed()) {
					try {
						final Socket client = proxy.accept();
						new Thread(new Runnable() {
							public void run() {
								tunnel(client);
							}
						}).start();
					} catch (IOException e) {
						return;
					}
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		char[] pass = "standin".toCharArray();
		InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"));
		keys.load(in, pass);
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	/** The proxy port: CONNECT goes to the HTTPS server, any other request to the HTTP server. */
	private void tunnel(Socket client) {
		try {
			InputStream in = client.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int b, matched = 0;
			while (matched < 4 && (b = in.read()) >= 0) {
				head.write(b);
				matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
			}
			boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
			final Socket backend = new Socket("127.0.0.1", connect ? https.getAddress().getPort() : http.getAddress().getPort());
			if (connect) {
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
			} else {
				backend.getOutputStream().write(head.toByteArray());
			}
			final Socket from = client;
			Thread back = new Thread(new Runnable() {
				public void run() {
					pipe(backend, from);
				}
			});
			back.start();
			pipe(client, backend);
		} catch (IOException e) {
			close(client);
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) >= 0;) {
				out.write(buffer, 0, n);
				out.flush();
			}
		} catch (IOException ignored) {
		}
		close(from);
		close(to);
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	// ------------------------------------------------------------------ requests

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Map<String, Object> p = params(ex);
			// This only records the path; the request is still served, so a test can check
			// afterwards which paths carried a password or token without TLS.
			if (!(ex instanceof com.sun.net.httpserver.HttpsExchange) && (p.containsKey("password") || p.containsKey("token"))) clearCredentials.add(path);
			Object reply;
			synchronized (this) {
				reply = route(path, p);
			}
			if (reply == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (reply instanceof byte[]) {
				send(ex, 200, path.endsWith(".html") || path.startsWith("/share") ? "text/html; charset=UTF-8" : "application/octet-stream", (byte[]) reply);
			} else if (reply instanceof String) {
				send(ex, 200, "text/plain; charset=UTF-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public Object route(String path, Map<String, Object> p) throws Exception {
		if (path.equals("/API/login")) return login(p);
		if (path.equals("/API/login/partner")) return partner(p);
		if (path.equals("/API/login/bye")) {
			String userId = tokens.remove(s(p, "token"));
			if (userId != null && s(p, "token").equals(users.get(userId).token)) users.get(userId).token = null;
			return status(0, "");
		}
		if (path.equals("/API/reg/userExist")) return byMobile(s(p, "mobile")) == null ? status(0, "") : status(1, "该手机号已注册");
		if (path.equals("/API/reg/getCode")) return byMobile(s(p, "mobile")) != null ? status(-1, "该手机号已注册") : sendCode("register", s(p, "mobile"));
		if (path.equals("/API/login/forget")) return byMobile(s(p, "mobile")) == null ? status(-1, "该手机号未注册") : sendCode("reset", s(p, "mobile"));
		if (path.equals("/API/reg/submitInfo")) return register(p);
		if (path.equals("/API/login/modifyPassword")) return modifyPassword(p);
		if (path.equals("/API/base")) return catalogue();
		if (path.equals("/API/base/normal")) return normal();
		if (path.equals("/API/base/getWords")) return wordList(s(p, "bookId"));
		if (path.equals("/API/base/getWordAchievements")) return wordAchievements(s(p, "bookId"));
		if (path.startsWith("/API/")) {
			User user = auth(p);
			if (user == null) return status(9, "登录已失效，请重新登录");
			if (path.equals("/API/sync/myInfo")) return ok(myInfo(user));
			if (path.equals("/API/sync/myWords")) return myWords(user, s(p, "bookId"));
			if (path.equals("/API/sync/submitWords")) return submitWords(user, s(p, "bookId"), s(p, "data"));
			if (path.equals("/API/sync/submitUserInfo")) return submitUserInfo(user, p);
			if (path.equals("/API/sync/uploadPortrait")) return uploadPortrait(user, p);
			if (path.equals("/API/challenge/search")) return search(user);
			if (path.equals("/API/challenge/takeUp")) return takeUp(user, s(p, "id"));
			if (path.equals("/API/challenge/putOut")) return putOut(user, p);
			if (path.equals("/API/challenge/finish")) return finish(user, p);
			if (path.equals("/API/challenge/getResult")) return results(user);
			return null;
		}
		return staticFile(path);
	}

	// ------------------------------------------------------------------ accounts

	User byMobile(String mobile) {
		for (User u : users.values()) {
			if (mobile.equals(u.mobile)) return u;
		}
		return null;
	}

	User auth(Map<String, Object> p) {
		String userId = tokens.get(s(p, "token"));
		return userId != null && userId.equals(s(p, "userId")) ? users.get(userId) : null;
	}

	String newToken(User user) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(token, user.id);
		user.token = token;
		return token;
	}

	User newUser(String name) {
		User user = new User();
		user.id = String.valueOf(users.size() + 1);
		user.name = name;
		users.put(user.id, user);
		return user;
	}

	Object login(Map<String, Object> p) {
		User user = byMobile(s(p, "mobile"));
		if (user == null || !user.password.equals(s(p, "password"))) return status(-1, "用户名或密码错误");
		newToken(user);
		return ok(myInfo(user));
	}

	Object partner(Map<String, Object> p) {
		if (s(p, "openId").isEmpty()) return status(-1, "第三方登录失败");
		String key = s(p, "partnerName") + ":" + s(p, "openId");
		User user = null;
		for (User u : users.values()) {
			if (key.equals(u.partnerKey)) user = u;
		}
		int status = 0;
		if (user == null) {
			user = newUser(s(p, "userName").isEmpty() ? "未命名" : s(p, "userName"));
			user.partnerKey = key;
			status = 100;
		}
		newToken(user);
		Map<String, Object> reply = status(status, "");
		reply.put("data", loginInfo(user));
		return reply;
	}

	Object sendCode(String purpose, String mobile) {
		Code last = codes.get(purpose + ":" + mobile);
		if (last != null && System.currentTimeMillis() - last.sentAt < CODE_INTERVAL_MS) return status(-1, "获取验证码太频繁，请一分钟后再试");
		Code code = new Code();
		code.code = String.format("%04d", random.nextInt(10000));
		code.sentAt = System.currentTimeMillis();
		codes.put(purpose + ":" + mobile, code);
		System.out.println("[SMS] " + purpose + " code for " + mobile + ": " + code.code);
		return status(0, "");
	}

	/** The code the stand-in last sent to a phone, as its SMS would show it. */
	public synchronized String lastCode(String purpose, String mobile) {
		Code code = codes.get(purpose + ":" + mobile);
		return code == null ? null : code.code;
	}

	boolean useCode(String purpose, String mobile, String given) {
		Code code = codes.get(purpose + ":" + mobile);
		if (code == null || code.used || !code.code.equals(given) || System.currentTimeMillis() - code.sentAt > CODE_LIFETIME_MS) return false;
		code.used = true;
		return true;
	}

	Object register(Map<String, Object> p) {
		if (byMobile(s(p, "mobile")) != null) return status(-1, "用户已存在");
		if (!useCode("register", s(p, "mobile"), s(p, "code"))) return status(-1, "验证码错误");
		User user = newUser(s(p, "userName"));
		user.mobile = s(p, "mobile");
		user.password = s(p, "password");
		return ok(loginInfo(user));
	}

	Object modifyPassword(Map<String, Object> p) {
		User user = byMobile(s(p, "mobile"));
		if (user == null || !useCode("reset", s(p, "mobile"), s(p, "code"))) return status(-1, "验证码错误");
		user.password = s(p, "password");
		return status(0, "");
	}

	Map<String, Object> loginInfo(User user) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("id", user.id);
		info.put("mobile", user.mobile);
		info.put("user_name", user.name);
		info.put("portrait_name", user.portrait);
		info.put("power", user.power);
		info.put("money", user.money);
		info.put("won", user.won);
		info.put("lost", user.lost);
		info.put("curr_book_id", user.bookId);
		List<String> mine = user.bookId == null ? new ArrayList<String>() : held(user, user.bookId);
		info.put("myAchievements", mine.isEmpty() ? "," : "," + join(mine, ",") + ",");
		info.put("token", user.token);
		return info;
	}

	Map<String, Object> myInfo(User user) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("userInfo", loginInfo(user));
		data.put("power", user.power);
		return data;
	}

	// ------------------------------------------------------------------ books and records

	Object catalogue() {
		Map<String, Object> reply = status(0, "");
		List<Object> bookList = new ArrayList<Object>();
		for (Map.Entry<String, String> b : books.entrySet()) {
			Map<String, Object> book = new LinkedHashMap<String, Object>();
			book.put("id", b.getKey());
			book.put("name", b.getValue());
			bookList.add(book);
		}
		List<Object> list = new ArrayList<Object>();
		for (String[] a : achievements) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", Integer.valueOf(a[1]));
			item.put("type", a[2]);
			item.put("name", a[3]);
			item.put("des", a[4]);
			item.put("ishold", 0);
			list.add(item);
		}
		reply.put("bookList", bookList);
		reply.put("achievementList", list);
		reply.put("achievementTypes", TYPES);
		return reply;
	}

	Object normal() throws Exception {
		Map<String, Object> reply = status(0, "");
		reply.put("count", 15);
		reply.put("defaultPower", 15);
		List<Object> files = new ArrayList<Object>();
		List<String> paths = new ArrayList<String>();
		for (String book : books.keySet()) paths.add("/sound/" + book + "_US.zip");
		paths.add("/achievementIcons/achievementIcons.zip");
		for (String path : paths) {
			Map<String, Object> file = new LinkedHashMap<String, Object>();
			file.put("path", path);
			file.put("md5", md5((byte[]) staticFile(path)));
			files.add(file);
		}
		reply.put("updatedStaticResourceList", files);
		return reply;
	}

	Object wordList(String bookId) {
		List<String[]> list = words.get(bookId);
		if (list == null) return null;
		StringBuilder text = new StringBuilder();
		for (String[] w : list) text.append(join(java.util.Arrays.asList(w), "|")).append('\n');
		return text.toString();
	}

	Object wordAchievements(String bookId) {
		int column = bookColumn(bookId);
		Map<String, Object> reply = status(0, "");
		if (column < 0) return reply;
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String[] a : achievements) map.put(a[1], a[column]);
		reply.put("wordAchievements_" + bookId, map);
		return reply;
	}

	int bookColumn(String bookId) {
		int i = 0;
		for (String id : books.keySet()) {
			if (id.equals(bookId)) return 5 + i;
			i++;
		}
		return -1;
	}

	Map<String, String[]> records(User user, String bookId) {
		String key = user.id + "|" + bookId;
		if (!records.containsKey(key)) records.put(key, new LinkedHashMap<String, String[]>());
		return records.get(key);
	}

	List<String> held(User user, String bookId) {
		String key = user.id + "|" + bookId;
		if (!held.containsKey(key)) held.put(key, new ArrayList<String>());
		return held.get(key);
	}

	Object myWords(User user, String bookId) {
		StringBuilder text = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (String[] r : records(user, bookId).values()) {
			text.append(r[0]).append('|').append(r[1]).append('|').append(r[2]).append('|').append(r[3]);
			for (int i = 4; i <= 6; i++) text.append('|').append(format.format(new Date(number(r[i]))));
			text.append('|').append(number(r[7])).append('\n');
		}
		return ok(text.toString());
	}

	Object submitWords(User user, String bookId, String data) {
		Map<String, String[]> rows = records(user, bookId);
		for (String line : data.split("\\\\n|\\n")) {
			String[] r = line.split("\\|", -1);
			if (r.length >= 8 && !r[0].isEmpty()) rows.put(r[0], r);
		}
		return status(0, "");
	}

	static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	Object submitUserInfo(User user, Map<String, Object> p) {
		if (p.containsKey("userName")) {
			String name = s(p, "userName").trim();
			if (name.isEmpty() || name.length() > 16) return status(-1, "昵称须为1到16个字");
			user.name = name;
		}
		if (books.containsKey(s(p, "bookId"))) user.bookId = s(p, "bookId");
		if (p.containsKey("power")) user.power = (int) number(s(p, "power"));
		for (Challenge c : challenges) {
			if (String.valueOf(c.id).equals(s(p, "readIds")) && c.sponsor == user) c.read = true;
		}
		Map<String, Object> reply = status(0, "");
		String ids = s(p, "achievementIds");
		if (!ids.isEmpty() && user.bookId != null) {
			String id = ids.replace("_", "");
			String type = null;
			for (String[] a : achievements) {
				if (a[1].equals(id)) type = a[2];
			}
			List<String> mine = held(user, user.bookId);
			for (String[] a : achievements) {
				if ((a[1].equals(id) || ids.endsWith("_") && a[2].equals(type)) && !mine.contains(a[1])) mine.add(a[1]);
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("shareTitle", shareTitle(Integer.parseInt(id), ids.endsWith("_") ? "我集齐了全部" + type + "成就" : "我获得了新成就", "一起来背单词吧"));
			reply.put("data", data);
		}
		return reply;
	}

	Object uploadPortrait(User user, Map<String, Object> p) {
		if (!(p.get("file") instanceof byte[])) return status(-1, "没有收到图片");
		String name = user.id + "_" + System.currentTimeMillis() + "_" + portraits.size() + ".jpg";
		portraits.put(name, (byte[]) p.get("file"));
		user.portrait = name;
		Map<String, Object> reply = status(0, "");
		reply.put("fileExtName", name);
		return reply;
	}

	// ------------------------------------------------------------------ duels

	Object search(User user) {
		List<Object> open = new ArrayList<Object>();
		for (int i = challenges.size() - 1; i >= 0 && open.size() < 4; i--) {
			Challenge c = challenges.get(i);
			if (c.status.equals("open") && c.sponsor != user) {
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				info.put("id", String.valueOf(c.id));
				info.put("user_id", c.sponsor.id);
				info.put("user_name", c.sponsor.name);
				info.put("portrait_name", c.sponsor.portrait);
				info.put("count", c.count);
				info.put("money", c.money);
				info.put("sponsor_id", Integer.valueOf(c.sponsor.id));
				info.put("create_time", c.created);
				open.add(info);
			}
		}
		if (open.isEmpty()) {
			Map<String, Object> reply = status(0, "");
			reply.put("count", DUEL_WORDS);
			return reply;
		}
		Map<String, Object> reply = status(1, "");
		reply.put("data", open);
		return reply;
	}

	Challenge challenge(String id) {
		for (Challenge c : challenges) {
			if (String.valueOf(c.id).equals(id)) return c;
		}
		return null;
	}

	Object takeUp(User user, String id) {
		Challenge c = challenge(id);
		if (c == null) return status(-1, "挑战不存在");
		if (c.sponsor == user) return status(-1, "不能接受自己的挑战");
		if (!c.status.equals("open")) return status(-1, "挑战已被接受");
		c.status = "taken";
		c.taker = user;
		return status(0, "");
	}

	Object putOut(User user, Map<String, Object> p) {
		Challenge c = new Challenge();
		c.id = challenges.size() + 1;
		c.sponsor = user;
		c.count = DUEL_WORDS;
		c.pRight = (int) number(s(p, "right"));
		c.pMs = (int) number(s(p, "millisecond"));
		c.created = c.modified = new Date();
		challenges.add(c);
		return duelReply(0, "", c);
	}

	Object finish(User user, Map<String, Object> p) {
		Challenge c = challenge(s(p, "id"));
		if (c == null || c.taker != user || !c.status.equals("taken")) return duelReply(-1, "这场挑战不能提交成绩", null);
		c.tRight = (int) number(s(p, "right"));
		c.tMs = (int) number(s(p, "millisecond"));
		boolean takerWins = c.tRight > c.pRight || c.tRight == c.pRight && c.tMs < c.pMs;
		User winner = takerWins ? user : c.sponsor, loser = takerWins ? c.sponsor : user;
		c.winner = winner.id;
		winner.won++;
		winner.money += c.money;
		loser.lost++;
		c.status = "finished";
		c.modified = new Date();
		return duelReply(0, "", c);
	}

	Map<String, Object> challengeInfo(Challenge c) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		if (c == null) return info;
		info.put("id", String.valueOf(c.id));
		info.put("count", c.count);
		info.put("money", c.money);
		info.put("sponsor_id", Integer.valueOf(c.sponsor.id));
		info.put("p_user_id", Integer.valueOf(c.sponsor.id));
		info.put("p_right", String.valueOf(c.pRight));
		info.put("p_millisecond", c.pMs);
		info.put("status", c.status.equals("finished") ? 2 : c.status.equals("taken") ? 1 : 0);
		info.put("create_time", c.created);
		info.put("modify_time", c.modified);
		if (c.taker != null) {
			info.put("t_user_id", Integer.valueOf(c.taker.id));
			info.put("t_user_name", c.taker.name);
			info.put("t_user_portrait_name", c.taker.portrait);
		}
		if (c.winner != null) {
			info.put("t_right", String.valueOf(c.tRight));
			info.put("t_millisecond", c.tMs);
			info.put("winner", c.winner);
		}
		return info;
	}

	Object duelReply(int status, String msg, Challenge c) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("challengeInfo", challengeInfo(c));
		data.put("shareTitle", c == null ? new LinkedHashMap<String, Object>() : shareTitle(c.id, "斗词挑战", "来和我比一比背单词吧"));
		Map<String, Object> reply = status(status, msg);
		reply.put("data", data);
		return reply;
	}

	Object results(User user) {
		List<Object> list = new ArrayList<Object>();
		for (Challenge c : challenges) {
			if (c.sponsor == user && c.status.equals("finished") && !c.read) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("challengeInfo", challengeInfo(c));
				item.put("shareTitle", shareTitle(c.id, "斗词挑战", "来和我比一比背单词吧"));
				list.add(item);
			}
		}
		Collections.reverse(list);
		return ok(list);
	}

	static Map<String, Object> shareTitle(int id, String title, String subTitle) {
		Map<String, Object> share = new LinkedHashMap<String, Object>();
		share.put("id", id);
		share.put("title", title);
		share.put("sub_title", subTitle);
		share.put("icon_path", "/share/icon.png");
		share.put("type", 1);
		return share;
	}

	// ------------------------------------------------------------------ static files

	final Map<String, Object> made = new HashMap<String, Object>();

	/** Static files are made from the data when first asked for, then kept. */
	Object staticFile(String path) throws IOException {
		if (!made.containsKey(path) || path.startsWith("/images/portrait/")) made.put(path, makeFile(path));
		return made.get(path);
	}

	Object makeFile(String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/sound/sounds_US/")) {
			String word = URLDecoder.decode(name, "UTF-8").replaceFirst("^-\\$-", "").replaceFirst("\\.mp3$", "");
			for (List<String[]> list : words.values()) {
				for (String[] w : list) {
					if (w[1].equalsIgnoreCase(word)) return sound();
				}
			}
			return null;
		}
		if (path.startsWith("/sound/") && name.endsWith("_US.zip")) {
			List<String[]> list = words.get(name.replace("_US.zip", ""));
			if (list == null) return null;
			Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
			for (String[] w : list) entries.put("sounds_US/" + w[1].charAt(0) + "/-$-" + w[1] + ".mp3", sound());
			return zip(entries);
		}
		if (path.equals("/achievementIcons/achievementIcons.zip")) {
			Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
			for (String dir : new String[] { "hdpi/", "xhdpi/", "popup-hdpi/", "popup-xhdpi/" }) {
				for (String[] a : achievements) {
					entries.put(dir + a[1] + ".png", png(a[1]));
					entries.put(dir + a[1] + "_.png", png(a[1] + "_"));
				}
				for (char letter = 'A'; letter <= 'G'; letter++) {
					for (String suffix : new String[] { "", "_", "__" }) entries.put(dir + letter + suffix + ".png", png(letter + suffix));
				}
			}
			return zip(entries);
		}
		if (path.startsWith("/images/portrait/")) return portraits.get(name);
		if (name.endsWith(".png")) return png(name);
		if (path.equals("/share1") || path.equals("/share2")) return "<html><body><h1>一起来背单词</h1></body></html>".getBytes(StandardCharsets.UTF_8);
		return null;
	}

	/** Placeholder audio: a tenth of a second of silence. */
	static byte[] sound() {
		int samples = 800;
		java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
		for (int i = 0; i < samples; i++) wav.put((byte) 128);
		return wav.array();
	}

	/** Placeholder picture: one solid circle whose colour follows the name. */
	static byte[] png(String name) throws IOException {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
		g.fillOval(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static byte[] zip(Map<String, byte[]> entries) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		for (Map.Entry<String, byte[]> e : entries.entrySet()) {
			ZipEntry entry = new ZipEntry(e.getKey());
			entry.setTime(0);
			zip.putNextEntry(entry);
			zip.write(e.getValue());
			zip.closeEntry();
		}
		zip.close();
		return out.toByteArray();
	}

	// ------------------------------------------------------------------ helpers

	static Map<String, Object> status(int status, String msg) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("status", status);
		reply.put("msg", msg);
		return reply;
	}

	static Map<String, Object> ok(Object data) {
		Map<String, Object> reply = status(0, "");
		reply.put("data", data);
		return reply;
	}

	static String s(Map<String, Object> p, String name) {
		Object value = p.get(name);
		return value == null || value.equals("null") ? "" : value.toString();
	}

	static String join(List<String> parts, String separator) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) text.append(text.length() > 0 ? separator : "").append(part);
		return text.toString();
	}

	static String md5(byte[] data) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
		return hex.toString();
	}

	/** Form fields from the query, a url-encoded body or a multipart body (files as bytes). */
	static Map<String, Object> params(HttpExchange ex) throws IOException {
		Map<String, Object> p = new HashMap<String, Object>();
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) >= 0;) body.write(buffer, 0, n);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) form(query, p);
		if (type != null && type.startsWith("multipart/form-data")) {
			String text = body.toString("ISO-8859-1");
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
			for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) continue;
				String headers = part.substring(0, split);
				String value = part.substring(split + 4, part.length() - 2);
				java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
				if (!name.find()) continue;
				byte[] bytes = value.getBytes("ISO-8859-1");
				p.put(name.group(1), headers.contains("filename=") ? bytes : new String(bytes, StandardCharsets.UTF_8));
			}
		} else {
			form(body.toString("UTF-8"), p);
		}
		return p;
	}

	static void form(String text, Map<String, Object> p) throws IOException {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	public static void main(String[] args) throws Exception {
		KoServer server = new KoServer();
		server.listen(Integer.getInteger("proxy.port", 8800));
		System.out.println("Backend stand-in: proxy 127.0.0.1:" + server.proxy.getLocalPort() + " (point http.proxyHost/Port and https.proxyHost/Port here), http "
				+ server.http.getAddress().getPort() + ", https " + server.https.getAddress().getPort());
		Thread.currentThread().join();
	}
}
