/*
 * Wraps a Database through AbstractWrapper and, at construction, builds an AiState from the same
 * database, held in viewModel.
 */
package app.ui.screen;

import app.base.AbstractWrapper;

import app.dispatch4.AiState;

import app.db.query.QueryListener;

import app.db2.Database;

public final class ScreenController extends AbstractWrapper implements QueryListener {

  public final AiState viewModel;

  public ScreenController(Database database) {
    super(database);
    viewModel = new AiState(database);
  }
}
