package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.junit.jupiter.api.Test;

class TextReaderTest
{
    static String read(String encoding, int... bytes) throws Exception
    {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
        {
            data[i] = (byte) bytes[i];
        }
        EncodedTextReader reader = new EncodedTextReader(new ByteArrayInputStream(data), encoding);
        char[] text = new char[16];
        int count = reader.read(text, 0, 16);
        reader.close();
        return new String(text, 0, count);
    }

    @Test
    void readsUtf8AndUnicodeStreamsAsCharacters() throws Exception
    {
        assertEquals("F\u00fc\u20ac", read("UTF8", 'F', 0xC3, 0xBC, 0xE2, 0x82, 0xAC));
        assertEquals("F\u00fc", read("Unicode", 0xFE, 0xFF, 0, 'F', 0, 0xFC));
    }

    @Test
    void byteOrderMarksAreDroppedAndSetTheOrder() throws Exception
    {
        assertEquals("Fly", read("UTF8", 0xEF, 0xBB, 0xBF, 'F', 'l', 'y'));
        assertEquals("F\u20ac", read("Unicode", 0xFF, 0xFE, 'F', 0, 0xAC, 0x20));
        assertEquals("F\u20ac", read("Unicode", 0, 'F', 0x20, 0xAC));
    }

    @Test
    void otherEncodingNamesAreRefused()
    {
        assertThrows(UnsupportedEncodingException.class,
                     () -> new EncodedTextReader(new ByteArrayInputStream(new byte[0]), "UTF-8"));
    }
}
