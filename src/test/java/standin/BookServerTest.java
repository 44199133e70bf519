package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import evbevik.crypto.AesCrypto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BookServerTest {

	private BookServer server;
	private String api;

	@Before
	public void setUp() throws Exception {
		server = BookServer.start(0);
		api = "http://127.0.0.1:" + server.port() + "/BFb/api?_di=";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String post(String url, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private JSONObject call(String key, String json) throws Exception {
		String reply = post(api + "dev1", AesCrypto.encryptString(json, key));
		assertEquals(reply.trim(), reply);
		return new JSONObject(AesCrypto.decryptString(reply, key));
	}

	@Test
	public void handshakeThenAccountLogin() throws Exception {
		String key = new JSONObject(post(api + "null&_ns=x", "{\"_di\":\"dev1\",\"_m\":\"sik\",\"_t\":0}")).getString("result");
		assertEquals(32, key.length());

		JSONObject created = call(key, "{\"_m\":\"alba\",\"un\":\"ann\",\"up\":\"pw\",\"_t\":1,\"_di\":\"dev1\"}");
		assertEquals(0, created.getInt("ret"));
		assertEquals(1, created.getJSONObject("result").getInt("r"));
		assertFalse(created.getJSONObject("result").getJSONObject("us").getString("t").isEmpty());

		JSONObject wrong = call(key, "{\"_m\":\"alba\",\"un\":\"ann\",\"up\":\"nope\",\"_t\":2,\"_di\":\"dev1\"}");
		assertNotEquals(0, wrong.getInt("ret"));
	}
}
