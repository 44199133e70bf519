/*
 * Provides null-or-empty checks and a literal, non-regex splitter. split appends the separator
 * when it is missing, so one loop also collects the last piece.
 */
package evbevik.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    public static boolean isNotEmpty(String str){
        return str!=null && !"".equals(str);
    }
    public static String[] split(String str,String separatorChars){
        int offset = 0;
        // Null or empty input gives an empty array.
        if(!isEmpty(str)){
            List<String> list =new ArrayList<>();
            // "a,,b" with "," becomes "a,,b," and yields "a", "", "b". A trailing separator adds
            // no empty element, so "a," yields only "a".
            if(!str.endsWith(separatorChars)){
                str = str+separatorChars;
            }
            int lenght = separatorChars.length();
            while(true){
                int index = str.indexOf(separatorChars, offset);
                if(index==-1){
                    break;
                }
                String v = str.substring(offset, index);
                list.add(v);
                
                offset=index+lenght;
            }
            return list.toArray(new String[list.size()]);
        }else{
            return new String[]{};
        }
    }
    public static boolean isEmpty(String str){
        return !isNotEmpty(str);
    }
}
