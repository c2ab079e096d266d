/*
 * Builds UltraLiteJ message text for a SQL code: a prefix marked Error, Warning or neither by the
 * code's sign, then the text from a message table loaded lazily for one language. When _msgs is
 * null, getText calls loadErrMsgs on the language class picked by selectLanguage, then searches
 * _codes and takes the entry of _msgs at the same index. setLanguage drops both tables when the
 * language changes, so the next getText reloads them.
 */
package com.sap.ultralitejni17.implementation;

public final class JrMsgs
{
    public static final int LANG_CODE_UNSET = 0;

    public static final int LANG_CODE_EN = 1;

    public static final int LANG_CODE_FR = 2;

    public static final int LANG_CODE_DE = 3;

    public static final int LANG_CODE_JA = 4;

    public static final int LANG_CODE_ZH = 5;

    static String[] _msgs;

    static int[] _codes;

    static int _loaded_lang = 0;

    static int _specified_lang = 0;

    static String getDefaultText(final int sqlcode)
    {
        final StringBuffer sb = new StringBuffer();
        if (sqlcode < 0)
            sb.append("UltraLiteJ Error[");
        else if (sqlcode > 0)
            sb.append("UltraLiteJ Warning[");
        else
            sb.append("UltraLiteJ [");
        // For example, -100 gives "UltraLiteJ Error[-100]: " and 0 gives "UltraLiteJ [0]: ".
        sb.append(sqlcode).append("]: ");

        return sb.toString();
    }

    static String getText(final int sqlcode) throws JniException
    {
        String text;

        if (_msgs == null)
            switch (selectLanguage())
            {
            case LANG_CODE_EN:
                JrMsgsEN.loadErrMsgs();
                break;
            case LANG_CODE_FR:
                JrMsgsFR.loadErrMsgs();
                break;
            case LANG_CODE_DE:
                JrMsgsDE.loadErrMsgs();
                break;
            case LANG_CODE_JA:
                JrMsgsJA.loadErrMsgs();
                break;
            case LANG_CODE_ZH:
                JrMsgsZH.loadErrMsgs();
                break;
            }

        StringBuffer etsb = new StringBuffer(getDefaultText(sqlcode));

        if (sqlcode == 0)
        {
            text = etsb.append("NO ERROR").toString();
        } else
        {
            // A non-negative midpt picks the message at that index of _msgs; a negative one yields
            // the undefined-code text.
            int midpt = Utility.binarySearch(_codes, sqlcode);
            text = etsb.append(
                    midpt >= 0 ? _msgs[midpt] : "<SQLCODE UNDEFINED>")
                    .toString();
        }

        return text;
    }

    static boolean isLetter(final char ch)
    {
        return Character.isUpperCase(ch) || Character.isLowerCase(ch);
    }

    private static int selectLanguage()
    {
        // An unset language (0) falls back to English.
        return _specified_lang != LANG_CODE_UNSET ? _specified_lang
                : LANG_CODE_EN;
    }

    public static void setLanguage(final int new_lang)
    {
        if (new_lang != _specified_lang)
        {
            _specified_lang = new_lang;
            _msgs = null;
            _codes = null;
        }
    }
}
