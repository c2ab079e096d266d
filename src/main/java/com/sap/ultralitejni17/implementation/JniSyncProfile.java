/*
 * Static helpers that append "key=value;" entries to a profile StringBuffer: booleans only when
 * true, ints always, and strings only when non-null, quoted when their text would break the entry.
 */
package com.sap.ultralitejni17.implementation;

public class JniSyncProfile {

    static void appendBooleanOption(StringBuffer p_buffer, String p_key, boolean p_value) {
	if (p_value) {
	    p_buffer.append(p_key);
	    p_buffer.append('=');
	    p_buffer.append(p_value);
	    p_buffer.append(';');
	}
    }

    static void appendIntOption(StringBuffer p_buffer, String p_key, int p_value) {
	p_buffer.append(p_key);
	p_buffer.append('=');
	p_buffer.append(p_value);
	p_buffer.append(';');
    }

    static void appendStringOption(StringBuffer p_buffer, String p_key, String p_value) {
	if (p_value != null) {
	    p_buffer.append(p_key);
	    p_buffer.append('=');

	    // An empty value gives "key=;" with no quotes.
	    if (p_value.length() == 0) {
		p_buffer.append(';');
	    } else {
		boolean match_found = false;
		boolean special_character_found;
		int delimiter = 0;
		// A space, ';' or '(' forces quoting: a;b is written as "a;b", and a value that also holds
		// a double quote is wrapped in single quotes instead.
		String special_character = " ;(";

		for (int i = 0; i < p_value.length(); i++) {
		    special_character_found = special_character.indexOf(p_value.charAt(i)) != -1;
		    if (special_character_found) {
			// a special character was found, pick a delimiter
			// that does not occur in the value
			if (p_value.indexOf('"') == -1) {
			    match_found = true;
			    delimiter = '"';
			} else {
			    match_found = true;
			    delimiter = '\'';
			}
			break;
		    }
		}

		// A value with no special character is still wrapped when it starts with a quote, using
		// the other kind: 'x becomes "'x" and "x becomes '"x'.
		if (!match_found && p_value.charAt(0) == '\'') {
		    match_found = true;
		    delimiter = '"';
		}

		if (!match_found && p_value.charAt(0) == '"') {
		    match_found = true;
		    delimiter = '\'';
		}

		if (match_found) {
		    // wrap the value in the chosen delimiter
		    p_buffer.append((char) delimiter);
		    p_buffer.append(p_value);
		    p_buffer.append((char) delimiter);
		} else {
		    p_buffer.append(p_value);
		}

		p_buffer.append(';');
	    }
	}
    }

}
