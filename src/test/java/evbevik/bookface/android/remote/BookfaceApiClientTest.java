/*
 * Runs the API client against a BookServer on a free port (start(0)) and points the static apiUrl
 * at that server before each test. restoreSession returns 1 after a handshake and -2 when no
 * server answers. loginByAccount returns 1 when it creates a user, 0 when it finds an existing one
 * and -1 on a wrong password. Error details are read from the client's private static ThreadLocal
 * fields by reflection.
 */
package evbevik.bookface.android.remote;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BookServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookfaceApiClientTest {

	private BookServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = BookServer.start(0);
		BookfaceApiClient.apiUrl = "http://127.0.0.1:" + server.port() + "/BFb/api";
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The ThreadLocal gives the value for the calling thread only, so this reads the error of a
	 * client call made on the test thread.
	 */
	private static Object lastError(String name) throws Exception {
		Field field = BookfaceApiClient.class.getDeclaredField(name);
		field.setAccessible(true);
		return ((ThreadLocal<?>) field.get(null)).get();
	}

	@Test
	public void handshakeStoresTheDeviceKeyAndANewClientReusesIt() {
		assertEquals(1, new BookfaceApiClient(context).restoreSession());
		// The handshake leaves "di" and a non-empty "sea" in preferences. A second client reads
		// the same store and keeps the same "di".
		String deviceId = new BookfaceApiClient(context).getPreferences().getString("di", null);
		assertNotNull(deviceId);
		assertFalse(new BookfaceApiClient(context).getPreferences().getString("sea", "").isEmpty());

		BookfaceApiClient again = new BookfaceApiClient(context);
		assertEquals(1, again.restoreSession());
		assertEquals(deviceId, again.getPreferences().getString("di", null));
		assertEquals(1, again.loginByAccount("ann", "pw"));
	}

	@Test
	public void accountLoginCreatesThenFindsTheUserAndRefusesAWrongPassword() throws Exception {
		BookfaceApiClient first = new BookfaceApiClient(context);
		first.restoreSession();
		assertEquals(1, first.loginByAccount("ann", "pw"));
		int userId = first.getAccount().getUserInfo().getId();
		assertTrue(userId > 0);

		BookfaceApiClient second = new BookfaceApiClient(context);
		second.restoreSession();
		// Clearing the user makes loginByAccount look the account up instead of reusing the
		// signed-in user.
		second.setUser(null);
		assertEquals(0, second.loginByAccount("ann", "pw"));
		assertEquals(userId, second.getAccount().getUserInfo().getId());

		BookfaceApiClient third = new BookfaceApiClient(context);
		third.restoreSession();
		third.setUser(null);
		assertEquals(-1, third.loginByAccount("ann", "nope"));
		assertNotEquals(0, lastError("errorCode"));
		assertFalse(((String) lastError("errorMessage")).isEmpty());
	}

	@Test
	public void noServerGivesMinus100() throws Exception {
		server.stop();
		BookfaceApiClient client = new BookfaceApiClient(context);
		// restoreSession reports -2 while the stored error code is -100.
		assertEquals(-2, client.restoreSession());
		assertEquals(-100, lastError("errorCode"));
	}
}
