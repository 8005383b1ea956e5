package com.welrevio.core.database;

public final class R {
  private R() {
  }
}
