/*
 * Finds which of a fixed set of CA certificates signed a given certificate. The constructor groups
 * the CA certificates by subject name into the map a. Lookup takes the certificate's issuer name,
 * fetches the group with that subject, and returns the first member whose public key verifies the
 * certificate's signature, or null.
 */
package vc;

import fb.i_2;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements d_2 {
    /**
     * Maps each subject principal to the insertion-ordered set of CA certificates carrying that
     * subject. It is filled once, in the constructor.
     */
    public final LinkedHashMap a;

    public CaCertificateIndex(X509Certificate... caCerts) {
        i_2.e(caCerts, "caCerts");
        Map certsByIssuer = new LinkedHashMap();
        int count = caCerts.length;

        for (int index = 0; index < count; ++index) {
            X509Certificate caCert = caCerts[index];
            X500Principal subjectPrincipal = caCert.getSubjectX500Principal();
            i_2.d(subjectPrincipal, "caCert.subjectX500Principal");
            // Several CA certificates can share a subject, for example an old and a renewed key,
            // so each subject maps to a set. A certificate passed twice lands only once in its
            // set, and candidates are later tried in the order they were given.
            Object existing = certsByIssuer.get(subjectPrincipal);
            Object bucket;
            if (existing == null) {
                Set newSet = new LinkedHashSet();
                certsByIssuer.put(subjectPrincipal, newSet);
                bucket = newSet;
            } else {
                bucket = existing;
            }

            Set certsForSubject = (Set) bucket;
            certsForSubject.add(caCert);
        }

        this.a = (LinkedHashMap) certsByIssuer;
    }

    @Override
    public final X509Certificate a(X509Certificate cert) {
        i_2.e(cert, "cert");
        X500Principal issuerPrincipal = cert.getIssuerX500Principal();
        // The certificate's issuer name is matched against the CA subject names. When no entry
        // exists, no CA here can have issued it, so null is returned without any signature check.
        Set candidates = (Set) this.a.get(issuerPrincipal);
        if (candidates == null) {
            return null;
        } else {
            Object found = null;
            Iterator iterator = candidates.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                X509Certificate candidate = (X509Certificate) element;

                try {
                    PublicKey publicKey = candidate.getPublicKey();
                    cert.verify(publicKey);
                    found = element;
                    break;
                } catch (Exception e) {
                    // Not signed by this candidate; try the next one.
                }
            }

            return (X509Certificate) found;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof CaCertificateIndex && i_2.a(((CaCertificateIndex) other).a, this.a);
    }

    @Override
    public final int hashCode() {
        // A Map's hash is the sum of its entries' hashes, so the result does not depend on the
        // order the CA certificates were passed.
        return this.a.hashCode();
    }
}
