/*
 * Adds TLS certificate checks to the TCP/IP settings and renders them as "stream=tls{...}".
 * appendOptions writes the base entries first, then the certificate name, company, unit and
 * trusted-certificates file, each only when non-null. Trusted certificates come either from a file
 * name, which goes into the string, or from a DER byte buffer read from the device trust store.
 * That buffer never goes into the string and is read back through getTrustedCertificatesBuffer.
 * Setting a file name clears the buffer, so only one source is held.
 */
package com.sap.ultralitejni17.implementation;

import android.os.Build;

import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.StreamTLSParms;
import com.sap.ultralitejni17.ULjException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

class JniStreamTLSParms extends JniStreamTCPIPParms implements StreamTLSParms {

    private static final int DEFAULT_TLS_PORT = 2439;

    private static String STREAM_TLS_CERTIFICATE_NAME = "certificate_name";
    private static String STREAM_TLS_CERTIFICATE_COMPANY = "certificate_company";
    private static String STREAM_TLS_CERTIFICATE_UNIT = "certificate_unit";
    private static String STREAM_TLS_TRUSTED_CERTIFICATES = "trusted_certificates";

    private static String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----\n";
    private static String END_CERTIFICATE = "\n-----END CERTIFICATE-----\n";

    private String _company;
    private String _name;
    private String _unit;
    private String _trusted_certs_file;
    private byte[] _trusted_certs_buffer;

    public JniStreamTLSParms() {
	// Passing the TLS port makes it the default that appendOptions compares against, so an
	// unchanged port is not written.
	super(DEFAULT_TLS_PORT);

	_company = null;
	_name = null;
	_unit = null;
	_trusted_certs_file = null;
	_trusted_certs_buffer = null;
    }

    protected void appendOptions(StringBuffer p_buffer) {
	super.appendOptions(p_buffer);

	JniSyncProfile.appendStringOption(p_buffer, STREAM_TLS_CERTIFICATE_NAME, getCertificateName());
	JniSyncProfile.appendStringOption(p_buffer, STREAM_TLS_CERTIFICATE_COMPANY, getCertificateCompany());
	JniSyncProfile.appendStringOption(p_buffer, STREAM_TLS_CERTIFICATE_UNIT, getCertificateUnit());

	// Only the file name is written here; the buffer from readCertificatesFromTrustStore is not
	// part of the string.
	JniSyncProfile.appendStringOption(p_buffer, STREAM_TLS_TRUSTED_CERTIFICATES, getTrustedCertificates());
    }

    public final String getCertificateCompany() {
	return _company;
    }

    public final String getCertificateName() {
	return _name;
    }

    public final String getCertificateUnit() {
	return _unit;
    }

    public final String getTrustedCertificates() {
	return _trusted_certs_file;
    }

    /**
     * Null until the trust store is read, when the store held no X.509 certificates, or after a
     * file name was set.
     */
    protected byte[] getTrustedCertificatesBuffer() {
	return _trusted_certs_buffer;
    }

    /**
     * Gets the certificates from the device default trusted certificate store.
     * 
     * @throws ULjException
     */

    protected void readCertificatesFromTrustStore() throws ULjException {
	try {
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    KeyStore store;

	    // Below API level 14 the store is the BKS file under /system/etc/security; from 14 on, the
	    // AndroidCAStore type is loaded with no stream or password.
	    if (Build.VERSION.SDK_INT < 14) {
		store = KeyStore.getInstance("BKS");
		// load the KeyStore from file
		String store_file_name = "/system/etc/security/cacerts.bks";
		FileInputStream fis = new FileInputStream(store_file_name);
		store.load(fis, null);
		fis.close();
	    } else {
		store = KeyStore.getInstance("AndroidCAStore");
		store.load(null, null);
	    }

	    if (store != null) {
		// Every alias is visited, but only certificate entries holding X.509 certificates are
		// added, so key entries and other certificate types are skipped.
		for (Enumeration<String> iter = store.aliases(); iter.hasMoreElements();) {
		    String alias = iter.nextElement();
		    if (store.isCertificateEntry(alias)) {
			Certificate cert = store.getCertificate(alias);
			if (cert instanceof X509Certificate) {
			    // getEncoded gives DER bytes. The certificates are joined with no separators,
			    // and the PEM marker strings are not used.
			    byte[] der = cert.getEncoded();
			    // append the encoded certificate into the certs buffer
			    os.write(der, 0, der.length);
			}
		    }
		}
		// Each call replaces the earlier buffer rather than adding to it.
		_trusted_certs_buffer = os.toByteArray();

		// delete empty buffer
		if (_trusted_certs_buffer.length == 0) {
		    _trusted_certs_buffer = null;
		}
	    }
	} catch (IOException e) {
	    // Stream and keystore failures pass 221 as the second argument and certificate encoding
	    // failures pass 222, all under the communications error code.
	    JniException.throwException(SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 221);
	} catch (CertificateException e) {
	    JniException.throwException(SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 222);
	} catch (KeyStoreException e) {
	    JniException.throwException(SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 221);
	} catch (NoSuchAlgorithmException e) {
	    JniException.throwException(SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 221);
	}
    }

    public final void setCertificateCompany(String p_company) {
	_company = p_company;
    }

    public final void setCertificateName(String p_name) {
	_name = p_name;
    }

    public final void setCertificateUnit(String p_unit) {
	_unit = p_unit;
    }

    /**
     * Sets the name of the trusted certificates file. A blank name is treated as null; a non-null name clears any
     * certificates buffer read from the trust store.
     * 
     * @param p_certificate_file_name
     * @throws ULjException
     */

    public void setTrustedCertificates(String p_certificate_file_name) throws ULjException {
	if (p_certificate_file_name != null) {
	    p_certificate_file_name = p_certificate_file_name.trim();
	    if (p_certificate_file_name.length() == 0) {
		p_certificate_file_name = null;
	    }
	}

	// A null or blank name leaves any buffer already read in place.
	_trusted_certs_file = p_certificate_file_name;

	// count on either the file-name or the buffers to be defined, never both
	if (_trusted_certs_file != null) {
	    _trusted_certs_buffer = null;
	}
    }

    public String toString() {
	StringBuffer result = new StringBuffer();

	// With only the certificate name "srv" set this gives
	// "stream=tls{timeout=100;certificate_name=srv;}".
	result.append("stream=tls{");

	appendOptions(result);
	appendExtraOptions(result);

	return result.append('}').toString();
    }

}
