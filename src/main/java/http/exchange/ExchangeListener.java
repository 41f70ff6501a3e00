/*
 * Callbacks for an exchange: failure with the command and its IOException, cancellation,
 * completion, and access to trailers.
 */
package http.exchange;

import connection.WorkSpec;

import java.io.IOException;

import network.CursorAnchor;

public interface ExchangeListener {
  public void onFailure(WorkSpec iCommand, IOException responseBody);
  public  void cancel();
  public  void onComplete();
  public CursorAnchor trailers();
 }
