package com.sasl.client.mechanisms;

import java.util.Map;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.Sasl;
import org.apache.harmony.javax.security.sasl.SaslClient;

/** Stand-in for aSmack's EXTERNAL client: the JDK's mechanism. Null when it cannot be made. */
public class ExternalSaslClient {
	public static SaslClient create(String authorizationId, String protocol, String serverName,
			Map props, CallbackHandler callbackHandler) {
		try {
			return Sasl.createSaslClient(new String[] {"EXTERNAL"}, authorizationId, protocol,
					serverName, props, callbackHandler);
		} catch (SaslException e) {
			return null;
		}
	}
}
