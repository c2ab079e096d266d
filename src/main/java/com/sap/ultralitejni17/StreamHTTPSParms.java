package com.sap.ultralitejni17;

/**
 * Specifies the parameters for a StreamHTTPS synchronization. This
 * is extended from <code>StreamHTTPParms</code>.
 *
 */
public interface StreamHTTPSParms extends StreamHTTPParms {
    //  Methods defined by this interface

    /** @exclude */
    public String getCertificateCompany();

    /** @exclude */
    public void setCertificateCompany(String company);

    /** @exclude */
    public String getCertificateName();

    /** @exclude */
    public void setCertificateName(String name);

    /** @exclude */
    public String getCertificateUnit();

    /** @exclude */
    public void setCertificateUnit(String unit);

    /** @exclude */
    public String getTrustedCertificates();

    /**
     * Set the path and file name(s) of one or more files containing certificates in PEM format.
     * These certificates are trusted for the purpose of authenticating TLS/HTTPS connections.
     * @param fileName Absolute file path (and optional file name) for PEM-formatted
     * certificates.
     */
    public void setTrustedCertificates(String fileName) throws ULjException;
}
