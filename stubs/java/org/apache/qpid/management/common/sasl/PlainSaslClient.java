package org.apache.qpid.management.common.sasl;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.Sasl;
import org.apache.harmony.javax.security.sasl.SaslClient;

/**
 * Stand-in for qpid's PlainSaslClient as bundled with aSmack: PLAIN is the JDK's mechanism, which
 * asks the callback handler for the user and password when the client is made.
 */
public class PlainSaslClient implements SaslClient {
	private final SaslClient client;

	public PlainSaslClient(String authorizationId, CallbackHandler callbackHandler) {
		try {
			client = Sasl.createSaslClient(new String[] {"PLAIN"}, authorizationId, "", "", null,
					callbackHandler);
		} catch (SaslException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean hasInitialResponse() {
		return client.hasInitialResponse();
	}

	@Override
	public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
		return client.evaluateChallenge(challenge);
	}
}
