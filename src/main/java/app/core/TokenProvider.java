/*
 * Answers a TokenRequest through getToken, which also takes a Resumable continuation.
 */
package app.core;

import async.Resumable;

import tokens.TokenRequest;

public interface TokenProvider {
    Object getToken(TokenRequest request, Resumable continuation);
}
