package org.apache.harmony.javax.security.sasl;

import javax.security.sasl.SaslException;

/** Stand-in for aSmack's harmony copy of SaslClient: the steps of an exchange. */
public interface SaslClient {
	/**
	 * Only two methods exist here; the real interface also has getMechanismName, isComplete, wrap,
	 * unwrap, getNegotiatedProperty and dispose.
	 */
	boolean hasInitialResponse();

	byte[] evaluateChallenge(byte[] challenge) throws SaslException;
}
