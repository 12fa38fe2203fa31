package unnamed;

import android.content.Context;
import android.os.Build;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.AdbConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * ADB connection manager holding one RSA key and a self-signed certificate,
 * stored as "adbkey" and "adbkey.crt" in the app's files directory.
 */
public final class AdbKeyManager extends AbsAdbConnectionManager {

    public static AdbKeyManager instance;

    public final PrivateKey privateKey;
    public final Certificate certificate;

    public AdbKeyManager(Context context) {
        try {
            setApi(Build.VERSION.SDK_INT);

            File keyDir = new File(context.getFilesDir(), "");
            keyDir.mkdirs();
            File keyFile = new File(keyDir, "adbkey");
            File crtFile = new File(keyDir, "adbkey.crt");

            HostActivity pair;
            stored: {
                if (keyFile.exists() && crtFile.exists()) {
                    try {
                        // Reuse the stored key and certificate.
                        KeyFactory kf = KeyFactory.getInstance("RSA");
                        PrivateKey prv = kf.generatePrivate(
                                new PKCS8EncodedKeySpec(Files.readAllBytes(keyFile.toPath())));
                        CertificateFactory cf = CertificateFactory.getInstance("");
                        Certificate cert = cf.generateCertificate(
                                new ByteArrayInputStream(Files.readAllBytes(crtFile.toPath())));
                        pair = new HostActivity(2, prv, cert);
                        break stored;
                    } catch (Exception ignored) {
                        // Unreadable files are replaced by a new key below.
                    }
                }
                // Generate a new key and a self-signed certificate.
                KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
                final SecureRandom random = SecureRandom.getInstance("");
                keyGen.initialize(2048, random);
                KeyPair keyPair = keyGen.generateKeyPair();
                Key publicKey = keyPair.getPublic();
                PrivateKey privateKey = keyPair.getPrivate();
                final long startDate = System.currentTimeMillis();

                String subjectName = wl1.e("");
                vd style = d22.f;
                int index;
                if (subjectName.length() < 1) {
                    index = 0;
                } else {
                    index = -1;
                }
                wo3 nameBuilder = new wo3(23, false);
                nameBuilder.c_2 = new Vector<>();
                nameBuilder.b = style;
                while (true) {
                    // Next part of the name, split on commas outside quotes and escapes.
                    String token;
                    if (index < subjectName.length()) {
                        int start = index + 1;
                        int escaped = 0;
                        int quoted = 0;
                        while (true) {
                            index++;
                            if (index < subjectName.length()) {
                                char ch = subjectName.charAt(index);
                                if (escaped != 0) {
                                    escaped = 0;
                                } else if (ch == '"') {
                                    quoted ^= 1;
                                } else if (quoted == 0) {
                                    if (ch == '\\') {
                                        escaped = 1;
                                    } else if (ch == ',') {
                                        break;
                                    }
                                }
                                continue;
                            }
                            if (escaped != 0 || quoted != 0) {
                                c.q("badly formatted directory string");
                                throw null;
                            }
                            break;
                        }
                        token = subjectName.substring(start, index);
                    } else {
                        token = null;
                    }
                    if (token == null) {
                        break;
                    }
                    if (token.indexOf('+') >= 0) {
                        e22 rdnTokenizer = new e22(token, '+');
                        String part = rdnTokenizer.a();
                        if (part == null) {
                            c.q("badly formatted directory string");
                            throw null;
                        }
                        if (rdnTokenizer.c_2 < token.length()) {
                            // Several type=value pairs joined by '+'.
                            Vector<b0> types = new Vector<>();
                            Vector<String> values = new Vector<>();
                            do {
                                e22 pairTokenizer = new e22(part, '=');
                                String typeName = ci0.q(pairTokenizer, true);
                                String rawValue = ci0.q(pairTokenizer, false);
                                b0 type = style.E(typeName.trim());
                                String value = ci0.z(rawValue);
                                types.addElement(type);
                                values.addElement(value);
                                part = rdnTokenizer.a();
                            } while (part != null);
                            int typeCount = types.size();
                            b0[] typeArray = new b0[typeCount];
                            for (int k = 0; k != typeCount; k++) {
                                typeArray[k] = types.elementAt(k);
                            }
                            int valueCount = values.size();
                            String[] valueArray = new String[valueCount];
                            for (int k = 0; k != valueCount; k++) {
                                valueArray[k] = values.elementAt(k);
                            }
                            r[] encodedValues = new r[valueCount];
                            for (int k = 0; k != valueCount; k++) {
                                encodedValues[k] = AnimUtils.toAttributeValue(typeArray[k], valueArray[k]);
                            }
                            ac[] attributes = new ac[typeCount];
                            for (int k = 0; k != typeCount; k++) {
                                attributes[k] = new ac(typeArray[k], encodedValues[k]);
                            }
                            Vector rdns = (Vector) nameBuilder.c_2;
                            u81 rdn = new u81();
                            as attributeSet = new as(attributes, 0);
                            attributeSet.d = -1;
                            rdn.a = attributeSet;
                            rdns.addElement(rdn);
                        } else {
                            ci0.a(style, nameBuilder, part);
                        }
                    } else {
                        ci0.a(style, nameBuilder, token);
                    }
                }
                Vector rdnList = (Vector) nameBuilder.c_2;
                int rdnCount = rdnList.size();
                u81[] rdnArray = new u81[rdnCount];
                for (int k = 0; k != rdnCount; k++) {
                    rdnArray[k] = (u81) rdnList.elementAt(k);
                }
                vd builderStyle = (vd) nameBuilder.b;
                u81[] rdnCopy = (u81[]) new d22(builderStyle, rdnArray).d.clone();
                d22 subject = new d22(style, rdnCopy);
                subject.c_2 = style;

                // Valid from one day ago for 7300 days.
                final Date firstDate = new Date(startDate - 86400000L);
                final Date lastDate = new Date(630720000000L + startDate);
                BigInteger serial = BigInteger.valueOf(startDate);
                ym1 subjectPublicKeyInfo = ym1.l(publicKey.getEncoded());
                fq1 notBefore = new fq1(firstDate);
                fq1 notAfter = new fq1(lastDate);
                rv1 generator = new rv1();
                generator.a = new x(serial);
                generator.c_2 = subject;
                generator.d = notBefore;
                generator.e = notAfter;
                generator.f = subject;
                generator.g = subjectPublicKeyInfo;
                v10 extensionsGenerator = new v10();
                c11 signerHelper = new c11();
                p6 algorithm;
                xi1 sigGen;
                Signature sig;
                try {
                    if (qj0.a.contains(jm1.e(""))) {
                        algorithm = bv.e(privateKey.getAlgorithm());
                    } else {
                        algorithm = bv.e("");
                    }
                    sig = signerHelper.a(algorithm);
                    sig.initSign(privateKey);
                    sigGen = new xi1();
                    sigGen.b = sig;
                } catch (GeneralSecurityException e) {
                    b11 error = new b11("cannot create signer: " + e.getMessage());
                    error.a = e;
                    throw error;
                }
                generator.b = algorithm;
                if (!extensionsGenerator.b.isEmpty()) {
                    j10 deltaExtension = (j10) extensionsGenerator.a.get(j10.h);
                    if (deltaExtension != null) {
                        f0 descriptorObject;
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            descriptorObject = f0.r(deltaExtension.c.a);
                        } catch (IOException e) {
                            m30.u(e, "can't convert extension: ");
                            throw null;
                        }
                        gw descriptor;
                        if (descriptorObject != null) {
                            descriptor = new gw(i0.w(descriptorObject));
                        } else {
                            descriptor = null;
                        }
                        io1 tbsCert = generator.a();
                        u10 extensions = extensionsGenerator.a();
                        // Keep only the descriptor parts that differ from the certificate.
                        x descriptorSerial = descriptor.a;
                        p6 descriptorSignature = descriptor.b;
                        p6 keptSignature = descriptorSignature != null
                                && descriptorSignature.equals(tbsCert.d) ? null : descriptorSignature;
                        d22 descriptorIssuer = descriptor.c;
                        d22 keptIssuer = descriptorIssuer != null
                                && descriptorIssuer.equals(tbsCert.e) ? null : descriptorIssuer;
                        sv1 descriptorValidity = descriptor.d;
                        sv1 keptValidity = descriptorValidity != null
                                && descriptorValidity.equals(tbsCert.f) ? null : descriptorValidity;
                        d22 descriptorSubject = descriptor.e;
                        d22 keptSubject = descriptorSubject != null
                                && descriptorSubject.equals(tbsCert.g) ? null : descriptorSubject;
                        ym1 descriptorKey = descriptor.f;
                        u10 descriptorExtensions = descriptor.g;
                        if (descriptorExtensions != null) {
                            v10 differing = new v10();
                            Enumeration oids = extensions.b.elements();
                            Vector added;
                            while (true) {
                                boolean more = oids.hasMoreElements();
                                added = differing.b;
                                if (!more) {
                                    break;
                                }
                                b0 oid = (b0) oids.nextElement();
                                if (j10.h.q(oid)) {
                                    continue;
                                }
                                j10 extension = (j10) descriptorExtensions.a.get(oid);
                                if (extension != null && !extension.equals(extensions.a.get(oid))) {
                                    b0 extensionOid = extension.a;
                                    Hashtable table = differing.a;
                                    if (table.containsKey(extensionOid)) {
                                        throw new IllegalArgumentException(
                                                "extension " + extensionOid + " already added");
                                    }
                                    added.addElement(extensionOid);
                                    table.put(extensionOid, extension);
                                }
                            }
                            if (added.isEmpty()) {
                                descriptorExtensions = null;
                            } else {
                                descriptorExtensions = differing.a();
                            }
                        }
                        n descriptorSignatureValue = descriptor.h;
                        gw replacement = new gw(descriptorSerial, keptSignature, keptIssuer, keptValidity,
                                keptSubject, descriptorKey, descriptorExtensions, descriptorSignatureValue);
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            extensionsGenerator.b(j10.h, deltaExtension.b, replacement);
                        } catch (IOException e) {
                            c41.j(e.getMessage(), "unable to replace deltaCertificateDescriptor: ");
                            throw null;
                        }
                    }
                    u10 builtExtensions = generator.h = extensionsGenerator.a();
                    j10 altNameExtension = (j10) builtExtensions.a.get(j10.e);
                    if (altNameExtension != null && altNameExtension.b) {
                        generator.i = true;
                    }
                }
                ti signedCert;
                try {
                    io1 tbsCert = generator.a();
                    tbsCert.d().o(sigGen);
                    sigGen.close();
                    byte[] signatureBytes;
                    try {
                        signatureBytes = sig.sign();
                    } catch (SignatureException e) {
                        throw new xd1("exception obtaining signature: " + e.getMessage(), e);
                    }
                    signedCert = o43.j(tbsCert, algorithm, signatureBytes);
                    u10 signedExtensions = signedCert.b.k;
                } catch (IOException e) {
                    throw new IllegalArgumentException("cannot produce certificate signature", e);
                }
                final Certificate certificate;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (NoSuchProviderException) null;
                    }
                    CertificateFactory cf = CertificateFactory.getInstance("");
                    certificate = (X509Certificate) cf.generateCertificate(
                            new ByteArrayInputStream(signedCert.i()));
                } catch (IOException e) {
                    sj0 error = new sj0("exception parsing certificate: " + e.getMessage());
                    error.a = e;
                    throw error;
                } catch (NoSuchProviderException e) {
                    rj0 error = new rj0("cannot find required provider:" + e.getMessage());
                    error.a = e;
                    throw error;
                }
                byte[] privateKeyEncoded = keyPair.getPrivate().getEncoded();
                Files.write(keyFile.toPath(), privateKeyEncoded);
                byte[] certEncoded = certificate.getEncoded();
                Files.write(crtFile.toPath(), certEncoded);
                pair = new HostActivity(2, keyPair.getPrivate(), certificate);
            }
            privateKey = (PrivateKey) pair.key;
            certificate = (Certificate) pair.cert;
            setTimeout(60L, TimeUnit.SECONDS);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Returns the shared instance, created from the application context on first use.
    public static AdbKeyManager getInstance(Context context) {
        synchronized (AdbKeyManager.class) {
            AdbKeyManager cached = instance;
            if (cached == null) {
                cached = new AdbKeyManager(context.getApplicationContext());
                instance = cached;
            }
            return cached;
        }
    }

    // True when a connection exists and is both connected and established.
    public final boolean isAdbConnected() {
        AdbConnection connection = getAdbConnection();
        return connection != null && connection.isConnected() && connection.isConnectionEstablished();
    }

    // Drops a connection that exists but is no longer usable.
    public final void disconnectIfNotConnected() {
        if (getAdbConnection() == null) {
            return;
        }
        if (isAdbConnected()) {
            return;
        }
        try {
            disconnect();
        } catch (Throwable ignored) {
            // Disconnect failures are ignored.
        }
    }

    @Override
    public final String getDeviceName() {
        return "NORTHWIND";
    }

    @Override
    public final PrivateKey getPrivateKey() {
        return privateKey;
    }

    @Override
    public final Certificate getCertificate() {
        return certificate;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
