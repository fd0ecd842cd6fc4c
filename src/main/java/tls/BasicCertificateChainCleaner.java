/*
 * Rebuilds a server's certificate chain into a path that ends at a trusted certificate, for
 * OkHttp's CertificateChainCleaner. clean starts from the first certificate the peer sent and
 * extends the chain one link per step: it first asks the TrustRootIndex for a trusted issuer, and
 * otherwise searches the remaining peer certificates for one whose subject matches the issuer and
 * whose key verifies the signature. It returns on reaching a trusted certificate that verifies
 * itself, or when no further signer exists after a trusted one was added. equals and hashCode
 * depend only on the index.
 */
package tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override // okhttp3.internal.tls.CertificateChainCleaner
    public final List clean(List list, String str) throws SSLPeerUnverifiedException {
        X509Certificate signer;
        boolean selfSigned;
        // The deque copy lets used signers be removed without touching the caller's list; an empty
        // list makes removeFirst throw NoSuchElementException.
        ArrayDeque arrayDeque = new ArrayDeque(list);
        ArrayList arrayList = new ArrayList();
        arrayList.add((Certificate) arrayDeque.removeFirst());
        boolean foundTrusted = false;
        // Each step adds at most one certificate, so a chain can grow to ten entries before the
        // loop gives up and throws.
        for (int attempt = 0; attempt < 9; attempt++) {
            X509Certificate toVerify = (X509Certificate) arrayList.get(arrayList.size() - 1);
            X509Certificate trustedCert = this.trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // If the leaf alone is itself the trusted certificate, it is not appended a second
                // time.
                if (arrayList.size() > 1 || !toVerify.equals(trustedCert)) {
                    arrayList.add(trustedCert);
                }
                // A self-signed trusted certificate ends the chain
                if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey());
                        selfSigned = true;
                    } catch (GeneralSecurityException unused) {
                        selfSigned = false;
                    }
                    // A trusted certificate whose issuer equals its subject but whose own key
                    // fails to verify it does not end the chain; the walk goes on with
                    // foundTrusted set.
                    if (!selfSigned) {
                        foundTrusted = true;
                    } else {
                        return arrayList;
                    }
                } else {
                    foundTrusted = true;
                }
            } else {
                // Look for the signer among the certificates the peer sent
                Iterator it = arrayDeque.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        signer = null;
                        break;
                    }
                    signer = (X509Certificate) it.next();
                    // Names alone are not enough: a candidate whose subject matches but whose key
                    // fails to verify the signature is passed over.
                    if (toVerify.getIssuerDN().equals(signer.getSubjectDN())) {
                        try {
                            toVerify.verify(signer.getPublicKey());
                            break;
                        } catch (GeneralSecurityException unused2) {
                        }
                    }
                }
                // For example, with peer certificates [leaf, intermediate] and a root in the
                // index, step 0 finds the intermediate here, step 1 finds the root in the index,
                // and the self-signed root returns [leaf, intermediate, root].
                if (signer == null) {
                    if (foundTrusted) {
                        return arrayList;
                    }
                    throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                }
                // Removing the used signer keeps it from being picked again, so the walk cannot
                // cycle through the same certificates.
                it.remove();
                arrayList.add(signer);
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof BasicCertificateChainCleaner) && ((BasicCertificateChainCleaner) obj).trustRootIndex.equals(this.trustRootIndex);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
