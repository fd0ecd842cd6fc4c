/*
 * Decides whether a server certificate covers the requested host, as a HostnameVerifier. verify
 * takes the first peer certificate and hands it to verifyHostname. For an IP-address host,
 * verifyHostname compares the host with the certificate's type 7 subject alternative names, the IP
 * addresses, ignoring case. For any other host it compares with the type 2 names, the DNS names,
 * after normalizing both sides, and allows a wildcard for one leading label. getSubjectAltNames
 * collects the entries of one type, and the subject's common name is never consulted.
 */
package tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier instance = new CertificateHostnameVerifier();

    public static ArrayList getAllSubjectNames(X509Certificate x509Certificate) {
        List subjectAltNames = getSubjectAltNames(x509Certificate, 7);
        List subjectAltNames2 = getSubjectAltNames(x509Certificate, 2);
        // Sized for both lists; the IP address names come before the DNS names.
        ArrayList arrayList = new ArrayList(subjectAltNames.size() + subjectAltNames2.size());
        arrayList.addAll(subjectAltNames);
        arrayList.addAll(subjectAltNames2);
        return arrayList;
    }

    public static List<String> getSubjectAltNames(X509Certificate x509Certificate, int type) {
        String str;
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                // No alternative names and a parse failure both give an empty list, so
                // verifyHostname then returns false.
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                // Each entry is a pair of a type number and a value; shorter entries, other types
                // and null values are skipped.
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == type && (str = (String) list.get(1)) != null) {
                        arrayList.add(str);
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public static boolean verifyHostname(X509Certificate x509Certificate, String str) {
        boolean found;
        if (!Util.canParseAsIpAddress(str)) {
            String lowerCase = str.toLowerCase(Locale.US);
            Iterator<String> it = getSubjectAltNames(x509Certificate, 2).iterator();
            boolean matched = false;
            while (true) {
                if (!it.hasNext()) {
                    found = false;
                    break;
                }
                String next = it.next();
                // An empty host, one starting with a dot or one ending with two dots never
                // matches, so every entry fails and the result is false.
                if (lowerCase == null || lowerCase.length() == 0 || lowerCase.startsWith(".") || lowerCase.endsWith("..")) {
                    matched = false;
                } else if (next != null && next.length() != 0 && !next.startsWith(".") && !next.endsWith("..")) {
                    // Both sides get a trailing dot, so "example.com" and "example.com." compare
                    // equal; the host keeps the added dot for later entries.
                    if (!lowerCase.endsWith(".")) {
                        lowerCase = lowerCase + ".";
                    }
                    if (!next.endsWith(".")) {
                        next = next + ".";
                    }
                    String lowerCase2 = next.toLowerCase(Locale.US);
                    if (!lowerCase2.contains("*")) {
                        matched = lowerCase.equals(lowerCase2);
                    } else if (lowerCase2.startsWith("*.") && lowerCase2.indexOf(42, 1) == -1 && lowerCase.length() >= lowerCase2.length() && !"*.".equals(lowerCase2)) {
                        // A wildcard covers exactly one leading label
                        String substring = lowerCase2.substring(1);
                        if (lowerCase.endsWith(substring)) {
                            // The label the wildcard stands for must contain no dot: host
                            // "a.b.com." against ".b.com." leaves length 1 and no dot before it,
                            // so it matches, while "x.a.b.com." leaves length 3 with a dot at
                            // index 1, so it does not.
                            int length = lowerCase.length() - substring.length();
                            matched = length <= 0 || lowerCase.lastIndexOf(46, length - 1) == -1;
                        }
                    }
                }
                if (matched) {
                    found = true;
                    break;
                }
            }
            return found;
        }
        // IP hosts are compared as text, exactly apart from case, with no wildcard handling.
        Iterator<String> it2 = getSubjectAltNames(x509Certificate, 7).iterator();
        while (it2.hasNext()) {
            if (str.equalsIgnoreCase(it2.next())) {
                return true;
            }
        }
        return false;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the leaf certificate at index 0 is checked; an SSLException while getting the
            // peer certificates is reported as no match rather than thrown.
            return verifyHostname((X509Certificate) sSLSession.getPeerCertificates()[0], str);
        } catch (SSLException unused) {
            return false;
        }
    }
}
