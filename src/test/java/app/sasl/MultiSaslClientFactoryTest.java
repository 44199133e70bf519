/*
 * Checks that MultiSaslClientFactory picks, from the offered mechanisms, one it knows, and answers
 * null when it knows none. The credentials come from a fixed callback handler.
 */
package app.sasl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.junit.Test;

public class MultiSaslClientFactoryTest {
	/**
	 * Every callback that is not a NameCallback is cast to PasswordCallback.
	 */
	private final CallbackHandler user = new CallbackHandler() {
		@Override
		public void handle(Callback[] callbacks) {
			for (Callback callback : callbacks) {
				if (callback instanceof NameCallback) {
					((NameCallback) callback).setName("reader");
				} else {
					((PasswordCallback) callback).setPassword("secret".toCharArray());
				}
			}
		}
	};

	@Test
	public void plainClientAnswersWithUserAndPassword() throws Exception {
		// "X-UNKNOWN" comes first in the list, so the factory must pass over it and take PLAIN.
		SaslClient client = new MultiSaslClientFactory().createSaslClient(
				new String[] {"X-UNKNOWN", "PLAIN"}, null, "xmpp", "127.0.0.1", null, user);
		// The PLAIN reply to an empty challenge is the authorization id, NUL, the user, NUL, the
		// password. With no authorization id, the reply starts with NUL.
		assertEquals("\0reader\0secret",
				new String(client.evaluateChallenge(new byte[0]), StandardCharsets.UTF_8));
	}

	@Test
	public void unknownMechanismGivesNoClient() {
		assertNull(new MultiSaslClientFactory().createSaslClient(
				new String[] {"GSSAPI"}, null, "xmpp", "127.0.0.1", null, user));
	}
}
