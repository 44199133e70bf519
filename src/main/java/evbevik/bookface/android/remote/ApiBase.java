/*
 * Gives each remote API class the shared client that sends its requests.
 */
package evbevik.bookface.android.remote;

public abstract class ApiBase {
  protected BookfaceApiClient client;

  ApiBase(BookfaceApiClient client) {
    this.client = client;
  }
}
