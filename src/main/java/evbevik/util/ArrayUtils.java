/*
 * Builds a new array with target first, then the other elements in their original order. Every
 * copy of target is dropped from the rest, and target is added even if it was absent.
 */
package evbevik.util;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {
    public static String[] moveToFront(String[] strs,String target){
        List<String> list = new ArrayList<>();
        list.add(target);
        for(String str : strs){
            if(!str.equals(target)){
                list.add(str);
            }
        }
        return list.toArray(new String[list.size()]);
    }
}
