package org.apache.harmony.javax.security.auth.callback;

/**
 * Stand-in for aSmack's harmony copy of CallbackHandler: it is the JDK's own, so the JDK's SASL
 * mechanisms can ask it for the user and password.
 */
public interface CallbackHandler extends javax.security.auth.callback.CallbackHandler {
}
