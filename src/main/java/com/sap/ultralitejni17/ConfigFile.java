/*
 * Marks file-backed configurations and adds nothing to the persistent configuration contract.
 */
package com.sap.ultralitejni17;

public interface ConfigFile extends ConfigPersistent {
}
