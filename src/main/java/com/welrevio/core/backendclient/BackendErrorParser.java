/*
 * Reads a failed HTTP call's error body as an ErrorEnvelope and returns its code. Any missing
 * piece or thrown Throwable, Errors included, yields null instead of propagating.
 */
package com.welrevio.core.backendclient;

import kotlin.Result.Failure;
import kotlinx.serialization.json.Json;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Best-effort extraction of the `error.code` field from the error body
 * of a failed response.
 */
public abstract class BackendErrorParser {
  /**
   * Returns null in four cases: the response is absent, the error body is absent, reading or
   * decoding the body throws, or the decoded code is itself null.
   */
  public static String extractErrorCode(final HttpException exception,
      final Json codec) {
    Object result;
    try {
      Response<?> response = exception.response();
      if (response != null) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
          // OkHttp's string() consumes the body, so it can be read only once; a later read would
          // fail.
          String text = errorBody.string();
          Object code;
          try {
            code = ((ErrorEnvelope) codec.decodeFromString(ErrorEnvelope.Companion.serializer(), text)).getError()
                .getCode();
          } catch (Throwable e) {
            code = new Failure(e);
          }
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
