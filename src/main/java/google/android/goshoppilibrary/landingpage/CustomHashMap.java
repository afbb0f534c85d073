package google.android.goshoppilibrary.landingpage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is just to make the index and value for the hash map and index for the next recyclerview
 */
public class CustomHashMap<K,V> extends LinkedHashMap<K,V>{

    /**
     * Null means either no entry at that index or an entry whose value is null.
     */
    public V getValue(int index){
        Map.Entry<K,V> entry = getEntry(index);

        if (entry == null)
            return null;

        return entry.getValue();
    }

    /**
     * Walks entries in insertion order, so the cost grows with the index; a negative index or one
     * past the last entry gives null.
     */
    public Map.Entry<K,V> getEntry(int index){
        int count = 0;

        for(Map.Entry<K,V> entry : entrySet()){
            if (count++ == index){
                return entry;
            }
        }

        return null;
    }
}
