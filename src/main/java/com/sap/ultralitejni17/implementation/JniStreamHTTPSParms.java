/*
 * Extends the HTTP stream settings with certificate identity fields and a trusted-certificates
 * file. It defaults to port 443 and renders as "stream=https{...}", and its appendOptions adds
 * four certificate options after the HTTP ones. readCertificatesFromTrustStore collects the system
 * trust store's certificates into a byte buffer, which getTrustedCertificatesBuffer exposes.
 * Naming a trusted-certificates file drops that buffer.
 */
package com.sap.ultralitejni17.implementation;

import android.os.Build;

import com.sap.ultralitejni17.SQLCode;
import com.sap.ultralitejni17.StreamHTTPSParms;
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

class JniStreamHTTPSParms extends JniStreamHTTPParms implements StreamHTTPSParms {
	
    private static final int DEFAULT_HTTPS_PORT = 443;

    private static String STREAM_HTTPS_CERTIFICATE_NAME="certificate_name";
    private static String STREAM_HTTPS_CERTIFICATE_COMPANY="certificate_company";
    private static String STREAM_HTTPS_CERTIFICATE_UNIT="certificate_unit";
    private static String STREAM_HTTPS_TRUSTED_CERTIFICATES="trusted_certificates";
	private static String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----\n";
	private static String END_CERTIFICATE = "\n-----END CERTIFICATE-----\n";

    /**
     * Passing 443 makes the parent treat 443 as the default, so the port option is written only
     * for other ports.
     */
    public JniStreamHTTPSParms() { super( DEFAULT_HTTPS_PORT ); }
    
    protected void appendOptions( StringBuffer buffer )
    {
        // The HTTP options are written first, followed by the certificate options.
        super.appendOptions( buffer );
        JniSyncProfile.appendStringOption( buffer,
                                           STREAM_HTTPS_CERTIFICATE_NAME,
                                           getCertificateName() );
        JniSyncProfile.appendStringOption( buffer,
                                           STREAM_HTTPS_CERTIFICATE_COMPANY,
                                           getCertificateCompany() );
        JniSyncProfile.appendStringOption( buffer,
                                           STREAM_HTTPS_CERTIFICATE_UNIT,
                                           getCertificateUnit() );
        JniSyncProfile.appendStringOption( buffer, 
                                          STREAM_HTTPS_TRUSTED_CERTIFICATES,
                                          getTrustedCertificates() );
    }
    
    public final String getCertificateCompany( ) {
        return _company;
    }
    
    public final String getCertificateName( ) {
        return _name;
    }
    
    public final String getCertificateUnit( ) {
        return _unit;
    }
    
    public final String getTrustedCertificates( ) {
        return _trusted_certs_file;
    }
    
    protected byte[] getTrustedCertificatesBuffer()
    {
        return _trusted_certs_buffer;
    }
    
    /**
     * Reads the certificate entries of the system trust store and stores their encodings back to
     * back in _trusted_certs_buffer. If nothing is collected, the buffer is null. Each caught
     * exception becomes a communications error raised through JniException.throwException.
     */
    protected void readCertificatesFromTrustStore() throws ULjException
    {
    	try
    	{
    		ByteArrayOutputStream out = new ByteArrayOutputStream();
    		
    		KeyStore ks = null;
    		// API levels below 14 load the system BKS store from its file. Later levels load the
    		// AndroidCAStore keystore, which needs no stream.
    		if ( Build.VERSION.SDK_INT < 14 )
    		{
	    		ks = KeyStore.getInstance( "BKS" );
	    		/*
	    		 *	Older releases keep the system trust store in a BKS file,
	    		 *	which has to be loaded from a stream.
	    		 */
	    		FileInputStream s_in = new FileInputStream( "/system/etc/security/cacerts.bks" );
	    		ks.load(s_in, null);
	    		s_in.close();
    		}
    		else
    		{
    			ks = KeyStore.getInstance( "AndroidCAStore" );
    			ks.load( null, null );
    		}
    		
    		if ( ks != null )
    		{
    			for (Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements();) {
    				String alias = aliases.nextElement();
    				if ( ks.isCertificateEntry( alias )) {
    					Certificate cert = ks.getCertificate( alias );
    					// Only X.509 certificates are kept; key entries and other certificate
    					// types are skipped.
    					if ( cert instanceof X509Certificate ) {
    						// For X.509 certificates getEncoded returns DER, so the buffer is a
    						// plain concatenation of DER certificates with no separators.
    						byte[] raw_bytes = cert.getEncoded();
    						out.write( raw_bytes, 0, raw_bytes.length );
    					}
    				}
    			}
    			
    			_trusted_certs_buffer = out.toByteArray();
    	    	// An empty buffer is stored as null.
    	    	if ( _trusted_certs_buffer.length == 0 )
    	    		_trusted_certs_buffer = null;		//	no certificates were extracted
    		}
    	    	
    	}
    	catch ( IOException e ) {
    		JniException.throwException( SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 221 );
    	}
    	catch ( CertificateException e )
		{
    		JniException.throwException( SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 222 );
		}
		catch ( KeyStoreException e )
		{
    		JniException.throwException( SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 221 );
		}
		catch ( NoSuchAlgorithmException e )
		{
    		JniException.throwException( SQLCode.SQLE_MOBILINK_COMMUNICATIONS_ERROR, 221 );
		}
    	
    }
    
    public final void setCertificateCompany( String company ) {
        _company = company;
    }
    
    public final void setCertificateName( String name ) {
        _name = name;
    }
    
    public final void setCertificateUnit( String unit ) {
        _unit = unit;
    }    
        
	public void setTrustedCertificates( String certsFileName ) throws ULjException
	{
		// A blank or whitespace-only file name is treated as null.
		if ( certsFileName != null ) {
			certsFileName = certsFileName.trim();
			if ( certsFileName.length() == 0 )
				certsFileName = null;
		}
		
		_trusted_certs_file = certsFileName;
    	
    	// Naming a file drops any buffer read from the trust store, while passing null keeps the
    	// buffer.
    	if ( _trusted_certs_file != null )
    		_trusted_certs_buffer = null;

	}

	public String toString()
    {
        final StringBuffer buffer = new StringBuffer(200);
        buffer.append( "stream=https{" );
        appendOptions( buffer );
        appendExtraOptions( buffer );
        buffer.append( '}' );
        return buffer.toString(  );
    }

    private String _company = null;
    private String _name = null;
    private String _unit = null;
    private String _trusted_certs_file = null;	//	file name
    private byte[] _trusted_certs_buffer = null;	//	data
}
