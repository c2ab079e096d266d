/*
 * Android variant of the file configuration, with no members of its own.
 */
package com.sap.ultralitejni17;

public interface ConfigFileAndroid extends ConfigFile {
}
