/*
 * Configuration subtype that adds no members to the base contract.
 */
package com.sap.ultralitejni17;

public interface ConfigNonPersistent extends Configuration {
}
