/*
 * Looks up a book by ISBN over HTTP and copies fields of the returned JSON object onto a new Book.
 * The base URL is read from the system property bookface.isbn.url, with a built-in default.
 * Returns null when the request or the parse gives nothing back.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.Book;
import evbevik.framework.android.net.HttpUtils;
import evbevik.framework.json.ModelSerializer;

import evbevik.framework.json.CommandParser;

public class IsbnBookLookup {
    public static Book fetchBookByIsbn(String isbn) {

        Book b = null;
        // The ISBN is appended unchanged, so the base URL must end where the ISBN belongs.
        String s = HttpUtils.get(System.getProperty("bookface.isbn.url", "https://api.douban.com/v2/book/isbn/") + isbn);
        if(s!=null){
            CommandParser jo = CommandParser.parse(s);
            if(jo!=null){
                b = new Book();
                b.setTitle(jo.getString("title"));
                b.setSummary(jo.getString("summary"));
                b.setCategory(jo.getString("catalog"));
                b.setDiscountRate(jo.getInt("id"));
                b.setPrice(jo.getString("price"));
                String[] authors = ModelSerializer.readStringArray(jo.getArray("author"));
                // Authors are joined with commas and the last comma is dropped: ["A","B"] becomes
                // "A,B", and an empty array gives "".
                StringBuffer sb = new StringBuffer();
                for(String str:authors){
                    sb.append(str).append(",");
                }
                if(sb.length()>0){
                    sb.setLength(sb.length()-1);
                }
                b.setAuthor(sb.toString());
                // The images object is optional; without it the image fields stay unset.
                CommandParser images = jo.getObject("images");
                if(images!=null){
                    b.setImageLarge(images.getString("large"));
                    b.setImageMedium(images.getString("medium"));
                    b.setIsbn(images.getString("small"));
                }
                b.setIsbn10(jo.getString("isbn10"));
                b.setIsbn13(jo.getString("isbn13"));
                b.setPubDate(jo.getString("pubdate"));
                b.setPublisher(jo.getString("publisher"));
            }
        }
        return b;
    }

}
