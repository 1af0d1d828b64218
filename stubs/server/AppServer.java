// Stand-in for the app's server, which can't be had: a small working replacement on this machine that answers
// the app's posts from stubs/server.properties and keeps the members in memory.
// Start it from the project's folder: java stubs/server/AppServer.java
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer implements HttpHandler {
	static final String[] MSG_FIELDS = {"parent_id", "msg_type", "admin_id", "user_id", "title", "content", "img_urls", "add_time", "read_time"};
	Properties data = new Properties();
	Map<String, String[]> users = new HashMap<>(); // mobile -> {id, password, dingyue}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer();
		server.start(Integer.parseInt(server.data.getProperty("port")));
	}

	public AppServer() throws IOException {
		data.load(new InputStreamReader(new FileInputStream("stubs/server.properties"), UTF_8));
		for (String key : data.stringPropertyNames()) {
			if (key.startsWith("user.")) {
				users.put(key.substring(5), new String[] {"" + (users.size() + 1), data.getProperty(key), "0"});
			}
		}
	}

	public HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		String mobile = form.get("mobile");
		String[] user = users.get(mobile);
		String answer;
		switch (exchange.getRequestURI().getPath()) {
		case "/user/register":
			if (user != null) {
				answer = answer("409", "该手机号已注册", null);
			} else {
				users.put(mobile, user = new String[] {"" + (users.size() + 1), form.get("password"), "0"});
				answer = answer("200", "注册成功", "{\"id\":" + user[0] + "}");
			}
			break;
		case "/user/login":
			answer = user != null && user[1].equals(form.get("password"))
					? answer("200", "登录成功", "{\"id\":" + user[0] + "}") : answer("401", "手机号或密码错误", null);
			break;
		case "/user/dingyue":
			if (user == null) {
				answer = answer("404", "没有这个会员", null);
			} else {
				user[2] = form.get("dingyue");
				answer = answer("200", user[2].equals("1") ? "订阅成功" : "已取消订阅", null);
			}
			break;
		case "/admin/about":
			answer = answer("200", "", "{\"about\":" + quote(data.getProperty("about")) + "}");
			break;
		case "/admin/version":
			answer = answer("200", "", "{\"version\":" + quote(data.getProperty("version")) + ",\"url\":" + quote(data.getProperty("url")) + "}");
			break;
		case "/msg/list":
			// the messages whose id is greater than the posted one
			StringJoiner list = new StringJoiner(",", "[", "]");
			for (int id = Integer.parseInt(form.get("id")) + 1; data.containsKey("msg." + id); id++) {
				String[] values = data.getProperty("msg." + id).split("\\|", -1);
				StringJoiner msg = new StringJoiner(",", "{", "}").add("\"id\":" + id);
				for (int i = 0; i < MSG_FIELDS.length; i++) {
					msg.add(quote(MSG_FIELDS[i]) + ":" + quote(values[i]));
				}
				list.add(msg.toString());
			}
			answer = answer("200", "", list.toString());
			break;
		default:
			answer = answer("404", "没有这个接口", null);
		}
		byte[] bytes = answer.getBytes(UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	static String answer(String header, String msg, String body) {
		return "{\"header\":\"" + header + "\",\"msg\":" + quote(msg) + ",\"body\":" + body + "}";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
