// Stand-in for the shop platform's servers, which can't be had here: its SSL gateway
// (ssl.shopplatform.example) and the shop's API (naingirl.shopplatform.example, naingirl.example).
// HTTPS on 127.0.0.1:443; stubs/hosts points those names here. Each reply is computed from the
// request and the data beside this file: members.txt (shop, member ID, password, member key) and
// contract.txt (the join contract, paragraphs split by blank lines).
// Start by hand from the project's root: java stubs/ShopServer.java
// Its certificate (server.p12) is self-signed, made once with keytool; truststore.p12 holds it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

	private static final char[] PASSWORD = "changeit".toCharArray();
	// gateway key -> { shop, member ID, password }; each key works once
	private static final Map<String, String[]> gatewayKeys = new ConcurrentHashMap<>();
	// shop/member ID -> referrer ID
	private static final Map<String, String> referrers = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("ShopServer: https://127.0.0.1:443");
	}

	public static HttpsServer start() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/server.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/ssl/msecure_ssl.html", exchange -> reply(exchange, gateway(form(exchange))));
		server.createContext("/list/API/powerapp_login.html", exchange -> reply(exchange, login(form(exchange))));
		server.createContext("/list/API/powerapp_info.html", exchange -> reply(exchange, info(form(exchange))));
		server.start();
		return server;
	}

	// ******************SSL gateway: keeps the login under a new key******************//
	static String gateway(Map<String, String> form) throws IOException {
		String shop = form.get("sslid");
		if (!"shopplatform".equals(form.get("ok"))) {
			return "N|-|unknown service";
		}
		if (member(shop, null) == null) {
			return "N|-|unknown shop";
		}
		String key = newKey();
		gatewayKeys.put(key, new String[] { shop, form.get("id"), form.get("passwd") });
		return "Y|" + key + "|" + form.get("id");
	}

	// ******************login: the gateway's key, then the member and the referrer******************//
	static String login(Map<String, String> form) throws IOException {
		String[] kept = gatewayKeys.remove(String.valueOf(form.get("msecure_key")));
		if (kept == null || !kept[0].equals(form.get("db")) || !kept[1].equals(form.get("mkey"))) {
			return fail("인증키가 올바르지 않습니다.");
		}
		String[] member = member(kept[0], kept[1]);
		if (member == null || !member[2].equals(kept[2])) {
			return fail("아이디 또는 비밀번호가 일치하지 않습니다.");
		}
		// invite_user: Base64 of the referrer's ID URL-encoded in EUC-KR
		String invite = URLDecoder.decode(decode64(form.get("invite_user")), "EUC-KR");
		String msg = "";
		if (!invite.isEmpty()) {
			if (isReferrer(kept[0], kept[1], invite)) {
				referrers.put(kept[0] + "/" + kept[1], invite);
				msg = "추천인 " + invite + " 님이 등록되었습니다.";
			} else {
				msg = "추천인 " + invite + " 님을 찾을 수 없습니다.";
			}
		}
		return "{\"result\":\"true\",\"msg\":\"" + encode(msg) + "\",\"msecure_key\":\"" + newKey()
				+ "\",\"mkey\":\"" + member[3] + "\"}";
	}

	// ******************shop info: referrer check, join contract******************//
	static String info(Map<String, String> form) throws IOException {
		String shop = form.get("admin_id");
		if (member(shop, null) == null) {
			return fail("등록되지 않은 쇼핑몰입니다.");
		}
		if ("check_recommend_id".equals(form.get("type"))) {
			String invite = decode64(form.get("invite_id"));
			boolean found = isReferrer(shop, decode64(form.get("user_id")), invite);
			return "{\"result\":\"true\",\"msg\":\"" + encode("추천인 " + invite + (found ? " 님이 확인되었습니다." : " 님을 찾을 수 없습니다."))
					+ "\",\"invite_result\":\"" + found + "\"}";
		}
		if ("get_join_contract".equals(form.get("type"))) {
			StringBuilder data = new StringBuilder();
			for (String paragraph : Files.readString(Path.of("stubs/contract.txt")).trim().split("\n\\s*\n")) {
				data.append(data.length() == 0 ? "\"" : ",\"")
						.append(paragraph.trim().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")).append('"');
			}
			return "{\"result\":\"true\",\"data\":[" + data + "]}";
		}
		return fail("알 수 없는 요청입니다.");
	}

	/** The member's line { shop, ID, password, key }, or with a null ID the shop's first member. */
	static String[] member(String shop, String id) throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs/members.txt"))) {
			String[] fields = line.split("\t");
			if (!line.startsWith("#") && fields.length == 4 && fields[0].equals(shop) && (id == null || fields[1].equals(id))) {
				return fields;
			}
		}
		return null;
	}

	static boolean isReferrer(String shop, String user, String invite) throws IOException {
		return !invite.equals(user) && member(shop, invite) != null;
	}

	static String decode64(String value) {
		return new String(Base64.getMimeDecoder().decode(value == null ? "" : value), StandardCharsets.UTF_8);
	}

	static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	static String fail(String reason) {
		return "{\"result\":\"false\",\"msg\":\"" + encode(reason) + "\"}";
	}

	static String newKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
