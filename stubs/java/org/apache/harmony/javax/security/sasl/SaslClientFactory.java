package org.apache.harmony.javax.security.sasl;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

/** Stand-in for aSmack's harmony copy of SaslClientFactory. */
public interface SaslClientFactory {
	SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol,
			String serverName, Map props, CallbackHandler callbackHandler);

	String[] getMechanismNames(Map props);
}
