package com.sap.ultralitejni17;

/**
 * Specifies the parameters for a StreamHTTP synchronization. This
 * is extended from <code>StreamTCPIPParms</code>.
 *
 */
public interface StreamHTTPParms extends StreamTCPIPParms {
    //  Overridden methods from super interfaces

    /** @exclude */
    public String getHost();

    /** @exclude */
    public void setHost(String host);

    /**
     * Redeclared here with the same signature as in StreamTCPIPParms, so implementations need only
     * one method for both interfaces.
     */
    public int getPort();

    /** @exclude */
    public void setPort(int port);

    /** @exclude */
    public String getExtraParameters();

    /** @exclude */
    public void setExtraParameters(String parms);

    /** @exclude */
    public String getE2eePublicKey();

    /** @exclude */
    public void setE2eePublicKey(String publicKeyFileName);

    /**
     * Inherited from StreamTCPIPParms and redeclared without change; it stays visible in this
     * interface's own listing.
     */
    boolean zlibCompressionEnabled();

    void setZlibCompression(boolean on);

    /** @exclude */
    void setZlibDownloadWindowSize(int windowBits);

    /** @exclude */
    void setZlibUploadWindowSize(int windowBits);

    //  Methods defined by this interface

    String getURLSuffix();

    /**
     * Works with getURLSuffix; HTTP and HTTPS parms have a URL suffix, while plain TCPIP and TLS
     * parms do not.
     */
    public void setURLSuffix(String url);

    /** @exclude */
    public boolean isRestartable();

    /** @exclude */
    public void setRestartable(boolean enabled);

    /** @exclude */
    public int getOutputBufferSize();

    /** @exclude */
    public void setOutputBufferSize(int size);
}
