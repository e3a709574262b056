import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Static wrapper over a single record store named Resources.RECORD_STORE_NAME; open must come
 * before load or save, then close.
 */
public class Record {
	private static RecordStore rs; 
	
	/**
	 * Opens the Record Store
	 */
	public static void open()
	{
		try {
			// true creates the store when it does not exist yet.
			rs = RecordStore.openRecordStore(Resources.RECORD_STORE_NAME, true);
		} catch (Exception e) {}
	}
	
	/**
	 * Closes the Record Store
	 */
	public static void close()
	{
		try {			
			rs.closeRecordStore();						
		} catch (Exception e) { }
	}
	
	/**
	 * Deletes the Record Store
	 */
	public static void delete()
	{
		if(RecordStore.listRecordStores() != null)
		{
			try
			{
				RecordStore.deleteRecordStore(Resources.RECORD_STORE_NAME);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Saves the high score entries in Record Store
	 */
	public static void save()
	{
		try
		{
			ByteArrayOutputStream arrBytes=new ByteArrayOutputStream();
			DataOutputStream dataOut=new DataOutputStream(arrBytes);
			
				for(int i = 0 ; i < 5; i++)
				{
					dataOut.writeUTF(Resources.highscore[i]);
					dataOut.flush();
					
					byte[] b=arrBytes.toByteArray();
					// Each score is a separate record, so after a save record n holds entry n-1
					// and load reads them back in order.
					rs.addRecord(b,0,b.length);
					arrBytes.reset();
				}
						
			arrBytes.close();
			dataOut.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void load()
	{
		try
		{
			// Records must fit 50 bytes, counting the two-byte UTF length prefix.
			byte[] b=new byte[50];
			ByteArrayInputStream arrBytes=new ByteArrayInputStream(b);
			DataInputStream dataIn=new DataInputStream(arrBytes);
			// Record IDs start at 1, so record i fills highscore[i-1].
			for(int i=1;i<=rs.getNumRecords();i++)
			{
				rs.getRecord(i,b,0);
				String s = dataIn.readUTF();
				Resources.highscore[i-1] = s;
				// Rewinds the stream so the next readUTF starts at the beginning of the reused
				// buffer.
				arrBytes.reset();
			}
			arrBytes.close();
			dataIn.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static String getLevel(int diff)
	{

			return String.valueOf(diff);

	}
	
	
}
