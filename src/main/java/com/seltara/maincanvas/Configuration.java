/*
 * Keeps string settings in the record store as one "key=value" record per key, found through find.
 * Set replaces the key's record or adds one, and Get returns the text after "key=". Both open and
 * close the store on each call. A record store error is printed, and Get then answers "" unless it
 * had already read the value.
 */
package com.seltara.maincanvas;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings kept in the record store, one "key=value" record per key.
 */
public class Configuration {

	private static final String STORE = "Configuration";

	public static void Set(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			byte[] data = (key + "=" + value).getBytes();
			int id = find(store, key);
			// Record IDs start at 1, so the 0 from find means the key has no record yet, and Set
			// adds one rather than making a duplicate.
			if (id > 0)
				store.setRecord(id, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * "" for a key never set.
	 */
	public static String Get(String key) {
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			int id = find(store, key);
			if (id > 0)
				value = new String(store.getRecord(id)).substring(key.length() + 1);
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return value;
	}

	private static int find(RecordStore store, String key) throws RecordStoreException {
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		while (records.hasNextElement()) {
			int id = records.nextRecordId();
			// The "=" keeps a key from matching a longer key that starts with it.
			if (new String(store.getRecord(id)).startsWith(key + "="))
				return id;
		}
		return 0;
	}
}
