/*
 * Supplies the ADB library with one RSA private key, its self-signed certificate and a fixed
 * device name, shared in the process through getInstance. The constructor loads the key and
 * certificate from the app's files directory when both files exist and parse. Otherwise it
 * generates a 2048-bit key, signs a certificate with it and overwrites both files, so the same
 * identity survives restarts. isAdbConnected and disconnectIfNotConnected read the connection held
 * by the base class to decide whether to keep it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.AdbConnection;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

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

    /**
     * Set only by getInstance, under the class lock.
     */
    public static AdbKeyManager instance;

    public final PrivateKey privateKey;
    public final Certificate certificate;

    public AdbKeyManager(Context context) {
        try {
            // Tells the base class which Android API level it runs on.
            setApi(Build.VERSION.SDK_INT);

            File keyDir = new File(context.getFilesDir(), "");
            keyDir.mkdirs();
            File keyFile = new File(keyDir, "adbkey");
            File crtFile = new File(keyDir, "adbkey.crt");

            // Holds the chosen key and certificate in its key and cert fields; both paths through
            // the labeled block set it before the block ends.
            HostActivity pair;
            stored: {
                // Both files must exist. If either is missing, or if reading or parsing throws,
                // control falls through to generation and the old files are overwritten.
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

                // Self-signed certificate made with BouncyCastle; the subject name and the signature
                // algorithm are blank literals.
                X500Name subject = new X500Name("");

                // Valid from one day ago for 7300 days.
                final Date firstDate = new Date(startDate - 86400000L);
                final Date lastDate = new Date(630720000000L + startDate);
                // The serial is the creation time in milliseconds, so keys made at different
                // moments get different serials.
                BigInteger serial = BigInteger.valueOf(startDate);
                SubjectPublicKeyInfo subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(publicKey.getEncoded());
                // The same name is passed as subject and issuer, which makes the certificate
                // self-signed.
                X509v3CertificateBuilder generator = new X509v3CertificateBuilder(subject, serial, firstDate,
                        lastDate, subject, subjectPublicKeyInfo);
                ContentSigner signer = new JcaContentSignerBuilder("").build(privateKey);
                X509CertificateHolder signedCert = generator.build(signer);
                CertificateFactory cf = CertificateFactory.getInstance("");
                final Certificate certificate = cf.generateCertificate(
                        new ByteArrayInputStream(signedCert.getEncoded()));
                // The private key is written in its PKCS#8 encoding, the same form the load path
                // parses with PKCS8EncodedKeySpec.
                byte[] privateKeyEncoded = keyPair.getPrivate().getEncoded();
                Files.write(keyFile.toPath(), privateKeyEncoded);
                byte[] certEncoded = certificate.getEncoded();
                Files.write(crtFile.toPath(), certEncoded);
                pair = new HostActivity(2, keyPair.getPrivate(), certificate);
            }
            privateKey = (PrivateKey) pair.key;
            certificate = (Certificate) pair.cert;
            // Sets the base class's timeout to 60 seconds.
            setTimeout(60L, TimeUnit.SECONDS);
        } catch (Throwable t) {
            // Any failure, checked or not, propagates unwrapped, so a failing construction in
            // getInstance leaves instance null.
            throw sneakyThrow(t);
        }
    }

    // Returns the shared instance, created from the application context on first use.
    public static AdbKeyManager getInstance(Context context) {
        // The lock makes concurrent first calls build a single manager. A constructor failure
        // leaves instance null, so the next call tries again.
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
        // A live connection is kept, and only a present but dead one is closed.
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
        // Fixed name handed to the ADB library for this host.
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
        // T is inferred as RuntimeException at the call site, so checked throwables pass without
        // being declared. The method never returns; its return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
