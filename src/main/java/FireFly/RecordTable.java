/*
 * Keeps a fixed number of fixed-width text rows, each with an int key, sorted from the lowest key
 * at index 0 to the highest at the end. The whole table is mirrored into one record of a named
 * record store. The constructor allocates space-padded rows with key -1, then either saves that
 * blank table or loads the stored one. Each row is serialized as rowWidth bytes of characters
 * followed by its key in four little-endian bytes, and every insert rewrites the full record.
 */
package FireFly;

import javax.microedition.rms.RecordStore;

class RecordTable
{
    protected String			name;
    /**
     * Each buffer holds exactly rowWidth characters from construction on; setCharAt relies on that
     * length.
     */
    protected StringBuffer[]	rows;
    protected int[]				keys;
    protected byte[]			data;

    protected int				capacity;
    protected int				rowWidth;
    
    protected RecordStore		store;
    
    protected int		        recordSize()
    {
        // Row text plus a 4-byte key. With rowWidth 10 each record takes 14 bytes, and capacity 5
        // gives a 70-byte stored record.
        return rowWidth + 4;
    }
    
    protected int				totalSize()
    {
        return recordSize() * capacity;
    }
    
    
    // --- open / close --------------------------------------------------------
    
    protected void				openStore()
    {
    	try
    	{
    		// If opening throws, store stays null, and later store calls fail inside their own
    		// catch blocks.
    		store = RecordStore.openRecordStore(name, true);
    	}
    	catch (Exception e)
    	{
    	}
    }
    
    
    // --- empty check ---------------------------------------------------------
    
    protected boolean			isEmpty()
    {
    	try
	    {
	        return (store.getNumRecords() == 0);
	    }
	    catch (Exception e)
	    {
	        // Any failure counts as empty, which sends save down the addRecord path.
	        return (true);
	    }
    }
    
    
    // --- internal int io -----------------------------------------------------
    
    public int toUnsigned(byte b)
    {
	  return (b & 0xFF); // Convert byte to unsigned int
    }

    protected int				readInt(byte b1, byte b2, byte b3, byte b4)
    {
        // Little-endian: b1 is the lowest byte, so bytes 0x2C, 0x01, 0, 0 give 300.
        return (toUnsigned(b1)       |
                toUnsigned(b2) <<  8 |
                toUnsigned(b3) << 16 |
                toUnsigned(b4) << 24);
    }
    
    // --- read one row --------------------------------------------------------
    
    protected void				readRow(StringBuffer row, int rowNum)
    {
        int pos = rowNum * recordSize();
        
        for (int i = 0; i < rowWidth; i++)
        {
            // Each byte becomes a character from 0 to 255, matching writeRow, which keeps only the
            // low 8 bits.
            row.setCharAt(i, (char) toUnsigned(data[pos + i]));
        }
    }
    
    
    // --- read one key --------------------------------------------------------
    
    protected int		        readKey(int rowNum)
    {
        int pos = rowNum * recordSize() + rowWidth;
        
        return (readInt(data[pos],
                        data[pos + 1],
                        data[pos + 2],
                        data[pos + 3]));
    }
    
    
    // --- load ----------------------------------------------------------------
    
    protected void				load()
    {
        try
        {
        	// Copies record 1 into data from offset 0. If that fails, the rows and keys are still
        	// decoded from whatever data holds.
        	store.getRecord(1, data, 0);
	    }
	    catch(Exception exception)
	    {
	    }
        
        for (int i = 0; i < capacity; i++)
        {
            readRow(rows[i], i);
            keys[i] = readKey(i);
        }
    }
    
    
    // --- write one line --------------------------------------------------------
    
    protected void				writeRow(StringBuffer row, int rowNum)
    {
        int pos = rowNum * recordSize();
        
        for (int i = 0; i < rowWidth; i++)
        {
            data[pos + i] = (byte) row.charAt(i);
        }
    }
    
    // --- write one key --------------------------------------------------------
    
