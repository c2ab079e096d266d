package com.sap.ultralitejni17;

/**
 * Specifies the parameters for a StreamTCPIP synchronization.
 *
 */
public interface StreamTCPIPParms {
    /** @exclude */
    public String getHost();

    /** @exclude */
    public void setHost(String host);

    /** @exclude */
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

    boolean zlibCompressionEnabled();

    /**
     * The zlib window-size setters below are excluded from the public docs; only this on/off
     * switch is public.
     */
    void setZlibCompression(boolean on);

    /** @exclude */
    void setZlibDownloadWindowSize(int windowBits);

    /** @exclude */
    void setZlibUploadWindowSize(int windowBits);
}
