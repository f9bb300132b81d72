/*
 * Hostname verifier that passes each hostname and TLS session to UnsafeOkHttpClient.verify and
 * returns its result unchanged.
 */
package com.torrano;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class UnsafeHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return UnsafeOkHttpClient.verify(hostname, session);
    }
}
