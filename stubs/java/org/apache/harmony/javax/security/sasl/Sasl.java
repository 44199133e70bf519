package org.apache.harmony.javax.security.sasl;

import java.util.Map;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

/** Stand-in for aSmack's harmony copy of Sasl: its clients are the JDK's own mechanisms. */
public class Sasl {
	/** Null when the JDK has none of the mechanisms. */
	public static SaslClient createSaslClient(String[] mechanisms, String authorizationId,
			String protocol, String serverName, Map<String, ?> props,
			CallbackHandler callbackHandler) throws SaslException {
		final javax.security.sasl.SaslClient client = javax.security.sasl.Sasl.createSaslClient(
				mechanisms, authorizationId, protocol, serverName, props, callbackHandler);
		return client == null ? null : new SaslClient() {
			@Override
			public boolean hasInitialResponse() {
				return client.hasInitialResponse();
			}

			@Override
			public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
				return client.evaluateChallenge(challenge);
			}
		};
	}
}
