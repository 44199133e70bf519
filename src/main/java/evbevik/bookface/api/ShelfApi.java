/*
 * Fetches one Shelf by its int id.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.Shelf;

public interface ShelfApi {
    Shelf fetchShelf(int shelf);
}