    protected void				writeKey(int key, int rowNum)
    {
        int pos = rowNum * recordSize() + rowWidth;
        
        // Inverse of readInt: 300 is stored as 0x2C, 0x01, 0, 0, and -1 as four 0xFF bytes.
        data[pos    ] = (byte) (0x00FF & key);
        data[pos + 1] = (byte) (0x00FF & (key >> 8));
        data[pos + 2] = (byte) (0x00FF & (key >> 16));
        data[pos + 3] = (byte) (0x00FF & (key >> 24));
    }
    
    
    // --- save -----------------------------------------------------------------
    
    protected void				save()
    {
        for (int i = 0; i < capacity; i++)
        {
            writeRow(rows[i], i);
            writeKey(keys[i], i);
        }
        
        try
		{
        	// The first save adds the record, which in a new store gets ID 1; after that, record 1
        	// is overwritten.
        	if (isEmpty())
        	{
        		store.addRecord(data, 0, totalSize());
        	}
        	else
        	{
        		store.setRecord(1, data, 0, totalSize());
        	}
    	}
    	catch (Exception e)
    	{
    	}
    }
    
    
    // --- set row ---------------------------------------------------------------
    
    protected void				setRow(StringBuffer to, StringBuffer from)
    {
        // Clearing first means a shorter source leaves spaces after it, while a longer one is cut
        // at the row width.
        clearRow(to);
        
        int len = Math.min(to.length(), from.length());
        
        for (int i = 0; i < len; i++)
        {
            to.setCharAt(i, from.charAt(i));
        }
    }
    
    
    // --- set row ---------------------------------------------------------------
    
    protected void				setRow(StringBuffer to, String from)
    {
        clearRow(to);
        
        int len = Math.min(to.length(), from.length());
        
        for (int i = 0; i < len; i++)
        {
            to.setCharAt(i, from.charAt(i));
        }
    }
    
    
    // --- clear row --------------------------------------------------------------
    
    protected void				clearRow(StringBuffer where)
    {
        for (int i = 0; i < rowWidth; i++)
        {
            where.setCharAt(i, ' ');
        }
    }


    // --- construction ----------------------------------------------------------
    
    public RecordTable(String name, int capacity, int rowWidth)
    {
        this.name      = name;
        this.capacity  = capacity;
        this.rowWidth  = rowWidth;

        data = new byte[totalSize()];
        
        //-- allocate rows array
        
        rows = new StringBuffer[this.capacity];
        keys = new int[this.capacity];
        
        for (int i = 0; i < this.capacity; i++)
        {
            rows[i] = new StringBuffer(this.rowWidth);
            
            for (int column = 0; column < this.rowWidth; column++)
            {
                rows[i].append(' ');
            }
            
            // -1 marks an unused slot, so any key of 0 or more can displace it.
            keys[i] = -1;
        }
        
        openStore();
        
        if (isEmpty())
        {
            save(); // create initial empty record
        }
        else
        {
            load();
        }
    }

    
    // --- insert new record -----------------------------------------------------
    
    public void	insert(String record, int key)
    {
        // Each lower key is shifted down one slot until the first key that is not lower, and the
        // entry at index 0 falls off. With keys -1, -1, 5, inserting 3 gives -1, 3, 5. A key equal
        // to an existing one goes below it, and a key no higher than keys[0] changes nothing.
        for (int i = 0; i < capacity; i++)
        {
            if (key > keys[i])
            {
                if (i > 0)
                {
                    keys[i - 1] = keys[i];
                    setRow(rows[i - 1], rows[i]);
                }
                
                keys[i] = key;
                setRow(rows[i], record);
            }
            else
            {
                break;
            }
        }
        
        // The record is written even when the key was too low to be placed.
        save();
    }
    
    public int	getRowWidth() { return rowWidth; }
    
    public String getName(int i)
    {
        return rows[i].toString();
    }
    
    public int	getScore(int i)
    {
        return keys[i];
    }
}
