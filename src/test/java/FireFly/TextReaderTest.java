/*
 * Checks EncodedTextReader, which accepts only the encoding names "UTF8" and "Unicode". It must
 * read UTF-8, including 4-byte sequences as surrogate pairs, and UTF-16 in the order a byte order
 * mark gives, big-endian when there is none, with marks dropped. Empty and long input must each be
 * read whole in one call, and a half character must raise IOException.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TextReaderTest
{
    /**
     * Builds the bytes from ints so values above 127 can be written plainly, and reads into a
     * buffer as long as the input, which always suffices since each char takes at least one byte.
     * The next read must then report end of stream.
     */
    static String read(String encoding, int... bytes) throws Exception
    {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
        {
            data[i] = (byte) bytes[i];
        }
        EncodedTextReader reader = new EncodedTextReader(new ByteArrayInputStream(data), encoding);
        char[] text = new char[bytes.length];
        int count = reader.read(text, 0, text.length);
        assertEquals(-1, reader.read(text, 0, text.length));
        reader.close();
        // Clamping turns an end-of-stream -1 into an empty string.
        return new String(text, 0, Math.max(count, 0));
    }

    @Test
    void readsUtf8AndUnicodeStreamsAsCharacters() throws Exception
    {
        // C3 BC decodes to u00FC and E2 82 AC to u20AC; FE FF marks big-endian, so 00 46 gives F.
        assertEquals("F\u00fc\u20ac", read("UTF8", 'F', 0xC3, 0xBC, 0xE2, 0x82, 0xAC));
        assertEquals("F\u00fc", read("Unicode", 0xFE, 0xFF, 0, 'F', 0, 0xFC));
    }

    @Test
    void byteOrderMarksAreDroppedAndSetTheOrder() throws Exception
    {
        assertEquals("Fly", read("UTF8", 0xEF, 0xBB, 0xBF, 'F', 'l', 'y'));
        // FF FE marks little-endian, so AC 20 gives u20AC; the last case has no mark and is read
        // big-endian.
        assertEquals("F\u20ac", read("Unicode", 0xFF, 0xFE, 'F', 0, 0xAC, 0x20));
        assertEquals("F\u20ac", read("Unicode", 0, 'F', 0x20, 0xAC));
    }

    @Test
    void emptyLongAndFourByteTextIsReadWhole() throws Exception
    {
        assertEquals("", read("UTF8"));
        assertEquals("", read("Unicode"));
        // F0 9F 98 80 becomes the pair D83D DE00.
        assertEquals("F\uD83D\uDE00", read("UTF8", 'F', 0xF0, 0x9F, 0x98, 0x80));
        int[] bytes = new int[70000];
        Arrays.fill(bytes, 'F');
        // 70000 bytes, more than a 16-bit length can hold, come back in one read.
        assertEquals(70000, read("UTF8", bytes).length());
    }

    @Test
    void unreadableTextThrowsIOException()
    {
        // Three bytes leave half a character after F.
        assertThrows(IOException.class, () -> read("Unicode", 0, 'F', 0));
    }

    @Test
    void otherEncodingNamesAreRefused()
    {
        // Only the exact name UTF8 is accepted, so UTF-8 is refused.
        assertThrows(UnsupportedEncodingException.class,
                     () -> new EncodedTextReader(new ByteArrayInputStream(new byte[0]), "UTF-8"));
    }
}
