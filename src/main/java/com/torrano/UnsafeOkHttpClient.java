/*
 * Holds the trust-all hostname check that UnsafeHostnameVerifier forwards to: every host name is
 * accepted, whatever the TLS session presents.
 */
package com.torrano;

import javax.net.ssl.SSLSession;

public class UnsafeOkHttpClient {

    public static boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
