package FireFly;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * Reader that decodes the whole input stream in one pass on the first read, then serves characters
 * from the decoded text.
 */
public class EncodedTextReader
   extends Reader
{
   private InputStream   input;
   private int           encoding;
   public  String        text;
   private int           position;
   
   public EncodedTextReader(final InputStream          input,
                            final String               encoding)
      throws UnsupportedEncodingException
   {
      this.input = input;
      
      // Only "UTF8" and "Unicode" are accepted. They are stored as the internal codes 10 and 20
      // that decode() switches on, and any other name throws.
      if ("UTF8".equals(encoding))
      {
         this.encoding = 10;
      }
      else if ("Unicode".equals(encoding))
      {
         this.encoding = 20;
      }
      else
      {
         throw new UnsupportedEncodingException(encoding);
      }
   }
   
   public EncodedTextReader()
   {
   }
   
   /**
    * Decodes lazily on the first call. len is clamped to the characters still unread, and once all
    * text is consumed this returns -1.
    */
   public int read(char a[], int off, int len)
      throws IOException
   {
      if (null == text)
      {
         decode();
      }
      
      if (position >= text.length())
      {
         return (-1);
      }
      
      if (len > (text.length() - position))
      {
         len = (text.length() - position);
      }
      
      text.getChars(position, position + len, a, off);
      
      position += len;
      
      return (len);
   }
   
   public void close()
      throws IOException
   {
      input.close();
   }

   // reads the whole stream and decodes it into text
   public void decode()
      throws IOException
   {
         try
         {
            byte temp[]  = new byte[4096];
    	    int c;

    	    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    	 
    	    for (c = input.read(temp); c > 0; c = input.read(temp))
    	    {
      	      buffer.write(temp, 0, c);
    	    }
    	    buffer.close();
    	    temp = buffer.toByteArray();
    	    
            switch (encoding)
            {
                case 10:
                   text = new String(temp, "UTF-8");
                   break;
               case 20:
                  {
                   StringBuffer sb = new StringBuffer();
                   int sz = temp.length;
                   if (sz == 0) // an empty stream holds no text
                   {
                      text = "";
                      break;
                   }
    
                   // The first two bytes are read big-endian to look for a byte-order
                   // mark.
                   char nextChar = (char) ((temp[0] << 8) & 0xFF00 | (temp[1] & 0xFF));
    
                   int offB, offS; // byte offsets of the high and low byte of each character
                   offB = 0; offS = 1;
    
                   // FEFF keeps big-endian order and FFFE swaps the byte offsets. Anything else is
                   // treated as a real character and kept, and reading continues big-endian.
                   switch(nextChar)
                   {
                   case 0xFEFF: // big endian
                       break;
                   case 0xFFFE: // little
                       offB = 1; offS = 0;
                       break;
                   default:
                       sb.append(nextChar);
                   }
                   for (int i = 2; i < sz; i += 2)
                   {
                       nextChar = (char) ((temp[i + offB] << 8) & 0xFF00 | (temp[i + offS] & 0xFF));
                       sb.append(nextChar);
                   }
    
                   text = sb.toString();
                   }
                   break;
            }
            
            // The UTF-8 decoder leaves a leading U+FEFF when the data began with a byte-order mark,
            // so it is removed here.
            if (text.startsWith("\uFEFF"))
            {
               text = text.substring(1);
            }
         }
         catch(Exception e)
         {
            // Failures reach the caller of read.
            throw new IOException(e.toString());
         }
   }
}
