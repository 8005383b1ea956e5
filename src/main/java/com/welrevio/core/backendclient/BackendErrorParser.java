package com.welrevio.core.backendclient;

import unnamed.Failure;
import unnamed.HttpException;
import unnamed.HttpResponse;
import unnamed.JsonCodec;
import unnamed.ResponseContent;

/**
 * Best-effort extraction of the `error.code` field from the error body
 * of a failed response.
 */
public abstract class BackendErrorParser {
  /**
   * Returns null when there is no response or no error body, or when reading, decoding or casting
   * throws. Every throwable is caught, so this method never throws.
   */
  public static String extractErrorCode(final HttpException exception,
      final JsonCodec codec) {
    Object result;
    try {
      HttpResponse response = exception.response;
      if (response != null) {
        ResponseContent errorBody = response.errorBody;
        if (errorBody != null) {
          String text = errorBody.readText();
          Object code;
          try {
            code = ((ErrorEnvelope) codec.decode(text, ErrorEnvelope.Companion.serializer())).getError()
                .getCode();
          } catch (Throwable e) {
            code = new Failure(e);
          }
          // A Failure here stands for a caught throwable and becomes null.
          result = code instanceof Failure ? null : (String) code;
        } else {
          result = null;
        }
      } else {
        result = null;
      }
    } catch (Throwable e) {
      result = new Failure(e);
    }
    return result instanceof Failure ? null : (String) result;
  }
}
