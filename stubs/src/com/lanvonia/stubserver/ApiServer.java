// Stand-in for the app's API server: a small working replacement on loopback (JDK HTTP server).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Answers the app's server calls on 127.0.0.1. Each endpoint is registered under the relative path
 * the app's ApiUrls gives it (e.g. "/api/user/login"); an area adds its endpoints in a class of
 * its own with a static register(ApiServer) method, called from registerAll. Every answer is a
 * JSON object with errorCode ("0" for success) and errorMsg next to the reply fields.
 *
 * The app reads its base address once, from the system property "lanvonia.api.base" (default
 * http://127.0.0.1:8089), when com.lanvonia.appclient.api.ApiUrls is first loaded. So a test or
 * start class calls pointAppAt(port) or startForApp() before the app's first server call.
 */
public class ApiServer {

	/** The system property the app reads its base address from. */
	public static final String BASE_URL_PROPERTY = "lanvonia.api.base";
	public static final int DEFAULT_PORT = 8089;

	private static ApiServer shared;

	private final HttpServer server;
	private final ExecutorService executor;
	private volatile ApiState state;
	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();

	private ApiServer(int port, ApiState state) throws IOException {
		this.state = state;
		this.server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "api-stand-in");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				dispatch(exchange);
			}
		});
		registerAll(this);
	}

	/**
	 * Adds every area's endpoints.
	 */
	private static void registerAll(ApiServer server) {
		AppEndpoints.register(server);
		UserEndpoints.register(server);
		AskEndpoints.register(server);
		GuideEndpoints.register(server);
		LoginEndpoints.register(server);
		MarketEndpoints.register(server);
		MeEndpoints.register(server);
		MessageEndpoints.register(server);
		OrderEndpoints.register(server);
		ProductEndpoints.register(server);
		SceneEndpoints.register(server);
		SproviderEndpoints.register(server);
		ToolEndpoints.register(server);
		AccountAnalyseEndpoints.register(server);
		ExaminationEndpoints.register(server);
		LearnEndpoints.register(server);
	}

	/**
	 * Starts a server with the seeded state on the port (0 = any free port).
	 */
	public static ApiServer start(int port) {
		return start(port, ApiState.load());
	}

	public static ApiServer start(int port, ApiState state) {
		try {
			ApiServer apiServer = new ApiServer(port, state);
			apiServer.server.start();
			return apiServer;
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the API server on port " + port, e);
		}
	}

	/**
	 * Points the app at a server on this machine: sets lanvonia.api.base. Takes effect only if the
	 * app's ApiUrls has not been loaded yet.
	 */
	public static void pointAppAt(int port) {
		System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + port);
	}

	/**
	 * Starts a server on a free port and points the app at it.
	 */
	public static ApiServer startForApp() {
		ApiServer apiServer = start(0);
		pointAppAt(apiServer.getPort());
		return apiServer;
	}

	/**
	 * One server for the whole run (per class loader), started and pointed at on first use. Tests
	 * in one run share it, since the app keeps the base address it read first.
	 */
	public static synchronized ApiServer shared() {
		if (shared == null) {
			shared = startForApp();
		}
		return shared;
	}

	/**
	 * Registers an endpoint for a relative path, for GET and POST alike. A later registration of
	 * the same path replaces the earlier one.
	 */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public ApiState getState() {
		return state;
	}

	/**
	 * Drops everything stored since the start and seeds the state again, as a new server would.
	 */
	public void reset() {
		state = ApiState.load();
		registerAll(this);
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		synchronized (ApiServer.class) {
			if (shared == this) {
				shared = null;
			}
		}
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			Endpoint endpoint = endpoints.get(path);
			if (endpoint == null && Files.serve(exchange, path)) {
				return;
			}
			if (endpoint == null) {
				reply(exchange, 404, error("404", "没有这个接口: " + path));
				return;
			}
			ApiRequest request = new ApiRequest(exchange.getRequestMethod(), path,
					exchange.getRequestURI().getRawQuery(), body,
					exchange.getRequestHeaders().getFirst("Content-Type"), state);
			Map<String, Object> answer;
			try {
				Map<String, Object> fields = endpoint.handle(request);
				answer = new LinkedHashMap<String, Object>();
				answer.put("errorCode", "0");
				answer.put("errorMsg", "");
				if (fields != null) {
					answer.putAll(fields);
				}
			} catch (ApiError e) {
				answer = error(e.getCode(), e.getMessage());
			}
			reply(exchange, 200, answer);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, error("500", "服务器内部错误"));
		} finally {
			exchange.close();
		}
	}

	private static Map<String, Object> error(String code, String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("errorCode", code);
		answer.put("errorMsg", message);
		return answer;
	}

	private static void reply(HttpExchange exchange, int status, Map<String, Object> answer)
			throws IOException {
		byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Runs the server on port 8089, or on the port given as the first argument, until the process
	 * is stopped.
	 */
	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		ApiServer apiServer = start(port);
		System.out.println("API stand-in listening on " + apiServer.getBaseUrl()
				+ (port == DEFAULT_PORT ? "" : " (start the app with -D" + BASE_URL_PROPERTY + "="
						+ apiServer.getBaseUrl() + ")"));
		new CountDownLatch(1).await();
	}
}
